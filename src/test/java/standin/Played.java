package standin;

import gg.normetro.bradalor.SquireBradaLor;
import gg.normetro.client.plugins.SquirePlugin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

/**
 * A test's scenario, played through the stand-in client's own start, with its output kept.
 */
public class Played {
    /** The rotation's patches by region tile. The tests' farm instance starts at world tile (7488, 3456). */
    private static final int[][] PATCHES = {{10, 49}, {16, 49}, {10, 46}, {16, 46}, {10, 43}, {16, 43}, {10, 40},
        {16, 40}, {10, 37}, {16, 37}, {28, 37}, {34, 37}, {31, 37}, {28, 40}, {34, 40}, {28, 43}, {34, 43}, {28, 46},
        {34, 46}, {28, 49}};

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Scenario scenario;

    public Played(Class<? extends SquirePlugin> plugin, String script) throws Exception {
        scenario = new Scenario(plugin, new PrintStream(output, true));
        scenario.play(script);
    }

    public Played(String script) throws Exception {
        this(SquireBradaLor.class, script);
    }

    public Played then(String script) throws Exception {
        scenario.play(script);
        return this;
    }

    public List<String> lines() {
        return output.toString().lines().toList();
    }

    public String last() {
        List<String> lines = lines();
        // Throws if nothing was printed yet.
        return lines.get(lines.size() - 1);
    }

    public <T> T get(Class<T> type) {
        return scenario.get(type);
    }

    /** An object line for the rotation's patch at that index (PATCH_1 is 0). */
    public static String patch(int index, int objectId) {
        // Adds the region offset to the instance origin: index 0 gives (7498, 3505). Both origin
        // values are multiples of 64, so getRegionX and getRegionY give the offsets back.
        return "object " + objectId + " " + (7488 + PATCHES[index][0]) + " " + (3456 + PATCHES[index][1]) + " 3 Patch\n";
    }

    /** Object lines for all the rotation's patches. */
    public static String patches(int objectId) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < PATCHES.length; i++) {
            lines.append(patch(i, objectId));
        }
        return lines.toString();
    }
}
