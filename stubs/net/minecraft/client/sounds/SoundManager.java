package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** Stand-in for the client's sound manager: it keeps the playing sounds and ticks them. */
public final class SoundManager {
    private final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    /**
     * Only tickable sounds are accepted here; Minecraft's play takes any SoundInstance and hands
     * it to the sound engine.
     */
    public void play(AbstractTickableSoundInstance sound) {
        playing.add(sound);
    }

    /** Stops the playing sounds that match; a null location or source matches any. */
    public void stop(ResourceLocation location, SoundSource source) {
        playing.removeIf(sound -> (location == null || location.equals(sound.getEvent().location()))
                && (source == null || source == sound.getSource()));
    }

    /** Ticks every playing sound and drops the stopped ones. */
    public void tick() {
        playing.forEach(AbstractTickableSoundInstance::tick);
        playing.removeIf(AbstractTickableSoundInstance::isStopped);
    }

    public List<AbstractTickableSoundInstance> getPlaying() {
        return List.copyOf(playing);
    }
}
