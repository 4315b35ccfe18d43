// Stand-in for the game world: the one world that the stand-in client and its static helpers read and change.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;

public class World {
    /** The screen, and the pixels of one tile on it around the local player. */
    public static final int WIDTH = 765, HEIGHT = 503, TILE = 16;

    private static World current;

    public final Client client = new Client();
    public final Player local = new Player("You", new WorldPoint(0, 0));
    public final List<Player> players = new ArrayList<>();
    public final List<GameObject> objects = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Set<String> spells = new HashSet<>();
    public final Set<Integer> widgets = new HashSet<>();
    /** What the plugin did since the last tick was printed. */
    public final List<String> actions = new ArrayList<>();
    public boolean instance, stamina, run;
    public int energy = 100;
    public String dialog = "none";
    public WorldPoint destination;

    public static World current() {
        return current;
    }

    static World create() {
        current = new World();
        return current;
    }

    public void log(String action) {
        actions.add(action);
    }

    public <T> T nearest(Stream<T> candidates, Function<T, WorldPoint> location) {
        WorldPoint here = local.getWorldLocation();
        return candidates.min(Comparator.comparingDouble(c -> location.apply(c).distanceTo2DHypotenuse(here))).orElse(null);
    }

    /**
     * The screen place of a point of the world, the local player's tile in the screen's centre.
     */
    public Point toCanvas(double x, double y) {
        WorldPoint here = local.getWorldLocation();
        return new Point((int) Math.round(WIDTH / 2.0 + (x - here.x() - 0.5) * TILE),
            (int) Math.round(HEIGHT / 2.0 - (y - here.y() - 0.5) * TILE));
    }
}
