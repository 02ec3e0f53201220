// Stand-in for Bukkit's Entity: its type and the name the console knows it by.
package org.bukkit.entity;

public class Entity {

	private final EntityType type;
	private final String name;

	public Entity(EntityType type, String name) {
		this.type = type;
		this.name = name;
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
