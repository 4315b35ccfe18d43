// Stand-in for the client's Movement: the stand-in world's run energy and destination; a run toggle goes to its log.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;

import standin.World;

public class Movement {
    public static int getRunEnergy() {
        return World.current().energy;
    }

    public static boolean isStaminaBoosted() {
        return World.current().stamina;
    }

    public static boolean isRunEnabled() {
        return World.current().run;
    }

    public static void toggleRun() {
        World.current().log("toggle run");
    }

    /**
     * Walking while a destination is set that the local player does not stand on.
     */
    public static boolean isWalking() {
        World world = World.current();
        return world.destination != null && !world.destination.equals(world.local.getWorldLocation());
    }

    public static WorldPoint getDestination() {
        return World.current().destination;
    }

    public static void setDestination(WorldPoint destination) {
        World.current().destination = destination;
        World.current().log("walk to " + destination);
    }
}
