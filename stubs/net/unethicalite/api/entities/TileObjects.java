// Stand-in for the client's TileObjects: the stand-in world's objects, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;

import standin.World;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> filter) {
        World world = World.current();
        return world.nearest(world.objects.stream().filter(filter), TileObject::getWorldLocation);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return List.copyOf(World.current().objects.stream().filter(filter).toList());
    }
}
