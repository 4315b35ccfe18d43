/*
 * Plays short scenarios and checks which patch the tracker points at, who has claimed each patch,
 * when it starts over, and what it counts. Positions are world tiles in the instance based at
 * (7488, 3456), so subtracting that gives region tiles.
 */
package app.bradalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Played.patch;
import static standin.Played.patches;

import gg.normetro.bradalor.SquireBradaLor;

import java.util.Set;

import org.junit.jupiter.api.Test;

import standin.Played;

class BradaLorTrackerTest {
    /**
     * PLANT is Bologano's first id, so PatchState gives BOLOGANO and FarmSection gives DRY.
     */
    private static final int EMPTY = 27383;
    private static final int PLANT = 27395;

    @Test
    void advancingSkipsPlantedPatchesThatNobodyClaimed() throws Exception {
        Played played = new Played("instance on\nplayer 7501 3497\nstart\n"
            + patch(0, EMPTY) + patch(1, PLANT) + patch(2, EMPTY) + patch(3, PLANT) + patch(4, EMPTY));
        BradaLorTracker tracker = played.get(BradaLorTracker.class);
        assertEquals(FarmPatch.PATCH_1, tracker.currentPlot());

        played.then("animation local 830");
        // After animation 830 the tracker passes PATCH_2, planted and unclaimed, and stops at the
        // empty PATCH_3; the can's count drops to 999.
        assertEquals(FarmPatch.PATCH_3, tracker.currentPlot());
        assertEquals(999, played.get(SquireBradaLor.class).getCanCharges());

        // Alice plants beside the fourth patch: a claimed patch is not skipped.
        played.then("other Alice 7503 3502\nanimation Alice 2291\nanimation local 2293");
        // Alice at world (7503, 3502) is region (15, 46), next to PATCH_4's corner (16, 46), so
        // the planted PATCH_4 is taken next.
        assertEquals(FarmPatch.PATCH_4, tracker.currentPlot());

        // With every patch growing and none claimed, it takes the one step and stops.
        played = new Played("instance on\nplayer 7501 3497\nstart\n" + patches(PLANT) + "animation local 830");
        assertEquals(FarmPatch.PATCH_2, played.get(BradaLorTracker.class).currentPlot());
    }

    @Test
    void plantingClaimsThePatchBesideThePlayerAndATickFreesOneEmptyClaim() throws Exception {
        Played played = new Played("instance on\nplayer 7501 3506\nstart\n" + patch(0, EMPTY) + patch(1, EMPTY)
            + "animation local 2291\nother Alice 7503 3506\nanimation Alice 2291");
        BradaLorTracker tracker = played.get(BradaLorTracker.class);
        // The player at region (13, 50) claims PATCH_1, whose tiles span x 10 to 12; Alice at (15,
        // 50) claims PATCH_2, which starts at x 16.
        assertEquals("You", tracker.getPlayersByPatch().get(FarmPatch.PATCH_1).getName());
        assertEquals("Alice", tracker.getPlayersByPatch().get(FarmPatch.PATCH_2).getName());

        played.then("tick");
        // Both patches are still empty, yet after one tick only Alice's claim remains.
        assertEquals(Set.of(FarmPatch.PATCH_2), tracker.getPlayersByPatch().keySet());
    }

    @Test
    void resetsOutsideTheFarmAndWhenNotLoggedIn() throws Exception {
        Played played = new Played("instance on\nplayer 7501 3506\nstart\n" + patch(0, EMPTY) + patch(1, EMPTY)
            + "animation local 2291\nanimation local 830");
        BradaLorTracker tracker = played.get(BradaLorTracker.class);
        assertEquals(FarmPatch.PATCH_2, tracker.currentPlot());

        played.then("gamestate LOADING");
        assertEquals(FarmPatch.PATCH_1, tracker.currentPlot());
        assertTrue(tracker.getPlayersByPatch().isEmpty());

        played.then("gamestate LOGGED_IN\nanimation local 2291\nanimation local 830\ninstance off\ntick");
        // As with loading, leaving the instance resets the rotation and the claims, here once a
        // tick has passed.
        assertEquals(FarmPatch.PATCH_1, tracker.currentPlot());
        assertTrue(tracker.getPlayersByPatch().isEmpty());
    }

    @Test
    void countsEmptyRotationPatchesAndTheChargesOfGricollersCan() throws Exception {
        Played played = new Played("instance on\nplayer 7501 3497\nstart\n" + patch(0, EMPTY) + patch(1, PLANT)
            + patch(2, EMPTY) + "object 27383 7530 3470 3 Patch\nitem 13353 1 Gricoller's can\nanimation local 830");
        BradaLorTracker tracker = played.get(BradaLorTracker.class);
        // The extra empty object at world (7530, 3470) is region (42, 14), off every rotation
        // patch, so only PATCH_1 and PATCH_3 count.
        assertEquals(2, tracker.countEmptyPatches());
        assertEquals(999, tracker.countItems());
    }
}
