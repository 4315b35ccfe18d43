// Stand-in for the game client's Overlay: something drawn over the game at its position.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
    /**
     * Overlays start at DYNAMIC here, whereas RuneLite's Overlay starts at TOP_LEFT.
     */
    private OverlayPosition position = OverlayPosition.DYNAMIC;

    public abstract Dimension render(Graphics2D graphics);

    public OverlayPosition getPosition() {
        return position;
    }

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }
}
