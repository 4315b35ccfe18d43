// Stand-in for the game client's TitleComponent: a centred, coloured text. It is its own builder.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class TitleComponent implements LayoutableRenderableEntity {
    private String text;
    private Color color = Color.WHITE;

    public static TitleComponent builder() {
        return new TitleComponent();
    }

    public TitleComponent text(String text) {
        this.text = text;
        return this;
    }

    public TitleComponent color(Color color) {
        this.color = color;
        return this;
    }

    public TitleComponent build() {
        return this;
    }

    @Override
    public void draw(Graphics2D graphics, int baseline, int width) {
        if (text != null) {
            graphics.setColor(color);
            graphics.drawString(text, (width - graphics.getFontMetrics().stringWidth(text)) / 2, baseline);
        }
    }
}
