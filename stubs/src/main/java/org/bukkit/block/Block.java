// Stand-in for Bukkit's Block: STONE below y=64 and AIR from 64 up, unless set.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int y;
	private final String place;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.y = y;
		place = x + " " + y + " " + z;
	}

	public Material getType() {
		return world.blocks.getOrDefault(place, y < 64 ? Material.STONE : Material.AIR);
	}

	/**
	 * Printing the change is this stub's own; Bukkit's setType only alters the world.
	 */
	public void setType(Material type) {
		world.blocks.put(place, type);
		Bukkit.getServer().out.println("block " + type + " at " + this);
	}

	@Override
	public String toString() {
		return place;
	}
}
