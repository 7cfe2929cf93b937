/*
 * Runs the mod outside the game as a thirty-second demo. It loads the mod through its NeoForge
 * entry point and builds an overworld plains level with a player at y 64. It then drives the
 * shared client tick by tick, turns rain on partway and prints, once a second, which sounds are
 * playing and how loud. The printed lines come from the sound manager's playing list, which the
 * mod's tick handler fills, so they show the day track starting and then giving way to the rain
 * track.
 */
package com.brivozo.example;

import java.util.Set;

import com.brivozo.neoforge.BrivoZoNeoForge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.BusBuilder;

/**
 * Plays the host's part: loads the mod as NeoForge does, then ticks the client as Minecraft does,
 * with a player on open plains on a morning that turns to rain.
 */
public final class ExampleHost {
    private static final int SECONDS = 30;
    private static final int RAIN_AT_SECOND = 10;

    private ExampleHost() {
    }

    public static void main(String[] args) {
        new BrivoZoNeoForge(BusBuilder.builder().build());

        ResourceKey<Biome> plains = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "plains"));
        Level level = new Level(Level.OVERWORLD, new Holder<>(plains, Set.of()));
        level.setDayTime(1000L);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new Player(level, 0.5, 64.0, 0.5);

        // At 20 ticks a second the loop runs 600 ticks, and rain starts at tick 200.
        for (int tick = 1; tick <= SECONDS * 20; tick++) {
            if (tick == RAIN_AT_SECOND * 20) {
                level.setRaining(true);
                System.out.println("The weather turns to rain.");
            }
            minecraft.tick();
            if (tick % 20 == 0) {
                StringBuilder line = new StringBuilder(String.format("%2ds:", tick / 20));
                for (AbstractTickableSoundInstance sound : minecraft.getSoundManager().getPlaying()) {
                    line.append(String.format(" %s %.3f", sound.getEvent().location(), sound.getVolume()));
                }
                System.out.println(line);
            }
        }
    }
}
