/*
 * Checks the whole plugin: a scenario file played to its end, overlay registration, fruit
 * counting, and TitheFruit's item matching.
 */
package gg.normetro.bradalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

import standin.Played;

class SquireBradaLorTest {
    @Test
    void theExampleScenarioRunsToItsEnd() throws Exception {
        Path png = Path.of("target/example.png");
        // Deleting first means the size check proves this run wrote the image.
        Files.deleteIfExists(png);
        Played played = new Played(Files.readString(Path.of("stubs/example.scenario")));
        assertEquals(List.of(
            "started Squire Tithe Farm",
            "tick 1 [Getting new seeds] choose option 1",
            "tick 2 [Getting new seeds] enter amount 10000",
            "tick 3 [Walking towards the next patch] toggle run; walk to (7501, 3505)",
            "tick 4 [Walking towards the next patch]",
            "tick 5 [Walking towards the next patch] toggle run; walk to (7503, 3505)",
            "rendered target/example.png",
            "stopped"), played.lines());
        assertTrue(Files.size(png) > 0);
    }

    @Test
    void startAddsTheOverlaysAndStopRemovesThem() throws Exception {
        Played played = new Played("start");
        OverlayManager overlays = played.get(OverlayManager.class);
        // Start adds two overlays, the patch pies and the info box, and stop removes both.
        assertEquals(2, overlays.getOverlays().size());
        played.then("stop");
        assertTrue(overlays.getOverlays().isEmpty());
    }

    @Test
    void countsCollectedFruitOnly() throws Exception {
        Played played = new Played("""
            start
            item 13426 1 Golovanova fruit
            item 13428 1 Logavano fruit
            item 13423 5 Golovanova seed
            """);
        // Each fruit line counts one whatever its kind, though the default fruit is Golovanova,
        // and the five seeds add nothing.
        assertEquals(2, played.get(SquireBradaLor.class).getCollected());
    }

    @Test
    void aFruitMatchesItsOwnItemsOnly() {
        TitheFruit fruit = TitheFruit.BOLOGANO;
        assertTrue(fruit.matches(new Item(13427, 1, "Bologano fruit")));
        assertFalse(fruit.matches(new Item(13426, 1, "Golovanova fruit")));
        // The null case goes through matches' own null check.
        assertFalse(fruit.matches(null));
        assertTrue(fruit.matchesSeed(new Item(13424, 1, "Bologano seed")));
        assertFalse(fruit.matchesSeed(new Item(13425, 1, "Logavano seed")));
        // BOLOGANO_SEED is TitheItem's second constant, ordinal 1.
        assertEquals(1, fruit.getSeedType().ordinal());
        assertEquals("Bologano fruit", fruit.getProduce().getName());
    }
}
