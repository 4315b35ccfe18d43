// Stand-in for the game client's WorldPoint: a tile of the stand-in world, which has one plane and no walls.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record WorldPoint(int x, int y) {
    public int getRegionX() {
        return x & 63;
    }

    public int getRegionY() {
        return y & 63;
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy);
    }

    /**
     * The tiles walked to the other point: with no walls, the larger of the two axis distances.
     */
    public int distanceToPath(Client client, WorldPoint other) {
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public float distanceTo2DHypotenuse(WorldPoint other) {
        return (float) Math.hypot(other.x - x, other.y - y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
