package org.bukkit.event;

// Stand-in for the game server's API.
public enum EventPriority {
	LOW
}
