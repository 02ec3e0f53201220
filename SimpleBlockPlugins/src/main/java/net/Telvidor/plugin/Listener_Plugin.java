/*
 * Intercepts "/pl" and "/plugins" from players without the configured permission and answers with
 * the action named under "/Plugin.Action", following the "/gc" listener but with its own config
 * section and permission key. Settings are read once in the constructor, so config edits take
 * effect only when a new listener is built.
 */
package net.Telvidor.plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Listener_Plugin implements Listener {
	
	String action;
	String Message;
	int FoodD;
	int HealthD;
	String KickMessage;
	String Broadcast;
	String Permission;
	
	public Listener_Plugin(SimpleBlockPlugins plugin)
	{
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		 
		action = plugin.getConfig().getString("/Plugin.Action");
		Message = plugin.getConfig().getString("/Plugin.Message");
		FoodD = plugin.getConfig().getInt("/Plugin.Damage.Food");
		HealthD = plugin.getConfig().getInt("/Plugin.Damage.Health");
		KickMessage = plugin.getConfig().getString("/Plugin.Kick.Message");
		Broadcast = plugin.getConfig().getString("/Plugin.Broadcast");
		Permission = plugin.getConfig().getString("Permissions.Plugin");
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerCommand(PlayerCommandPreprocessEvent Event)
	{
		if (Event.isCancelled()) {
			return;
		}

		Player player = Event.getPlayer();
		String command = Event.getMessage();
	    	
		// Both aliases are compared against the full lowercased message, so a command with
		// arguments after it skips this check.
		if (command.toLowerCase().equals("/pl") || command.toLowerCase().equals("/plugins"))
		{
			if (!(player.hasPermission(Permission)))
			{
				if (action.equalsIgnoreCase("message"))
				{
					player.sendMessage(ChatColor.RED + Message);
					Event.setCancelled(true);
				}
				else if (action.equalsIgnoreCase("kill"))
				{
					player.setHealth(0);
				    	Event.setCancelled(true);
				}
				else if (action.equalsIgnoreCase("damage"))
				{
					player.damage(HealthD);
					// Food loss is a plain subtraction from the current level, e.g. 20 minus a
					// FoodD of 4 gives 16.
					player.setFoodLevel(player.getFoodLevel() - FoodD);
				    	Event.setCancelled(true);
				}
				else if (action.equalsIgnoreCase("kick"))
				{
					player.kickPlayer(KickMessage);
				    	Event.setCancelled(true);
				}
				else if (action.equalsIgnoreCase("show-fake"))
				{
					player.sendMessage("Plugins(0):");
					Event.setCancelled(true);
				}
				else if (action.equalsIgnoreCase("none"))
				{
					Event.setCancelled(true);
				}
				else if (action.equalsIgnoreCase("broadcast"))
				{
					// Every "{Player}" token in the broadcast text is replaced with the issuing
					// player's name before it goes to all players.
					Bukkit.getServer().broadcastMessage(ChatColor.RED + Broadcast.replace("{Player}", Event.getPlayer().getName()));
					Event.setCancelled(true);
				}
				else if (action.equalsIgnoreCase("allow"))
					Event.setCancelled(false);
				else
				{
					// Unknown actions only log; the event stays uncancelled, so the real command
					// runs.
					new SimpleBlockPlugins().log.info("[SimpleBlockPlugins] Action <" + action + "> is not recognized! (Issued by player: <" + player.getName() + ">)");
				}
			}
		}	    		
	}
}
