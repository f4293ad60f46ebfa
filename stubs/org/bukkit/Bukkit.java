package org.bukkit;

import org.bukkit.plugin.PluginManager;

// Stand-in for the game server's API: the static door to the running server.
public final class Bukkit {
	public static Server server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
