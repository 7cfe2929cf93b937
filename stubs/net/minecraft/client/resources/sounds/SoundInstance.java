package net.minecraft.client.resources.sounds;

import java.util.Random;

/** Stand-in for Minecraft's sound instance type: its random source and attenuation kinds. */
public interface SoundInstance {
    /**
     * Returns java.util.Random here, not Minecraft's RandomSource.
     */
    static Random createUnseededRandom() {
        return new Random();
    }

    /** How a sound's volume falls off with distance. */
    enum Attenuation { NONE }
}
