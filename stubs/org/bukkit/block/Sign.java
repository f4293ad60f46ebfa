package org.bukkit.block;

import org.bukkit.Location;

// Stand-in for the game server's API: a snapshot of a sign, written back by update().
public class Sign extends BlockState {
	private final Block block;
	private final String[] lines;

	Sign(Block block, String[] lines) {
		this.block = block;
		this.lines = lines;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	public int getX() {
		return getLocation().getBlockX();
	}

	public int getY() {
		return getLocation().getBlockY();
	}

	public int getZ() {
		return getLocation().getBlockZ();
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public void update() {
		block.lines = lines.clone();
	}
}
