/*
 * Lets a player infect themselves: it adds their name to the static infected list that every
 * listener checks, then writes the list to the Players config key and saves it. The plugin's
 * onEnable assigns the list from that same key.
 */
package net.Telvidor.plugin;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Infectself implements CommandExecutor {

	public ZombieApocalypse plugin;

	public Command_Infectself(ZombieApocalypse plugin) {
		this.plugin = plugin;
	}

	public static List<String> infectedPlayers;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a Player!");
			return true;
		}

		if (!(sender.hasPermission(plugin.getConfig().getString("Permissions.InfectSelf")))) {
			sender.sendMessage("You haven't the Permission to use this command!");
			return true;
		}

		Player player = (Player) sender;

		// The contains check keeps each name at most once, so repeating the command adds nothing.
		if (!infectedPlayers.contains(player.getName())) {
			infectedPlayers.add(player.getName());
		}

		plugin.getConfig().set("Players", infectedPlayers);
		plugin.saveConfig();

		player.sendMessage(ChatColor.RED + "You have been Infected!");

		return true;
	}

}
