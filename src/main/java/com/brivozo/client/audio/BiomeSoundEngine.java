package com.brivozo.client.audio;

/**
 * Stub class.
 * Biome sound logic is handled by ClientTickHandler instead.
 */
public final class BiomeSoundEngine {
    /**
     * The private constructor keeps this class from being instantiated.
     */
    private BiomeSoundEngine() {
    }
}
