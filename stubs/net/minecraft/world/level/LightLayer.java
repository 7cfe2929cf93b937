package net.minecraft.world.level;

/** Stand-in for Minecraft's light layers: the sky's. */
public enum LightLayer { SKY }
