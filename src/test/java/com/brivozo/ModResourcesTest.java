/*
 * Checks the packaged resources against the code. Each registered sound needs its sounds.json
 * entry and an .ogg named after its path, and the toml must declare the Mod annotation's id.
 */
package com.brivozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.brivozo.init.ModSounds;
import com.brivozo.neoforge.BrivoZoNeoForge;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.fml.common.Mod;
import org.junit.jupiter.api.Test;

/** The resources the host reads to load the mod and play its sounds. */
class ModResourcesTest {
    private static String read(String path) throws IOException {
        // A missing resource fails with its path as the message, not with a NullPointerException
        // from readAllBytes.
        try (InputStream in = ModResourcesTest.class.getResourceAsStream(path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void everySoundHasItsEntryAndFileAndTheModIdIsDeclared() throws IOException {
        String sounds = read("/assets/brivozo/sounds.json").replaceAll("\\s", "");
        for (RegistrySupplier<SoundEvent> entry : ModSounds.SOUNDS) {
            String name = entry.getId().getPath();
            // With whitespace gone, wind must appear as "wind":{"sounds":[{"name":"brivozo:wind",
            // its first file being the registered id.
            assertTrue(sounds.contains("\"" + name + "\":{\"sounds\":[{\"name\":\"" + entry.getId() + "\""), name);
            assertNotNull(getClass().getResource("/assets/brivozo/sounds/" + name + ".ogg"), name);
        }
        String mods = read("/META-INF/neoforge.mods.toml").split("\\[\\[mods]]")[1];
        // The lazy (?s) pattern keeps the first quoted modId in the first [[mods]] block; with
        // none, the whole text comes back and the equality fails.
        String modId = mods.replaceAll("(?s).*?modId\\s*=\\s*\"([^\"]*)\".*", "$1");
        assertEquals(BrivoZoNeoForge.class.getAnnotation(Mod.class).value(), modId);
    }
}
