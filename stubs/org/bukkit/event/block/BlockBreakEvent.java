package org.bukkit.event.block;

import org.bukkit.block.Block;

// Stand-in for the game server's API: a block is broken.
public class BlockBreakEvent {
	private final Block block;

	public BlockBreakEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
