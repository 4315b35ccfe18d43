// Stand-in for the game client's Item: an inventory item of the stand-in world; its interactions go to the world's log.
package net.runelite.api;

import standin.World;

public class Item {
    private final int id;
    private final int quantity;
    private final String name;

    public Item(int id, int quantity, String name) {
        this.id = id;
        this.quantity = quantity;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    /**
     * Only logs; RuneLite's Item has no such method.
     */
    public void interact(String action) {
        World.current().log(this + ": " + action);
    }

    public void useOn(TileObject target) {
        World.current().log(this + " used on " + target);
    }

    @Override
    public String toString() {
        return "item " + id + " \"" + name + "\" x" + quantity;
    }
}
