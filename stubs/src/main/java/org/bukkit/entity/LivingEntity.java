// Stand-in for Bukkit's LivingEntity: health from 20, each change printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class LivingEntity extends Entity {

	private double health = 20;

	public LivingEntity(EntityType type, String name) {
		super(type, name);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
		Bukkit.getServer().out.println(getName() + " health " + health);
	}

	/**
	 * Subtracts at once; Bukkit's damage also fires a damage event.
	 */
	public void damage(double amount) {
		setHealth(Math.max(0, health - amount));
	}
}
