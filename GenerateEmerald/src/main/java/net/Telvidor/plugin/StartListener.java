/*
 * On each uncancelled move by a listed player, picks a random block near them and, in extreme
 * hills with the random roll, turns it into emerald ore and reports a running count.
 */
package net.Telvidor.plugin;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class StartListener implements Listener {
    private GenerateEmerald plugin;

    public StartListener(GenerateEmerald plugin) {
        // Registration happens in the constructor, so creating the object is enough to activate
        // it.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.plugin = plugin;
    }

    /**
     * One counter shared by all players.
     */
    public static int total = 0;

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerMove(PlayerMoveEvent Event) {
        Player player = Event.getPlayer();

        // Skips moves already cancelled by handlers that ran earlier.
        if (Event.isCancelled()) {
            return;
        }

        if (!Command_Start.placingPlayers.contains(player.getName())) {
            return;
        }

        int max = 30;
        int min = 7;

        int maxK = 50;
        int minK = -50;

        // nextInt(23) + 7 gives heights 7 to 29; x and z below give offsets -50 to 49.
        int y = new Random().nextInt(max - min) + min;
        int z = new Random().nextInt(maxK - minK) + minK;
        int x = new Random().nextInt(maxK - minK) + minK;
        int r = new Random().nextInt(8) + 1;

        Location loc = player.getLocation().add(x, 0, z);
        // The height is absolute, not relative to the player.
        loc.setY(y);

        // Place ore in extreme hills only, with a one-in-eight chance per move
        if (loc.getWorld().getBiome(loc.getBlockX(), loc.getBlockZ()) == Biome.EXTREME_HILLS && r == 2) {
            total++;
            player.sendMessage("Placed @ 1 x=" + loc.getX() + " y=" + loc.getBlockY() + " z=" + loc.getBlockZ() + " total=" + total);
            loc.getBlock().setType(Material.EMERALD_ORE);
        }
    }
}
