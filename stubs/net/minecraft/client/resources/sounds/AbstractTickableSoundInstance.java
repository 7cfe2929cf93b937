package net.minecraft.client.resources.sounds;

import java.util.Random;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** Stand-in for Minecraft's tickable sound: the state a sound sets each tick, until it stops. */
public abstract class AbstractTickableSoundInstance implements SoundInstance {
    protected boolean looping;
    protected int delay;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x;
    protected double y;
    protected double z;
    protected SoundInstance.Attenuation attenuation;
    private final SoundEvent event;
    private final SoundSource source;
    private boolean stopped;

    /**
     * The random argument is dropped here, and it is java.util.Random where Minecraft takes a
     * RandomSource.
     */
    protected AbstractTickableSoundInstance(SoundEvent event, SoundSource source, Random random) {
        this.event = event;
        this.source = source;
    }

    public abstract void tick();

    public boolean isStopped() {
        return stopped;
    }

    protected final void stop() {
        stopped = true;
    }

    public float getVolume() {
        return volume;
    }

    public SoundEvent getEvent() {
        return event;
    }

    public SoundSource getSource() {
        return source;
    }
}
