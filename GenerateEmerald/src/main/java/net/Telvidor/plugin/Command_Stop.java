/*
 * Handles the stop command for placing: it refuses the console and players without the Gen.Stop
 * node, each with a message, and otherwise removes every copy of the player's name from the static
 * placingPlayers list that Command_Start keeps, then confirms in green.
 */
package net.Telvidor.plugin;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Stop implements CommandExecutor {

    public GenerateEmerald plugin;

    public Command_Stop(GenerateEmerald plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage("You must be a Player!");
            // Each branch returns true, so Bukkit never follows a refusal with the command's usage
            // text.
            return true;
        }

        if (!(sender.hasPermission("Gen.Stop"))) {
            sender.sendMessage("You haven't the Permission to use this command!");
            return true;
        }

        Player player = (Player) sender;
        // /gen-start adds the player each time it is typed
        Command_Start.placingPlayers.removeAll(Collections.singleton(player.getName()));
        player.sendMessage(ChatColor.GREEN + "Stopped placing.");

        return true;
    }
}
