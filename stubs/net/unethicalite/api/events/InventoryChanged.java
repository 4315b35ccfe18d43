// Stand-in for the client's InventoryChanged event: an item came into the inventory.
package net.unethicalite.api.events;

public class InventoryChanged {
    private final int itemId;

    public InventoryChanged(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
