package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

// Stand-in for the game server's API: a player writes a sign; the host then writes lines onto it.
public class SignChangeEvent {
	private final Block block;
	private final Player player;
	public final String[] lines;

	public SignChangeEvent(Block block, Player player, String[] lines) {
		this.block = block;
		this.player = player;
		this.lines = lines;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
