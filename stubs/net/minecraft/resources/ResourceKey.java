package net.minecraft.resources;

/** Stand-in for Minecraft's typed key of a registry entry, a dimension or a biome. */
public record ResourceKey<T>(ResourceLocation location) {
}
