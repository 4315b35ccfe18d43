/*
 * Renders the overlays to an image after object spawns and reads pixels back to check each patch's
 * ring colour, and checks FarmSection's id arithmetic directly.
 */
package app.bradalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Played.patch;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Point;

import org.junit.jupiter.api.Test;

import standin.Played;
import standin.World;

class TitheOverlayTest {
    private static final String RENDER = "render target/overlay-test.png";
    /**
     * The colour left where no overlay draws.
     */
    private static final int BACKGROUND = 0x3c5028;

    @Test
    void keepsTheNewestPlantOfEachPatchAndDrawsItsPie() throws Exception {
        Played played = new Played("instance on\nplayer 7501 3506\nstart\n" + patch(0, 27395) + RENDER);
        Point pie = World.current().objects.get(0).getCanvasLocation();
        // 27395 is offset 0 from Bologano's first id, which gives DRY; 27396 is offset 1, WATERED.
        assertEquals(FarmSection.DRY.getColor().getRGB() & 0xffffff, pieTop(pie));

        played.then(patch(0, 27396) + RENDER);
        assertEquals(FarmSection.WATERED.getColor().getRGB() & 0xffffff, pieTop(pie));

        played.then(patch(0, 27383) + RENDER);
        // The empty id removes the tracker, so nothing is drawn over that spot.
        assertEquals(BACKGROUND, pieTop(pie));
        assertTrue(played.lines().stream().noneMatch(line -> line.startsWith("error")));
        assertNotEquals(BACKGROUND, pixel(12, World.HEIGHT - 12), "the info box is drawn in its corner");
    }

    @Test
    void readsTheSectionFromThePlantsId() {
        // 27403 is offset 8 from 27395, and 8 % 3 = 2 picks BLIGHTED; 27393 and 27394 are
        // Golovanova's offsets 9 and 10.
        assertEquals(FarmSection.BLIGHTED, FarmSection.fromId(27403));
        assertEquals(FarmSection.GROWN, FarmSection.fromId(27393));
        assertEquals(FarmSection.BLIGHTED, FarmSection.fromId(27394));
    }

    private static int pieTop(Point pie) throws Exception {
        // Eight pixels up is the top of the 16-pixel ring, which drawOval paints in the section
        // colour whatever the progress.
        return pixel(pie.getX(), pie.getY() - 8);
    }

    private static int pixel(int x, int y) throws Exception {
        BufferedImage image = ImageIO.read(new File("target/overlay-test.png"));
        return image.getRGB(x, y) & 0xffffff;
    }
}
