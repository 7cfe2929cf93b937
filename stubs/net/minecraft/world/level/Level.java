package net.minecraft.world.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Stand-in for Minecraft's client level: a small block world of one biome that the host sets up,
 * with its dimension, weather and day time. Sky and height follow the blocks placed.
 */
public class Level {
    public static final ResourceKey<Level> OVERWORLD =
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    private static final int MIN_Y = -64;

    public final boolean isClientSide = true;
    private final ResourceKey<Level> dimension;
    private final Holder<Biome> biome;
    private final Set<BlockPos> solidBlocks = new HashSet<>();
    private boolean raining;
    private boolean thundering;
    private long dayTime;

    public Level(ResourceKey<Level> dimension, Holder<Biome> biome) {
        this.dimension = dimension;
        this.biome = biome;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /**
     * The position is ignored, so every block is the one biome, unlike Minecraft.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state == BlockState.SOLID) {
            solidBlocks.add(pos);
        } else {
            solidBlocks.remove(pos);
        }
    }

    public BlockState getBlockState(BlockPos pos) {
        return solidBlocks.contains(pos) ? BlockState.SOLID : BlockState.AIR;
    }

    /** True when no solid block stands above the position in its column. */
    public boolean canSeeSky(BlockPos pos) {
        return getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()) <= pos.getY() + 1;
    }

    /** One above the column's highest solid block, or the bottom of the world in an empty column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return solidBlocks.stream().filter(b -> b.getX() == x && b.getZ() == z)
                .mapToInt(b -> b.getY() + 1).max().orElse(MIN_Y);
    }

    /**
     * Only 15 or 0 here, with the layer ignored; Minecraft's sky light spreads sideways and takes
     * in-between levels.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        return canSeeSky(pos) ? 15 : 0;
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public long getDayTime() {
        return dayTime;
    }

    /**
     * Day time never advances here, while Minecraft's client level moves it on each tick.
     */
    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
