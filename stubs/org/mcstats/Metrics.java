package org.mcstats;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

// Plain stand-in for the plug-in statistics service, which no machine here can reach: it sends nothing.
public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
