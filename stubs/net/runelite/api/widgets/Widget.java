// Stand-in for the game client's Widget: its interactions go to the stand-in world's log.
package net.runelite.api.widgets;

import standin.World;

public class Widget {
    private final int id;

    public Widget(int id) {
        this.id = id;
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        World.current().log("widget " + id + ": interact " + identifier + ", " + opcode + ", " + param0 + ", " + param1);
    }
}
