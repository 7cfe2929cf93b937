/*
 * Tests the mod's ambient player end to end through the shared client. Each test builds a Level
 * with one biome, its tags, weather, day time and a few solid blocks, then puts the client's
 * player in it. It runs client ticks and reads the sound manager's playing list. Minecraft is one
 * shared instance, so every test depends on enter() replacing the player and with it the level.
 * HOLD and FADE let a test tick to exactly the point where a track starts or reaches full volume.
 */
package com.brivozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import architectury_inject_ambimod_common_f618b57bf84149959d14f0c24ce55eb3_8f849bc99205cf0207e8394ba80cdae7786b3f4faed30b86a5fe41e1e5db320dambimodcommon101devjar.PlatformMethods;
import com.brivozo.init.ModSounds;
import com.brivozo.neoforge.BrivoZoNeoForge;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loads the mod once, as NeoForge does, and drives it with client ticks on levels built here. Each
 * test enters a new level, which stops what an earlier test left playing.
 */
class BrivoZoTest {
    private static final Minecraft MC = Minecraft.getInstance();
    /** Ticks until a new mode takes over: one to become pending, then the stability count. */
    private static final int HOLD = 101;
    /** Ticks a fade from 0.001 to 0.8 takes. */
    private static final int FADE = 100;

    @BeforeAll
    static void load() {
        // Constructing the entry point on a fresh bus is the whole load. It runs once for the
        // class because the stub's CLIENT_POST keeps every listener ever registered.
        new BrivoZoNeoForge(BusBuilder.builder().build());
    }

    @SafeVarargs
    private static Level world(String biome, TagKey<Biome>... tags) {
        return world(Level.OVERWORLD, biome, tags);
    }

    @SafeVarargs
    private static Level world(ResourceKey<Level> dimension, String biome, TagKey<Biome>... tags) {
        // Every biome is in the minecraft namespace, and the tags passed become the holder's whole
        // tag set, so a biome matches a tag only when the test names it.
        ResourceKey<Biome> key = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", biome));
        Level level = new Level(dimension, new Holder<>(key, Set.of(tags)));
        // Day time 1000 puts every level in the morning unless a test changes it; on plains that
        // gives BIRDS_DAY.
        level.setDayTime(1000L);
        return level;
    }

    private static Level with(Level level, Consumer<Level> change) {
        change.accept(level);
        return level;
    }

    private static Player enter(Level level, double y) {
        // Replacing MC.player is how a test moves the client into another level; the mod sees the
        // change on the next tick.
        MC.player = new Player(level, 0.5, y, 0.5);
        return MC.player;
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MC.tick();
        }
    }

    private static List<AbstractTickableSoundInstance> playing() {
        return MC.getSoundManager().getPlaying();
    }

    private static AbstractTickableSoundInstance only() {
        // Checking the count first makes a wrong number of tracks fail here with a message. Each
        // playing() call returns a fresh copy of the list.
        assertEquals(1, playing().size(), "sounds playing");
        return playing().get(0);
    }

    /** Enters the level and plays its track up to full volume. */
    private static AbstractTickableSoundInstance fullDay(Level level) {
        enter(level, 64);
        // HOLD + FADE is 201 ticks: the track starts at tick 101 and reaches 0.8 at tick 201.
        tick(HOLD + FADE);
        return only();
    }

    @Test
    void loadingRegistersTheEightSoundsAndHooksTheHandler() {
        List<String> ids = new ArrayList<>();
        for (RegistrySupplier<SoundEvent> entry : ModSounds.SOUNDS) {
            ids.add(entry.getId().toString());
            // Each supplier's id must equal the location of the SoundEvent it makes, so the
            // registered name and the played sound agree.
            assertEquals(entry.getId(), entry.get().location());
        }
        assertEquals(List.of("brivozo:birds_day", "brivozo:birds_night", "brivozo:wind", "brivozo:rain_storm",
                "brivozo:ocean_waves", "brivozo:cave_ambience", "brivozo:jungles_day", "brivozo:desert_storm"), ids);
        assertEquals("neoforge", PlatformMethods.getCurrentTarget());

        // HOLD ticks on plains in the morning are just enough for the day track to start.
        enter(world("plains"), 64);
        tick(HOLD);
        assertEquals(ModSounds.BIRDS_DAY.get(), only().getEvent());
    }

    /** One row of the surroundings table; a null track means silence. */
    private record Case(String name, Level level, double y, boolean inWater,
            RegistrySupplier<SoundEvent> track, float volume) {
    }

    @Test
    void surroundingsPickTheTrackAndItsVolume() {
        // Each of these levels gets one solid block over column 0, at y 80 and y 120, so the
        // players at y 20 and y 40 beneath them can't see the sky.
        Level cave = with(world("plains"), l -> l.setBlock(new BlockPos(0, 80, 0), BlockState.SOLID));
        Level underground = with(world("plains"), l -> l.setBlock(new BlockPos(0, 120, 0), BlockState.SOLID));
        ResourceKey<Level> nether = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether"));
        // 37000 is 24000 + 13000, so the second jungle case falls at night on the next day and
        // gets BIRDS_NIGHT, like plains at 14000. Desert is given no tag yet gets DESERT_STORM, so
        // that choice reads the biome key.
        List<Case> cases = List.of(
                new Case("forest by day", world("forest", BiomeTags.IS_FOREST), 64, false, ModSounds.BIRDS_DAY, 0.8f),
                new Case("plains at night", with(world("plains"), l -> l.setDayTime(14000L)), 64, false,
                        ModSounds.BIRDS_NIGHT, 0.8f),
                new Case("jungle by day", world("jungle", BiomeTags.IS_JUNGLE), 64, false, ModSounds.JUNGLES_DAY, 0.75f),
                new Case("jungle at night a day later", with(world("jungle", BiomeTags.IS_JUNGLE),
                        l -> l.setDayTime(37000L)), 64, false, ModSounds.BIRDS_NIGHT, 0.8f),
                new Case("rain", with(world("plains"), l -> l.setRaining(true)), 64, false, ModSounds.RAIN_STORM, 0.48f),
                new Case("thunder", with(world("plains"), l -> {
                    l.setRaining(true);
                    l.setThundering(true);
                }), 64, false, ModSounds.RAIN_STORM, 0.66f),
                new Case("rain in a desert", with(world("desert"), l -> l.setRaining(true)), 64, false,
                        ModSounds.DESERT_STORM, 0.6f),
                new Case("rain in a savanna", with(world("savanna", BiomeTags.IS_SAVANNA), l -> l.setRaining(true)),
                        64, false, ModSounds.DESERT_STORM, 0.6f),
                new Case("open sky at y 140", world("forest", BiomeTags.IS_FOREST), 140, false, ModSounds.WIND, 0.35f),
                new Case("beach", world("beach", BiomeTags.IS_BEACH), 64, false, ModSounds.OCEAN_WAVES, 0.65f),
                new Case("another biome", world("snowy_slopes"), 64, false, ModSounds.WIND, 0.35f),
                new Case("deep cave below y 40", cave, 20, false, ModSounds.CAVE_AMBIENCE, 0.55f),
                new Case("in water", world("plains"), 64, true, null, 0f),
                new Case("deep underground at y 40", underground, 40, false, null, 0f),
                new Case("another dimension", world(nether, "plains"), 64, false, null, 0f));
        for (Case c : cases) {
            enter(c.level(), c.y()).setInWater(c.inWater());
            // HOLD + FADE covers every expected volume here, since each is at most 0.8 and the
            // fade climbs 0.008 a tick from 0.001.
            tick(HOLD + FADE);
            if (c.track() == null) {
                assertTrue(playing().isEmpty(), c.name());
            } else {
                assertEquals(c.track().get(), only().getEvent(), c.name());
                assertEquals(c.volume(), only().getVolume(), 1e-6f, c.name());
            }
        }
    }

    @Test
    void aModeStartsAfterHoldingThenFadesIn() {
        enter(world("plains"), 64);
        // HOLD - 1 ticks leave the mode pending and silent; the 101st starts it at 0.001.
        tick(HOLD - 1);
        assertTrue(playing().isEmpty());
        tick(1);
        assertEquals(0.001f, only().getVolume(), 1e-6f);
        tick(1);
        assertEquals(0.009f, only().getVolume(), 1e-6f);
        // This brings the fade to 99 steps: 0.001 + 0.008 × 99 = 0.793, still under 0.8, and the
        // next tick lands on 0.8.
        tick(FADE - 2);
        assertTrue(only().getVolume() < 0.8f);
        tick(1);
        assertEquals(0.8f, only().getVolume(), 1e-6f);

        // Another pending mode, or a tick back in the active one, starts the count over.
        Level level = world("plains");
        Player player = enter(level, 64);
        // There are 50 day ticks, one tick in water, then 51 more: 102 in all. The water tick
        // restarted the count, so the last 51 fall short of HOLD and nothing plays.
        tick(50);
        player.setInWater(true);
        tick(1);
        player.setInWater(false);
        tick(51);
        assertTrue(playing().isEmpty());
        // Rain makes a new pending mode, so the count restarts and the rain track is the first to
        // start, after another full HOLD.
        level.setRaining(true);
        tick(HOLD - 1);
        assertTrue(playing().isEmpty());
        tick(1);
        assertEquals(ModSounds.RAIN_STORM.get(), only().getEvent());
    }

    @Test
    void aModeChangeCrossfades() {
        Level level = world("plains");
        AbstractTickableSoundInstance day = fullDay(level);
        level.setRaining(true);
        // The rain track is added after the day track, so it is index 1 while both play.
        tick(HOLD);
        assertEquals(2, playing().size());
        AbstractTickableSoundInstance rain = playing().get(1);
        assertEquals(ModSounds.RAIN_STORM.get(), rain.getEvent());
        // Both tracks move 0.008 a tick: after 50 ticks the day track is at 0.8 - 0.4 = 0.4 and
        // rain is at 0.001 + 0.4 = 0.401.
        tick(50);
        assertEquals(0.4f, day.getVolume(), 1e-5f);
        assertEquals(0.401f, rain.getVolume(), 1e-5f);
        // By 100 ticks the day track has reached 0 and stopped, so the manager dropped it. Rain
        // hit its 0.48 target on the 60th step (0.001 + 0.008 × 60 would be 0.481) and stays
        // there.
        tick(50);
        assertTrue(day.isStopped());
        assertSame(rain, only());
        assertEquals(0.48f, rain.getVolume(), 1e-6f);
    }

    /** Sets a roof wide enough to cover the indoor probes, three blocks over the player. */
    private static void roof(Level level, BlockState state) {
        // Passing AIR clears the same 25 positions, because Level.setBlock removes a position for
        // any state but SOLID.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlock(new BlockPos(x, 67, z), state);
            }
        }
    }

    @Test
    void aRoofCutsTheVolumeUntilItOpens() {
        Level level = world("plains");
        AbstractTickableSoundInstance day = fullDay(level);
        roof(level, BlockState.SOLID);
        // The same instance keeps playing, so a roof scales the volume instead of changing mode:
        // 0.8 × 0.3 = 0.24, a fall of 0.56 that takes 70 ticks at 0.008, within FADE.
        tick(FADE);
        assertSame(day, only());
        assertEquals(0.8f * 0.3f, day.getVolume(), 1e-6f);
        roof(level, BlockState.AIR);
        tick(FADE);
        assertEquals(0.8f, day.getVolume(), 1e-6f);
    }

    @Test
    void enteringACaveStopsTheMusic() {
        Level level = with(world("plains"), l -> l.setBlock(new BlockPos(0, 80, 0), BlockState.SOLID));
        Player player = enter(level, 64);
        // At x 10.5 the player stands in a column with no solid block, so it starts under open sky
        // rather than under the block at y 80.
        player.setPos(10.5, 64, 0.5);
        SoundEvent tune = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "music"));
        // The music's tick is empty, so it never stops by itself; any removal seen later comes
        // from the mod's handler.
        AbstractTickableSoundInstance music = new AbstractTickableSoundInstance(tune, SoundSource.MUSIC,
                SoundInstance.createUnseededRandom()) {
            @Override
            public void tick() {
            }
        };
        MC.getSoundManager().play(music);
        tick(HOLD);
        assertTrue(playing().contains(music), "other modes leave the music on");
        // Back in column 0 at y 20, the block at y 80 is overhead and the player is below y 40,
        // which is the cave case, and starting it removes the music.
        player.setPos(0.5, 20, 0.5);
        tick(HOLD);
        assertFalse(playing().contains(music));
        // The cave track is the newest entry while older tracks may still be fading, so it is read
        // from the end of the list.
        assertEquals(ModSounds.CAVE_AMBIENCE.get(), playing().get(playing().size() - 1).getEvent());
    }

    @Test
    void aLevelChangeOrLeavingStopsTheTracksAtOnce() {
        enter(world("plains"), 64);
        tick(HOLD);
        AbstractTickableSoundInstance first = only();
        enter(world("plains"), 64);
        // One tick in the new level already empties the list, so the old track is stopped at once
        // instead of fading.
        tick(1);
        assertTrue(playing().isEmpty());
        // HOLD - 2 more ticks plus the next one make HOLD ticks in the new level, the same wait as
        // a fresh start.
        tick(HOLD - 2);
        assertTrue(playing().isEmpty());
        tick(1);
        assertNotEquals(first, only());

        // A null player, as when leaving a world, also clears every track within one tick.
        MC.player = null;
        tick(1);
        assertTrue(playing().isEmpty());
    }
}
