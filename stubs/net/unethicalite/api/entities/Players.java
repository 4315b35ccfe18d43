// Stand-in for the client's Players: the stand-in world's players.
package net.unethicalite.api.entities;

import net.runelite.api.Player;

import standin.World;

public class Players {
    public static Player getLocal() {
        return World.current().local;
    }
}
