package net.minecraft.world.level.levelgen;

/** Stand-in for Minecraft's heightmaps: the kinds of column height. */
public final class Heightmap {
    private Heightmap() {
    }

    /** The kinds of height a column reports. */
    public enum Types { WORLD_SURFACE }
}
