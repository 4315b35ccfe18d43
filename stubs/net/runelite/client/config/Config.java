// Stand-in for the game client's Config: what a plugin's settings interface extends.
package net.runelite.client.config;

public interface Config {
}
