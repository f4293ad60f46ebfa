package org.bukkit.block;

import org.bukkit.Location;

// Stand-in for the game server's API: a block; lines is null unless it is a sign.
public class Block {
	private final Location location;
	public String[] lines;

	public Block(Location location, String[] lines) {
		this.location = location;
		this.lines = lines;
	}

	// a fresh snapshot, as on a server
	public BlockState getState() {
		return lines == null ? new BlockState() : new Sign(this, lines.clone());
	}

	public Location getLocation() {
		return location;
	}
}
