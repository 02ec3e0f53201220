/*
 * Handles the start command: a player who has the Gen.Start permission gets their name added to a
 * shared static list, which the move listener reads to decide whether to place ore around them.
 */
package net.Telvidor.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Start implements CommandExecutor {

    public GenerateEmerald plugin;
    /**
     * Static, so it is shared with the listener without passing references; a repeated command
     * adds the same name again.
     */
    public static List<String> placingPlayers = new ArrayList<String>();

    public Command_Start(GenerateEmerald plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage("You must be a Player!");
            return true;
        }

        if (!(sender.hasPermission("Gen.Start"))) {
            sender.sendMessage("You haven't the Permission to use this command!");
            return true;
        }

        Player player = (Player) sender;
        placingPlayers.add(player.getName());
        player.sendMessage(ChatColor.GREEN + "Starting placing...");

        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }
}
