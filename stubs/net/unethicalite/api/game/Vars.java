// Stand-in for the client's Vars: the stand-in world's varbits, 0 where none is set.
package net.unethicalite.api.game;

import standin.World;

public class Vars {
    public static int getBit(int id) {
        return World.current().varbits.getOrDefault(id, 0);
    }
}
