// Stand-in for the client's Magic: the spells the stand-in world lets the player cast; a cast goes to its log.
package net.unethicalite.api.magic;

import standin.World;

public class Magic {
    public static boolean canCast(Spell spell) {
        return World.current().spells.contains(spell.toString());
    }

    public static void cast(Spell spell, int option, boolean menu) {
        World.current().log("cast " + spell + " (" + option + ", " + menu + ")");
    }
}
