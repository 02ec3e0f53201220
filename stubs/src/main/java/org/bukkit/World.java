// Stand-in for Bukkit's World: one world with a difficulty, one biome and the blocks that were set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;

public class World {

	public Difficulty difficulty = Difficulty.NORMAL;
	public Biome biome = Biome.PLAINS;
	public final Map<String, Material> blocks = new HashMap<>();

	public Difficulty getDifficulty() {
		return difficulty;
	}

	/**
	 * The x and z arguments are ignored, unlike Bukkit.
	 */
	public Biome getBiome(int x, int z) {
		return biome;
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().out.println("effect " + effect + " at " + location.getBlock());
	}
}
