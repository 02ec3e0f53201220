/*
 * Two handlers on entity-versus-entity damage apply infection effects. An infected attacker's
 * damage is multiplied by damageMulti bare-handed and divided by damageMini when holding an item.
 * When a zombie hits a player, a random roll sized by the first loaded world's difficulty may add
 * that player to the infected list, which is then saved to the Players config key.
 */
package net.Telvidor.plugin;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Listener_Hit implements Listener {

	private ZombieApocalypse plugin;

	public Listener_Hit(ZombieApocalypse plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerHit(EntityDamageByEntityEvent event) {

		if (event.isCancelled())
			return;

		if (!(event.getDamager() instanceof Player))
			return;

		Player player = (Player) event.getDamager();
		if (!Command_Infectself.infectedPlayers.contains(player.getName()))
			return;

		if (player.getItemInHand().getType() == Material.AIR){
			// For example, damageMulti 3 turns a bare-hand hit of 1 into 3; with an item, damage 6
			// and damageMini 2 give 3.
			event.setDamage(event.getDamage()  * plugin.getConfig().getInt("damageMulti"));
		} else {
			event.setDamage(event.getDamage()  / plugin.getConfig().getInt("damageMini"));
		}
			
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onZombieBite(EntityDamageByEntityEvent event) {

		if (event.isCancelled())
			return;

		if (!(event.getEntity() instanceof Player))
			return;

		Player player = (Player) event.getEntity();
				
		if (event.getDamager().getType() != EntityType.ZOMBIE)
			return;
		
		// A roll of 1 infects the player; harder difficulties roll over a narrower range
		int infectRoll = 0;
		
		if (Bukkit.getWorlds().get(0).getDifficulty() == Difficulty.PEACEFUL){
			// Peaceful leaves the roll at 0, so zombie hits never infect there.
			infectRoll = 0;
		}
		
		if (Bukkit.getWorlds().get(0).getDifficulty() == Difficulty.EASY){
			Random rand = new Random();
			// nextInt(40) yields 0 to 39, so an easy bite infects one time in 40; normal is 1 in
			// 20 and hard 1 in 10.
			infectRoll = rand.nextInt(40);
		}
		
		if (Bukkit.getWorlds().get(0).getDifficulty() == Difficulty.NORMAL){
			Random rand = new Random();
			infectRoll = rand.nextInt(20);
		}
		
		
		if (Bukkit.getWorlds().get(0).getDifficulty() == Difficulty.HARD){
			Random rand = new Random();
			infectRoll = rand.nextInt(10);
		}
		
		if(infectRoll == 1 && !Command_Infectself.infectedPlayers.contains(player.getName())){
			Command_Infectself.infectedPlayers.add(player.getName());
			plugin.getConfig().set("Players", Command_Infectself.infectedPlayers);
			plugin.saveConfig();
		}
			
	}

}
