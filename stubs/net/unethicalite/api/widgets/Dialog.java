// Stand-in for the client's Dialog: the stand-in world's open dialog; the answers go to its log.
package net.unethicalite.api.widgets;

import standin.World;

public class Dialog {
    public static boolean isEnterInputOpen() {
        return World.current().dialog.equals("input");
    }

    public static boolean isViewingOptions() {
        return World.current().dialog.equals("options");
    }

    public static void enterAmount(int amount) {
        World.current().log("enter amount " + amount);
    }

    public static void chooseOption(int index) {
        World.current().log("choose option " + index);
    }
}
