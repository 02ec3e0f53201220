/*
 * Lets a player cure themselves: after the player and permission checks, their name is dropped
 * from the shared infected list, and the list is saved under the Players config key so the cure
 * survives a restart.
 */
package net.Telvidor.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_HealInfect implements CommandExecutor {

	public ZombieApocalypse plugin;

	public Command_HealInfect(ZombieApocalypse plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a Player!");
			return true;
		}

		if (!(sender.hasPermission(plugin.getConfig().getString("Permissions.InfectHeal")))) {
			sender.sendMessage("You haven't the Permission to use this command!");
			return true;
		}

		Player player = (Player) sender;
		// A name not in the list leaves it unchanged, so uninfected players still get the healed
		// message.
		Command_Infectself.infectedPlayers.remove(player.getName());
		plugin.getConfig().set("Players", Command_Infectself.infectedPlayers);
		plugin.saveConfig();
		
		player.sendMessage(ChatColor.GREEN + "You have been healed form your Infected!");

		return true;
	}

}
