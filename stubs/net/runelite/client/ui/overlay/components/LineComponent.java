// Stand-in for the game client's LineComponent: a text on the left and one on the right. It is its own builder.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity {
    private String left;
    private String right;

    public static LineComponent builder() {
        return new LineComponent();
    }

    public LineComponent left(String left) {
        this.left = left;
        return this;
    }

    public LineComponent right(String right) {
        this.right = right;
        return this;
    }

    public LineComponent build() {
        return this;
    }

    @Override
    public void draw(Graphics2D graphics, int baseline, int width) {
        graphics.setColor(Color.WHITE);
        if (left != null) {
            graphics.drawString(left, PanelComponent.PADDING, baseline);
        }
        if (right != null) {
            int x = width - PanelComponent.PADDING - graphics.getFontMetrics().stringWidth(right);
            graphics.drawString(right, x, baseline);
        }
    }
}
