package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's player: the level it is in, where it stands and whether it is in water. */
public class Player {
    private final Level level;
    private double x;
    private double y;
    private double z;
    private boolean inWater;

    public Player(Level level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean isInWater() {
        return inWater;
    }

    /**
     * setInWater exists only in this stub; Minecraft works out water contact from the fluids
     * around the entity.
     */
    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }
}
