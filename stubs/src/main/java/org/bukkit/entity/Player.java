// Stand-in for Bukkit's Player: what the console lines set, and what the player sees printed.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {

	private final List<String> permissions;
	private int food = 20;
	public ItemStack hand = new ItemStack(Material.AIR);
	public final Location location;
	public boolean flying, sneaking, sprinting;

	public Player(String name, World world, List<String> permissions) {
		super(EntityType.PLAYER, name);
		this.location = new Location(world, 0, 64, 0, 0);
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + getName() + "] " + message);
	}

	/**
	 * Only nodes listed on the join line count; Bukkit also grants a node by its plugin.yml
	 * default.
	 */
	@Override
	public boolean hasPermission(String name) {
		return permissions.stream().anyMatch(name::equalsIgnoreCase);
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
		Bukkit.getServer().out.println(getName() + " food " + food);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().players.remove(getName());
		Bukkit.getServer().out.println(getName() + " kicked: " + message);
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isFlying() {
		return flying;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	/**
	 * Only prints; the player does not move.
	 */
	public void setVelocity(Vector velocity) {
		Bukkit.getServer().out.println(getName() + " velocity " + velocity);
	}
}
