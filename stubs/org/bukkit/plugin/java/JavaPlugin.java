/*
 * Holds the server, name and data folder the host sets, and copies then reads config.yml once,
 * caching it, by dotted path.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.PluginLoader;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the game server's API: the plug-in base class; the host hands it its server, name and data folder.
public abstract class JavaPlugin {
	public Server server;
	public String name;
	public File dataFolder;
	private Config config;

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public PluginLoader getPluginLoader() {
		return new PluginLoader();
	}

	// copies the jar's config.yml into the data folder unless one is there
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Config getConfig() {
		if (config == null)
			try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
				config = new Config(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		return config;
	}

	// config.yml, read by dotted path
	public static class Config {
		private final Object root;

		Config(Object root) {
			this.root = root;
		}

		private Object get(String path) {
			Object o = root;
			for (String key : path.split("\\."))
				o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
			return o;
		}

		public String getString(String path) {
			Object o = get(path);
			return o == null ? null : o.toString();
		}

		/**
		 * A missing key gives false here, whereas Bukkit falls back to the jar's default.
		 */
		public boolean getBoolean(String path) {
			return Boolean.TRUE.equals(get(path));
		}
	}
}
