/*
 * Unlike Minecraft, player is a plain Player, not LocalPlayer, and tick does nothing else.
 */
package net.minecraft.client;

import dev.architectury.event.events.client.ClientTickEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the Minecraft client: the local player, the sound manager and the client tick. */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The local player, or null while no world is joined. */
    public Player player;
    private final SoundManager soundManager = new SoundManager();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** One client tick: the playing sounds tick, then Architectury's CLIENT_POST fires. */
    public void tick() {
        soundManager.tick();
        ClientTickEvent.CLIENT_POST.invoker().tick(this);
    }
}
