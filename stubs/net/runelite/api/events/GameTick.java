// Stand-in for the game client's GameTick event.
package net.runelite.api.events;

public class GameTick {
}
