package org.bukkit.block;

// Stand-in for the game server's API: a snapshot of a block.
public class BlockState {
}
