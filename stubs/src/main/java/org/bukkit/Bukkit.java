// Stand-in for Bukkit's Bukkit: the running stand-in server and its one world.
package org.bukkit;

import java.util.List;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static List<World> getWorlds() {
		// Always one world here; Bukkit lists every loaded world.
		return List.of(server.world);
	}
}
