package org.bukkit;

// Stand-in for the game server's API: a block position.
public class Location {
	private final int x, y, z;

	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockY() {
		return y;
	}

	public int getBlockZ() {
		return z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
