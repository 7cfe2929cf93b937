/*
 * A looping, non-attenuated ambient sound that follows the local player and moves its volume
 * toward a target each tick. Callers change the target with setTargetVolume or ask for a fade-out
 * with setShouldPlay(false), and tick then steps the volume by FADE_SPEED. The sound stops itself
 * once faded out, or at once if the player is gone or on another level.
 */
package com.brivozo.client.audio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AmbientLoopSound extends AbstractTickableSoundInstance {
    private static final float FADE_SPEED = 0.008F;
    private static final float MIN_VOLUME = 0.001F;

    private final Level level;
    private float targetVolume;
    private boolean shouldPlay;

    public AmbientLoopSound(SoundEvent soundEvent, Player player, float initialTargetVolume) {
        super(soundEvent, SoundSource.AMBIENT, SoundInstance.createUnseededRandom());
        this.shouldPlay = true;
        this.level = player != null ? player.level() : null;
        this.targetVolume = initialTargetVolume;
        this.looping = true;
        this.delay = 0;
        // The sound starts near silence so it fades in; reaching 0.8 at 0.008 per tick takes about
        // 100 ticks.
        this.volume = MIN_VOLUME;
        this.pitch = 1.0F;
        this.attenuation = SoundInstance.Attenuation.NONE;
        if (player != null) {
            updatePosition(player);
        }
    }

    public void setShouldPlay(boolean shouldPlay) {
        this.shouldPlay = shouldPlay;
    }

    public void setTargetVolume(float newVolume) {
        this.targetVolume = newVolume;
    }

    public boolean isFinished() {
        return this.isStopped();
    }

    @Override
    public void tick() {
        Player player = Minecraft.getInstance().player;
        // The level is compared by identity with the one captured at construction, so a dimension
        // change stops the sound. A sound built with a null player also stops on its first tick.
        if (player == null || player.level() == null || player.level() != this.level) {
            this.stop();
            this.volume = 0F;
            return;
        }

        updatePosition(player);

        float target = this.shouldPlay ? this.targetVolume : 0.0F;
        if (this.volume < target) {
            this.volume = Math.min(target, this.volume + FADE_SPEED);
        } else if (this.volume > target) {
            this.volume = Math.max(target, this.volume - FADE_SPEED);
        }

        // The sound stops only after a fade-out is requested. A zero target while shouldPlay is
        // still true keeps it running silently.
        if (!this.shouldPlay && this.volume <= MIN_VOLUME) {
            this.volume = 0.0F;
            this.stop();
        }
    }

    private void updatePosition(Player player) {
        this.x = player.getX();
        this.y = player.getY();
        this.z = player.getZ();
    }
}
