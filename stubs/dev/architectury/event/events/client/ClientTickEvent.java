/*
 * Architectury also has CLIENT_PRE, which this stub lacks.
 */
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.client.Minecraft;

/** Stand-in for Architectury's client tick event. */
public interface ClientTickEvent {
    /** Fires after every client tick. */
    Event<Client> CLIENT_POST = new Event<>(listeners -> client -> listeners.forEach(l -> l.tick(client)));

    /** A client tick listener. */
    interface Client {
        void tick(Minecraft instance);
    }
}
