package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

// Stand-in for the game server's API: the server with its online players.
public class Server {
	public final List<Player> players = new ArrayList<Player>();
	public final PluginManager pluginManager = new PluginManager();

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}
}
