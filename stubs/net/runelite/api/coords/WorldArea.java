// Stand-in for the game client's WorldArea: a rectangle of tiles from its south-west tile.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

public record WorldArea(int x, int y, int width, int height) {
    /**
     * True when the two areas do not overlap and a tile of one is a north, south, east or west
     * neighbour of a tile of the other.
     */
    public boolean isInMeleeDistance(WorldArea other) {
        int dx = Math.max(0, Math.max(other.x - (x + width - 1), x - (other.x + other.width - 1)));
        int dy = Math.max(0, Math.max(other.y - (y + height - 1), y - (other.y + other.height - 1)));
        return dx + dy == 1;
    }

    public boolean isInMeleeDistance(WorldPoint point) {
        return isInMeleeDistance(new WorldArea(point.x(), point.y(), 1, 1));
    }

    public boolean contains(WorldPoint point) {
        return point.x() >= x && point.x() < x + width && point.y() >= y && point.y() < y + height;
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                points.add(new WorldPoint(x + i, y + j));
            }
        }
        return points;
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2);
    }
}
