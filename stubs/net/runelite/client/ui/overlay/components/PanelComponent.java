// Stand-in for the game client's PanelComponent: a box of lines, one under the other.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    static final int PADDING = 4;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Dimension preferredSize = new Dimension(130, 0);

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        int lineHeight = graphics.getFontMetrics().getHeight();
        Dimension size = new Dimension(preferredSize.width,
            Math.max(preferredSize.height, children.size() * lineHeight + 2 * PADDING));
        // The background colour is fixed here, unlike the client's PanelComponent, whose
        // background colour can be set.
        graphics.setColor(new Color(30, 30, 30, 200));
        graphics.fillRect(0, 0, size.width, size.height);
        int baseline = PADDING + graphics.getFontMetrics().getAscent();
        for (LayoutableRenderableEntity child : children) {
            child.draw(graphics, baseline, size.width);
            baseline += lineHeight;
        }
        return size;
    }
}
