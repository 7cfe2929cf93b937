package net.minecraft.world.level.biome;

/** Stand-in for Minecraft's biome: only its holder's key and tags are read. */
public final class Biome {
    private Biome() {
    }
}
