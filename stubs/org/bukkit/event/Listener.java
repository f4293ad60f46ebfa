package org.bukkit.event;

// Stand-in for the game server's API: marks a class whose @EventHandler methods take events.
public interface Listener {
}
