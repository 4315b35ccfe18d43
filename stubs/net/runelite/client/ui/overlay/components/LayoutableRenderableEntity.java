// Stand-in for the game client's LayoutableRenderableEntity: one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    /**
     * Draws the line on the given text baseline of a panel this wide. A null text draws nothing.
     */
    void draw(Graphics2D graphics, int baseline, int width);
}
