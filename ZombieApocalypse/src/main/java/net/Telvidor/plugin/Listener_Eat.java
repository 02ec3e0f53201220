/*
 * Changes food and healing for infected players: hunger is held full while regeneration from a
 * full food bar is cancelled, so they heal by right-clicking a living entity, which takes 2 damage
 * while the player gains the configured brainHeal health. Handlers skip cancelled events and
 * players not in the shared infected list.
 */
package net.Telvidor.plugin;

import org.bukkit.Effect;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Listener_Eat implements Listener {

	private ZombieApocalypse plugin;

	public Listener_Eat(ZombieApocalypse plugin) {
		// Registering in the constructor means creating the object is enough to activate its
		// handlers.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerRegainHealth(EntityRegainHealthEvent event) {
		if (event.isCancelled())
			return;

		if (!(event.getEntity() instanceof Player))
			return;

		Player player = (Player) event.getEntity();
		if (!Command_Infectself.infectedPlayers.contains(player.getName()))
			return;

		// Only satiated regeneration is blocked; other regain reasons still heal infected players.
		if (event.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED)
			event.setCancelled(true);

	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onFoodLevelChange(FoodLevelChangeEvent event) {

		if (event.isCancelled())
			return;

		if (!(event.getEntity() instanceof Player))
			return;

		Player player = (Player) event.getEntity();
		if (!Command_Infectself.infectedPlayers.contains(player.getName()))
			return;

		// Setting 20, the full bar, on every change keeps infected players' food bar full.
		event.setFoodLevel(20);

	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerHeal(PlayerInteractEntityEvent event) {

		if (event.isCancelled())
			return;

		if (!(event.getRightClicked() instanceof LivingEntity))
			return;
		
		LivingEntity entity = (LivingEntity) event.getRightClicked();
		Player player = event.getPlayer();
		
		if (!Command_Infectself.infectedPlayers.contains(player.getName()))
			return;
		
		if(player.getHealth() == 20)
			return;
		
		// Near-full case: with brainHeal 4, health 17 passes (17 >= 16) and is set straight to 20
		// instead of going past it to 21.
		if(player.getHealth() >= 20 - plugin.getConfig().getInt("brainHeal")){
			entity.damage(2);
			player.setHealth(20);
		    player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
		}
			
		
		if(player.getHealth() <= 17){
			player.setHealth(player.getHealth() + plugin.getConfig().getInt("brainHeal"));
			entity.damage(2);
		    player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
		}
		

	}
}
