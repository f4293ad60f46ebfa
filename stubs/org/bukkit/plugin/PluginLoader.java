package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the game server's API: disables a plug-in as a server does.
public class PluginLoader {
	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
	}
}
