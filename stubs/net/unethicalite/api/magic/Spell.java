// Stand-in for the client's Spell: a spell that Magic casts.
package net.unethicalite.api.magic;

public interface Spell {
}
