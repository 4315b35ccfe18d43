// Stand-in for the game client's ChatMessageType: the stand-in world posts game messages only.
package net.runelite.api;

public enum ChatMessageType {
    /**
     * One type only; RuneLite has many.
     */
    GAMEMESSAGE
}
