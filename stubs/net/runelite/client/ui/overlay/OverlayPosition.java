// Stand-in for the game client's OverlayPosition: at the scene's own places, or in a corner of the screen.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    DYNAMIC,
    BOTTOM_LEFT
}
