// Stand-in for the game client's TileObject: an object of the stand-in world; its interactions go to the world's log.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

import standin.World;

public abstract class TileObject {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    protected TileObject(int id, String name, WorldPoint location, List<String> actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = actions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public void interact(String action) {
        World.current().log(this + ": " + action);
    }

    @Override
    public String toString() {
        return "object " + id + " \"" + name + "\" at " + location;
    }
}
