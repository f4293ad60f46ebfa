package server;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stands in for the game server: loads the plug-in that plugin.yml names and turns typed player actions into events.
public class Console extends Server {
	static final String USAGE = "usage: join NAME [op] [PERMISSION ...] | place NAME X Y Z LINE|LINE|... | click X Y Z | left X Y Z | break X Y Z | stop";
	public final JavaPlugin plugin;
	// the world's blocks by "X Y Z"
	public final Map<String, Block> blocks = new HashMap<String, Block>();

	// loads the plug-in with the data folder <plugins>/<name>, then calls onLoad and onEnable
	public Console(File plugins) throws Exception {
		Bukkit.server = this;
		Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.name = (String) yml.get("name");
		plugin.dataFolder = new File(plugins, plugin.name);
		plugin.onLoad();
		plugin.onEnable();
	}

	// one player action; returns what the console prints, or null
	public String run(String line) {
		String[] w = line.split(" +", line.startsWith("place ") ? 6 : 0);
		try {
			if (w[0].equals("join")) {
				boolean op = w.length > 2 && w[2].equals("op");
				players.add(new Player(w[1], op, Arrays.asList(w).subList(op ? 3 : 2, w.length)));
				return null;
			}
			if (w[0].equals("place")) {
				Player player = null;
				for (Player p : players)
					if (p.getName().equals(w[1]))
						player = p;
				if (player == null)
					throw new IllegalArgumentException();
				// a new empty sign, then the lines the player wrote
				Block block = new Block(at(w), new String[] {"", "", "", ""});
				String[] lines = block.lines.clone();
				String[] typed = (w.length > 5 ? w[5] : "").split("\\|", 4);
				System.arraycopy(typed, 0, lines, 0, typed.length);
				blocks.put(block.getLocation().toString(), block);
				SignChangeEvent e = new SignChangeEvent(block, player, lines);
				pluginManager.callEvent(e);
				block.lines = e.lines;
				return print(block);
			}
			Location at = at(w);
			Block block = blocks.getOrDefault(at.toString(), new Block(at, null));
			if (w[0].equals("break")) {
				pluginManager.callEvent(new BlockBreakEvent(block));
				blocks.remove(at.toString());
				return null;
			}
			if (!w[0].matches("click|left"))
				throw new IllegalArgumentException();
			pluginManager.callEvent(new PlayerInteractEvent(w[0].equals("click") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, block));
			return print(block);
		} catch (RuntimeException e) {
			return USAGE;
		}
	}

	// the block at the words X Y Z that follow the command (and the name, for place)
	private static Location at(String[] w) {
		int i = w[0].equals("place") ? 2 : 1;
		if (w.length < i + 3)
			throw new IllegalArgumentException();
		return new Location(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private static String print(Block block) {
		return block.getLocation() + ": " + (block.lines == null ? "no sign" : Arrays.toString(block.lines));
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"));
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			String out = line.isEmpty() ? null : console.run(line);
			if (out != null)
				System.out.println(out);
		}
		console.plugin.onDisable();
	}
}
