package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's block state: air, or a solid block that conducts redstone. */
public enum BlockState {
    AIR, SOLID;

    public boolean isRedstoneConductor(Level level, BlockPos pos) {
        return this == SOLID;
    }
}
