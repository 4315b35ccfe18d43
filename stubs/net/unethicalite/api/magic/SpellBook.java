// Stand-in for the client's SpellBook, with the spells that the plugin casts.
package net.unethicalite.api.magic;

public class SpellBook {
    public enum Lunar implements Spell {
        HUMIDIFY
    }
}
