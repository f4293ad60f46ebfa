package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;

// Stand-in for the game server's API: a player clicks a block.
public class PlayerInteractEvent {
	private final Action action;
	private final Block block;

	public PlayerInteractEvent(Action action, Block block) {
		this.action = action;
		this.block = block;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return block;
	}
}
