// Stand-in for the client's NPCs: the stand-in world's NPCs, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;

import standin.World;

public class NPCs {
    public static NPC getNearest(String... names) {
        World world = World.current();
        return world.nearest(world.npcs.stream().filter(npc -> Arrays.asList(names).contains(npc.getName())),
            NPC::getWorldLocation);
    }
}
