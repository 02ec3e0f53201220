/*
 * Intercepts a player's "/gc" command and, when the player lacks the configured permission,
 * applies one configured response: a message, death, damage, a kick, fake output, a broadcast,
 * silent blocking, or letting it through. The constructor registers the listener and reads all
 * settings from the "/Gc" section once, so the handler works from those cached values for the
 * plugin's lifetime.
 */
package net.Telvidor.plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Listener_Gc implements Listener {
	
	/**
	 * Response keyword, matched case-insensitively in the handler; an unknown value is logged and
	 * the command is left to run.
	 */
	String action;
	String Message;
	/**
	 * Amount subtracted from the player's food level by the "damage" action; for instance food 20
	 * with FoodD 6 leaves 14.
	 */
	int FoodD;
	int HealthD;
	String KickMessage;
	String Broadcast;
	String Permission;
	
	public Listener_Gc(SimpleBlockPlugins plugin)
	{
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		 
		action = plugin.getConfig().getString("/Gc.Action");
		Message = plugin.getConfig().getString("/Gc.Message");
		FoodD = plugin.getConfig().getInt("/Gc.Damage.Food");
		HealthD = plugin.getConfig().getInt("/Gc.Damage.Health");
		KickMessage = plugin.getConfig().getString("/Gc.Kick.Message");
		Broadcast = plugin.getConfig().getString("/Gc.Broadcast");
		Permission = plugin.getConfig().getString("Permissions.gc");
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerCommand(PlayerCommandPreprocessEvent Event)
	{
		try
		{
			// Returning on an already cancelled event means a block set by a lower-priority
			// listener stands without a second response from here.
			if (Event.isCancelled()) {
        			return;
    			}
    
    			Player player = Event.getPlayer();
    			String command = Event.getMessage();
	    
    			// The whole message is lowercased and compared exactly, so "/GC" matches but "/gc
    			// extra" does not.
    			if (command.toLowerCase().equals("/gc"))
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
    						player.sendMessage("Max Ram: 8,024 MB:");
    						player.sendMessage("Allocated Ram: 8,024 MB:");
    						player.sendMessage("Free Ram: 7,598 MB:");
    						Event.setCancelled(true);
    					}
    					else if (action.equalsIgnoreCase("none"))
    					{
    						Event.setCancelled(true);
    					}
    					else if (action.equalsIgnoreCase("broadcast"))
    					{
    						Bukkit.getServer().broadcastMessage(ChatColor.RED + Broadcast.replace("{Player}", Event.getPlayer().getName()));
    						Event.setCancelled(true);
    					}
    					else if (action.equalsIgnoreCase("allow"))
    						Event.setCancelled(false);
    					else
    					{
    						new SimpleBlockPlugins().log.info("[SimpleBlockPlugins] Action <" + action + "> is not recognized! (Issued by player: <" + player.getName() + ">)");
    					}
    				}
    			}
		}catch(Exception e){}  
	}
}
