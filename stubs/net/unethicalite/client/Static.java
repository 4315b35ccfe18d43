// Stand-in for the client's Static: hands out the stand-in client.
package net.unethicalite.client;

import net.runelite.api.Client;

import standin.World;

public class Static {
    public static Client getClient() {
        return World.current().client;
    }
}
