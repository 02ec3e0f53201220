// Stand-in for Bukkit's Location: a place in the world and the way it faces (yaw, in degrees).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {

	private final World world;
	private double x, y, z;
	public float yaw;

	public Location(World world, double x, double y, double z, float yaw) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	public Block getBlock() {
		return new Block(world, getBlockX(), getBlockY(), getBlockZ());
	}

	/**
	 * With no pitch the direction's y is always 0 in this stub; Bukkit's also tilts it by the
	 * pitch.
	 */
	public Vector getDirection() {
		double angle = Math.toRadians(yaw);
		return new Vector(-Math.sin(angle), 0, Math.cos(angle));
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public World getWorld() {
		return world;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw);
	}
}
