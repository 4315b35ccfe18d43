// Stand-in for the game client's NPC: its interactions go to the stand-in world's log.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

import standin.World;

public class NPC extends Actor {
    public NPC(String name, WorldPoint location) {
        super(name, location);
    }

    public void interact(String action) {
        World.current().log("npc \"" + getName() + "\" at " + getWorldLocation() + ": " + action);
    }
}
