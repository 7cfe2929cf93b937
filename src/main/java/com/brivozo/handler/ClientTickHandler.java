package com.brivozo.handler;

import com.brivozo.client.audio.AmbientLoopSound;
import com.brivozo.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

/** Handles client tick logic and ambient sound transitions. */
public final class ClientTickHandler {
    /**
     * Number of blocks below the WORLD_SURFACE height a position must be to count as a deep cave.
     */
    private static final int CAVE_MARGIN = 16;
    private static final int STABILITY_THRESHOLD = 100;  // ~5 seconds at 20 TPS
    private static final int HIGH_ALTITUDE_Y = 140;  // Y-level for wind ambience

    /**
     * At most one sound plays and one fades out. A new transition overwrites fadingSound, but the
     * dropped sound already has shouldPlay false and still fades and stops by itself.
     */
    private static AmbientLoopSound activeSound;
    private static AmbientLoopSound fadingSound;
    
    private enum AmbientMode { NONE, DAY, NIGHT, JUNGLE_DAY, RAIN, THUNDER, DESERT_STORM, WIND, OCEAN, CAVE }
    private static AmbientMode activeMode = AmbientMode.NONE;
    private static AmbientMode pendingMode = AmbientMode.NONE;
    private static int stabilityCounter = 0;
    
    private static Level lastLevel = null;  // Track level changes

    private ClientTickHandler() {
    }

    /**
     * Runs after every client tick. Does nothing until a player exists.
     */
    public static void onClientTick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        
        Player player = mc.player;
        Level level = player.level();
        if (level == null || !level.isClientSide) return;

        // Detect level change (dimension switch)
        if (lastLevel != level) {
            // Existing sounds are released to fade out, not cut off. AmbientLoopSound also stops
            // itself once the player's level differs from its own.
            resetState();
            lastLevel = level;
        }

        BlockPos pos = player.blockPosition();

        // Clean up finished fading
        if (fadingSound != null && fadingSound.isFinished()) {
            fadingSound = null;
        }

        // Classify desired ambient mode
        AmbientMode desiredMode = getDesiredMode(level, player, pos);

        // Stability: wait for same condition for STABILITY_THRESHOLD ticks
        if (desiredMode != activeMode) {
            // A new mode takes over only after it is desired on 101 consecutive ticks: one tick to
            // become pending, then 100 increments. Going back to the active mode zeroes the
            // counter but keeps pendingMode.
            if (desiredMode == pendingMode) {
                stabilityCounter++;
                if (stabilityCounter >= STABILITY_THRESHOLD) {
                    transitionToMode(desiredMode, player, level, pos);
                    stabilityCounter = 0;
                }
            } else {
                pendingMode = desiredMode;
                stabilityCounter = 0;  // Reset counter for new pending mode
            }
        } else {
            // Condition matches active mode, reset
            stabilityCounter = 0;
        }

        // Update volume of active sound based on current conditions
        if (activeSound != null) {
            // The target is re-evaluated every tick, so moving indoors or underground fades the
            // volume without a mode change.
            activeSound.setTargetVolume(selectTargetVolume(level, pos, activeMode));
        }
        
        // Fade out previous sound
        if (fadingSound != null) {
            fadingSound.setTargetVolume(0f);
        }
    }

    /**
     * Sounds are asked to fade out rather than stopped immediately.
     */
    private static void resetState() {
        if (activeSound != null) {
            activeSound.setShouldPlay(false);
            activeSound = null;
        }
        if (fadingSound != null) {
            fadingSound.setShouldPlay(false);
            fadingSound = null;
        }
        activeMode = AmbientMode.NONE;
        pendingMode = AmbientMode.NONE;
        stabilityCounter = 0;
    }

    private static void transitionToMode(AmbientMode newMode, Player player, Level level, BlockPos pos) {
        // Interrupt any playing music when entering caves for ambient immersion
        // Use try-catch to safely stop music without crashing
        if (newMode == AmbientMode.CAVE) {
            try {
                Minecraft.getInstance().getSoundManager().stop(null, SoundSource.MUSIC);
            } catch (Exception ignored) {
                // If stop fails, continue anyway
            }
        }

        // Stop current sound and set to fade
        if (activeSound != null) {
            activeSound.setShouldPlay(false);
            fadingSound = activeSound;
        }

        // Start new sound
        if (newMode != AmbientMode.NONE) {
            SoundEvent newSound = selectSound(newMode);
            if (newSound != null) {
                activeSound = new AmbientLoopSound(newSound, player, selectTargetVolume(level, pos, newMode));
                Minecraft.getInstance().getSoundManager().play(activeSound);
            } else {
                activeSound = null;
            }
        } else {
            activeSound = null;
        }
        
        // activeMode is recorded even when no sound was started, so NONE counts as an active mode
        // for the stability check.
        activeMode = newMode;
    }

    /**
     * Order sets priority: dimension, cave, water, underground, weather, altitude, ocean, then
     * biome. Weather therefore overrides wind and ocean.
     */
    private static AmbientMode getDesiredMode(Level level, Player player, BlockPos pos) {
        // Only play ambient sounds in Overworld dimension
        if (level.dimension() != Level.OVERWORLD) {
            return AmbientMode.NONE;
        }
        
        // Only cave_ambience should play in deep caves
        // Check for CAVE first, before the underwater check
        if (pos.getY() < 40 && isDeepCave(level, pos) && !player.isInWater()) {
            return AmbientMode.CAVE;
        }
        
        // Disable overworld ambient sounds when submerged
        // This prevents rain sounds from playing underwater
        if (player.isInWater()) {
            return AmbientMode.NONE;
        }
        
        // If in underground area (but not classified as cave above), mute all sounds
        if (isDeepCave(level, pos)) {
            return AmbientMode.NONE;
        }

        // Check weather first before biome-based logic
        Holder<Biome> biomeHolder = level.getBiome(pos);
        
        if (level.isRaining() || level.isThundering()) {
            // Weather is active in the world
            if (biomeHolder.is(BiomeTags.IS_SAVANNA)
                    || biomeHolder.is(BiomeTags.IS_BADLANDS)
                    || biomeHolder.unwrapKey().map(k -> k.location().getPath().contains("desert")).orElse(false)) {
                return AmbientMode.DESERT_STORM;
            }
            return level.isThundering() ? AmbientMode.THUNDER : AmbientMode.RAIN;
        }

        // Wind ambience at high altitudes with sky visibility
        if (pos.getY() >= HIGH_ALTITUDE_Y && level.canSeeSky(pos)) {
            return AmbientMode.WIND;
        }

        // Ocean sounds when in ocean or beach biomes
        if (biomeHolder.is(BiomeTags.IS_OCEAN) || biomeHolder.is(BiomeTags.IS_BEACH)) {
            return AmbientMode.OCEAN;
        }

        // Clear weather biomes
        if (biomeHolder.is(BiomeTags.IS_JUNGLE)) {
            // The day time is wrapped into one 24000-tick day. Night is 13000 to 22999; for
            // example, 37000 becomes 13000, which is NIGHT.
            long time = level.getDayTime() % 24000L;
            return (time >= 13000L && time < 23000L) ? AmbientMode.NIGHT : AmbientMode.JUNGLE_DAY;
        }

        if (biomeHolder.is(BiomeTags.IS_FOREST)
                || biomeHolder.is(BiomeTags.IS_TAIGA)
                || biomeHolder.unwrapKey().map(k -> k.location().getPath().contains("plains") || k.location().getPath().contains("swamp")).orElse(false)) {
            long time = level.getDayTime() % 24000L;
            return (time >= 13000L && time < 23000L) ? AmbientMode.NIGHT : AmbientMode.DAY;
        }

        // Default: open areas
        return AmbientMode.WIND;
    }

    private static boolean isDeepCave(Level level, BlockPos pos) {
        // The position must satisfy three conditions:
        // 1. canSeeSky must be false
        // 2. Sky brightness must be 0 (pitch black at depth)
        if (level.canSeeSky(pos)) {
            return false;
        }
        if (level.getBrightness(LightLayer.SKY, pos) != 0) {
            return false;
        }
        // 3. Must be at least CAVE_MARGIN blocks below surface
        return pos.getY() < level.getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()) - CAVE_MARGIN;
    }

    private static boolean isIndoors(Level level, BlockPos pos) {
        // If outdoors or in a deep cave, not indoors
        if (level.canSeeSky(pos) || isDeepCave(level, pos)) {
            return false;
        }

        // If we see walls on at least 3 of 4 sides, we're indoors
        int wallCount = 0;
        // Probes two blocks away on each horizontal side. A side counts as a wall unless it sees
        // the sky and is not a redstone conductor.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = pos.relative(d, 2);
            if (level.canSeeSky(checkPos) && !level.getBlockState(checkPos).isRedstoneConductor(level, checkPos)) {
                continue;
            }
            wallCount++;
        }
        return wallCount >= 3;
    }

    private static float selectTargetVolume(Level level, BlockPos pos, AmbientMode mode) {
        // Cave mode uses a fixed volume
        if (mode == AmbientMode.CAVE) {
            return 0.55f;
        }

        float base = 0.5f;

        switch (mode) {
            case DAY:
            case NIGHT:
                base = 0.8f;
                break;
            case JUNGLE_DAY:
                base = 0.75f;
                break;
            case RAIN:
                base = 0.48f;
                break;
            case THUNDER:
                base = 0.66f;
                break;
            case DESERT_STORM:
                base = 0.6f;
                break;
            case WIND:
                base = 0.35f;
                break;
            case OCEAN:
                base = 0.65f;
                break;
            default:
                break;
        }

        // Deep-cave and indoor dampening replace the mode's base. Indoors, DAY plays at 0.8 × 0.3
        // = 0.24.
        if (isDeepCave(level, pos)) {
            return 0.05f;
        }
        if (isIndoors(level, pos)) {
            return base * 0.3f;
        }
        return base;
    }

    private static SoundEvent selectSound(AmbientMode mode) {
        switch (mode) {
            case DAY:
                return ModSounds.BIRDS_DAY.get();
            case NIGHT:
                return ModSounds.BIRDS_NIGHT.get();
            case JUNGLE_DAY:
                return ModSounds.JUNGLES_DAY.get();
            case RAIN:
                return ModSounds.RAIN_STORM.get();
            case THUNDER:
                // RAIN and THUNDER share one sound and differ only in base volume, 0.48 versus
                // 0.66.
                return ModSounds.RAIN_STORM.get();
            case DESERT_STORM:
                return ModSounds.DESERT_STORM.get();
            case WIND:
                return ModSounds.WIND.get();
            case OCEAN:
                return ModSounds.OCEAN_WAVES.get();
            case CAVE:
                return ModSounds.CAVE_AMBIENCE.get();
            default:
                return null;
        }
    }
}
