/*
 * Drives single tasks through scenarios and checks when each acts, what it logs, and when it holds
 * back. Farm positions are world tiles in the instance based at (7488, 3456); (1805, 3475) is used
 * for a spot outside the farm.
 */
package app.bradalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Played.patch;
import static standin.Played.patches;

import gg.normetro.bradalor.SquireBradaLor;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Played;
import standin.World;

class TasksTest {
    private static final int EMPTY = 27383;

    @Test
    void buysHerbBoxesOutsideTheFarmOncePointsSufficeAfterWaiting() throws Exception {
        Played played = new Played("player 1805 3475\nconfig buyHerbBoxes true\nwidget 15466503\nvarbit 4893 10\n"
            + "start\ntick\nvarbit 4893 40\ntick");
        // No task has acted at 10 or 40 in varbit 4893, so the current task is still the null that
        // setTasks left.
        assertEquals("tick 2 [null]", played.last());

        played.then("instance on\ntick\ninstance off\ntick");
        // Only after a tick inside the instance and one back outside does the fourth tick buy,
        // through the open widget.
        assertEquals("tick 4 [Buying Herb Boxes] widget 15466503: interact 4, 57, 4, 15466503", played.last());
    }

    @Test
    void collectsSeedsOnlyWithoutTooManyPoints() throws Exception {
        Played played = new Played("player 1805 3475\ndialog options\nvarbit 4893 901\nstart\ntick");
        assertEquals("tick 1 [null]", played.last());

        played.then("varbit 4893 900\ntick");
        // The limit is inclusive: 901 leaves the dialog alone and 900 picks its first option.
        assertEquals("tick 2 [Getting new seeds] choose option 0", played.last());
    }

    @Test
    void refillsByHumidifyOnceEveryPatchIsEmptyAndResetsTheCanChargesOnRefilling() throws Exception {
        Played played = new Played("instance on\nplayer 7501 3497\nstart\n" + patches(EMPTY)
            + "item 5331 1 Watering can\nspell HUMIDIFY");
        RefillWateringCanTask refill = played.get(RefillWateringCanTask.class);
        assertTrue(refill.run());
        // With all twenty patches empty and a plain watering can carried, the task casts Humidify.
        assertEquals(List.of("cast HUMIDIFY (1, true)"), World.current().actions);

        played.then(patch(5, 27395));
        // One planted patch, PATCH_6 at index 5, is enough to stop the refill.
        assertFalse(refill.run());

        played.then("animation local 830");
        assertEquals(999, played.get(SquireBradaLor.class).getCanCharges());
        played.then("animation local 832");
        // Animation 830 takes one charge and 832 sets the count back to 1000.
        assertEquals(1000, played.get(SquireBradaLor.class).getCanCharges());
    }

    @Test
    void walksToTheNorthSideOfTheThirteenthPatch() throws Exception {
        Played played = new Played("instance on\nrun on\nplayer 7501 3497\nstart\n" + patches(EMPTY));
        BradaLorTracker tracker = played.get(BradaLorTracker.class);
        for (int i = 0; i < 12; i++) {
            tracker.advanceRotation();
        }
        assertEquals(FarmPatch.PATCH_13_SOUTH, tracker.currentPlot());
        played.then("tick");
        // The target (7519, 3496) is region (31, 40), the row just north of PATCH_13_SOUTH's tiles
        // at y 37 to 39.
        assertEquals("tick 1 [Walking towards the next patch] walk to (7519, 3496)", played.last());
    }

    @Test
    void tasksStandDownWithoutTheFarmOrTheirItems() throws Exception {
        Played played = new Played("player 1805 3475\nenergy 0\nstart");
        assertFalse(played.get(LeaveTitheInstanceTask.class).run());
        assertFalse(played.get(DrinkEnergyBoostTask.class).run());

        played.then("instance on\nvarbit 4893 899");
        assertFalse(played.get(LeaveTitheInstanceTask.class).run());
        assertFalse(played.get(DepositFruitTask.class).run());
        assertFalse(played.get(WaterPlantTask.class).run());
        assertFalse(played.get(PlantSeedTask.class).run());
        // Inside the farm with 899 in varbit 4893 and no items, none of these tasks acts or logs
        // an action.
        assertTrue(World.current().actions.isEmpty());
    }
}
