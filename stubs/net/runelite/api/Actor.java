// Stand-in for the game client's Actor: a creature of the stand-in world.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public abstract class Actor {
    private final String name;
    private WorldPoint location;
    private int animation = -1;

    protected Actor(String name, WorldPoint location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public void setWorldLocation(WorldPoint location) {
        this.location = location;
    }

    /**
     * Always one tile here; in the client an NPC's area spans its size.
     */
    public WorldArea getWorldArea() {
        return new WorldArea(location.x(), location.y(), 1, 1);
    }

    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }
}
