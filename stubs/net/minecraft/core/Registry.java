package net.minecraft.core;

/** Stand-in for Minecraft's registry type, named by registry keys. */
public interface Registry<T> {
}
