// Stand-in for the game client's GameObject: a square object of the stand-in world, from its south-west tile.
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

import standin.World;

public class GameObject extends TileObject {
    private final int size;

    public GameObject(int id, String name, WorldPoint location, int size, List<String> actions) {
        super(id, name, location, actions);
        this.size = size;
    }

    /**
     * Square only; RuneLite has sizeX and sizeY.
     */
    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation().x(), getWorldLocation().y(), size, size);
    }

    /**
     * The screen place of the object's centre.
     */
    public Point getCanvasLocation() {
        return World.current().toCanvas(getWorldLocation().x() + size / 2.0, getWorldLocation().y() + size / 2.0);
    }
}
