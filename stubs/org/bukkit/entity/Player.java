package org.bukkit.entity;

import java.util.List;

// Stand-in for the game server's API: an online player, an op or not, with the permissions given.
public class Player {
	private final String name;
	private final boolean op;
	private final List<String> permissions;

	public Player(String name, boolean op, List<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
