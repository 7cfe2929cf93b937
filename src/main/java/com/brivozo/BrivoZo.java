/*
 * Common initialization: registers the mod's sounds, then, on the client only, runs the ambient
 * tick handler after every client tick.
 */
package com.brivozo;

import com.brivozo.handler.ClientTickHandler;
import com.brivozo.init.ModSounds;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

/**
 * Core entry point shared across platforms.
 */
public final class BrivoZo {
    public static final String MOD_ID = "brivozo";

    private BrivoZo() {
    }

    public static void init() {
        ModSounds.SOUNDS.register();
        // The supplier-of-runnable form delays building the client callback until the client
        // environment is confirmed.
        EnvExecutor.runInEnv(Env.CLIENT, () -> () ->
                ClientTickEvent.CLIENT_POST.register(client ->
                        ClientTickHandler.onClientTick()));
    }
}
