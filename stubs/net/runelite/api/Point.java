// Stand-in for the game client's Point: a place on the screen.
package net.runelite.api;

public record Point(int x, int y) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
