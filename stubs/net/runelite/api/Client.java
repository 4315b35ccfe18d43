// Stand-in for the game client: answers from the stand-in world.
package net.runelite.api;

import net.runelite.api.widgets.Widget;

import standin.World;

public class Client {
    public boolean isInInstancedRegion() {
        return World.current().instance;
    }

    /**
     * The widget while the stand-in world has it open, else null.
     */
    public Widget getWidget(int id) {
        return World.current().widgets.contains(id) ? new Widget(id) : null;
    }
}
