// Stand-in for the client's Inventory: the stand-in world's inventory items.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

import standin.World;

public class Inventory {
    public static List<Item> getAll(Predicate<Item> filter) {
        return World.current().items.stream().filter(filter).toList();
    }

    public static Item getFirst(Predicate<Item> filter) {
        return World.current().items.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    /**
     * The items of those names: their quantities when stacks count, else how many there are.
     */
    public static int getCount(boolean stacks, String... names) {
        return getAll(item -> Arrays.asList(names).contains(item.getName())).stream()
            .mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
    }
}
