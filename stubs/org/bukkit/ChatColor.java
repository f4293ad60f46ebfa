package org.bukkit;

// Stand-in for the game server's API: a chat colour prints as its colour code.
public enum ChatColor {
	GOLD;

	@Override
	public String toString() {
		return "\u00a76";
	}
}
