package com.brivozo.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Registration of all custom sound events used by BrivoZo.
 *
 * <p>Sound IDs follow the pattern {@code brivozo:name}.
 */
public final class ModSounds {
    private ModSounds() {}

    /**
     * Each entry's suppliers run only once this register is registered, so the sound events are
     * built then, not at class load. The "brivozo" namespace here must match the one in every
     * ResourceLocation below, or the registry key and the event's own location differ.
     * Variable-range events let the audible distance grow with playback volume.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create("brivozo", Registries.SOUND_EVENT);

    /** Daytime bird song. */
    public static final RegistrySupplier<SoundEvent> BIRDS_DAY = SOUNDS.register("birds_day",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "birds_day")));

    /** Nighttime birds. */
    public static final RegistrySupplier<SoundEvent> BIRDS_NIGHT = SOUNDS.register("birds_night",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "birds_night")));

    /** Ambient wind. */
    public static final RegistrySupplier<SoundEvent> WIND = SOUNDS.register("wind",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "wind")));

    /** Rain storm. */
    public static final RegistrySupplier<SoundEvent> RAIN_STORM = SOUNDS.register("rain_storm",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "rain_storm")));

    /** Ocean waves. */
    public static final RegistrySupplier<SoundEvent> OCEAN_WAVES = SOUNDS.register("ocean_waves",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "ocean_waves")));

    /** Cave ambience. */
    public static final RegistrySupplier<SoundEvent> CAVE_AMBIENCE = SOUNDS.register("cave_ambience",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "cave_ambience")));

    /** Jungles during daytime. */
    public static final RegistrySupplier<SoundEvent> JUNGLES_DAY = SOUNDS.register("jungles_day",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "jungles_day")));

    /** Desert storm. */
    public static final RegistrySupplier<SoundEvent> DESERT_STORM = SOUNDS.register("desert_storm",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("brivozo", "desert_storm")));

    /**
     * Registers all sounds with the deferred register.
     */
    public static void register() {
        // Call this once during mod loading. Until it runs, none of the suppliers above have
        // registered anything, so their get() has no sound event to return.
        SOUNDS.register();
    }
}
