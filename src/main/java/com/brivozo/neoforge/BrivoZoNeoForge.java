package com.brivozo.neoforge;

import com.brivozo.BrivoZo;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * NeoForge entry point for Ambi Mod.
 *
 * <p>The {@code @Mod} annotation tells NeoForge this class is the mod's
 * main class.  The IEventBus parameter is provided automatically; we
 * don't use it.
 */
@Mod("brivozo")
public final class BrivoZoNeoForge {

    /**
     * Called by NeoForge during mod loading.
     *
     * @param modEventBus the mod-specific event bus for lifecycle events
     */
    public BrivoZoNeoForge(IEventBus modEventBus) {
        // The shared setup runs from this constructor during mod loading. The mod event bus is not
        // passed to it.
        BrivoZo.init();
    }
}
