// Stand-in for the client's Widgets: the client hands out only the widgets that are open.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;

public class Widgets {
    public static boolean isVisible(Widget widget) {
        return widget != null;
    }
}
