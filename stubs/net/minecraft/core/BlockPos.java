package net.minecraft.core;

/** Stand-in for Minecraft's block position. */
public record BlockPos(int x, int y, int z) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /**
     * Ignores the direction's Y step, unlike Minecraft's, which also moves y.
     */
    public BlockPos relative(Direction direction, int distance) {
        return new BlockPos(x + direction.stepX * distance, y, z + direction.stepZ * distance);
    }
}
