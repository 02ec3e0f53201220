/*
 * Pushes infected players forward while they sprint on the ground. A move is ignored if cancelled,
 * if the player is flying, sneaking or not infected, if the block below is air, or if they are not
 * sprinting.
 */
package net.Telvidor.plugin;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class Listener_Move implements Listener {

	private ZombieApocalypse plugin;

	public Listener_Move(ZombieApocalypse plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerMove(PlayerMoveEvent event) {

		Player player = event.getPlayer();

		if (event.isCancelled())
			return;

		if (event.getPlayer().isFlying())
			return;
		
		if (event.getPlayer().isSneaking())
			return;
		
		if (!Command_Infectself.infectedPlayers.contains(player.getName()))
			return;

		if (player.getLocation().subtract(0.0, 1.0, 0.0).getBlock().getType().equals(Material.AIR))
			return;
		
		if (!player.isSprinting())
			return;

		
		double speed = plugin.getConfig().getDouble("speed");
		
		Vector dir = player.getLocation().getDirection();
		// Only the horizontal look direction is scaled and vertical velocity is set to 0; for
		// example speed 0.5 and direction (0.6, -0.2, 0.8) give (0.3, 0, 0.4).
		Vector velocity = new Vector(dir.getX() * speed, 0.0, dir.getZ() * speed);
		player.setVelocity(velocity);

	}
}
