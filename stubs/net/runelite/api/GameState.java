// Stand-in for the game client's GameState.
package net.runelite.api;

public enum GameState {
    /**
     * Three states only; RuneLite has more.
     */
    LOGIN_SCREEN,
    LOADING,
    LOGGED_IN
}
