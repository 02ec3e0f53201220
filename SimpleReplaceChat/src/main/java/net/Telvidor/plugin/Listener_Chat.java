/*
 * Rewrites each chat message from players lacking a configured bypass permission, using four
 * string lists reread from the plugin config on every event. Word replacements run first, then
 * whole-line replacements, then word censoring, then whole-line censoring, each stage acting on
 * the previous stage's output. The constructor registers the listener, so constructing it
 * activates it.
 */
package net.Telvidor.plugin;

import java.util.Iterator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class Listener_Chat implements Listener {
	private SimpleReplaceChat plugin;

	public Listener_Chat(SimpleReplaceChat plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}

	/**
	 * HIGH priority runs after lower-priority handlers, so cancellations made there are seen
	 * below.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerChat(PlayerChatEvent Event) {
		if (Event.isCancelled()) {
			return;
		}
		// The permission node itself is read from config.
		if (Event.getPlayer().hasPermission(
				plugin.getConfig().getString("Persiossions.bypass"))) {
			return;
		}
		List<String> replace_words = plugin.getConfig().getStringList(
				"replace.words");
		Iterator<String> iter_rW = replace_words.iterator();

		List<String> replace_lines = plugin.getConfig().getStringList(
				"replace.lines");
		Iterator<String> iter_rL = replace_lines.iterator();

		List<String> censored_words = plugin.getConfig().getStringList(
				"censor.words");
		Iterator<String> iter_cW = censored_words.iterator();

		List<String> censored_lines = plugin.getConfig().getStringList(
				"censor.lines");
		Iterator<String> iter_cL = censored_lines.iterator();

		// Entries are "search;replacement", matched case-insensitively
		while (iter_rW.hasNext()) {
			String[] args = iter_rW.next().split(";");
			// Entries without exactly one ';' are skipped; "a;b;c" gives three parts, and "a;"
			// gives one, since split drops trailing empties.
			if (args.length == 2) {
				// The search text is used as a regex; with "hello;hi", "Hello there" becomes "hi
				// there".
				Event.setMessage(Event.getMessage().replaceAll(
						"(?i)" + args[0], args[1]));
			}

		}
		while (iter_rL.hasNext()) {
			String[] args = iter_rL.next().split(";");
			if (args.length == 2) {
				if (Event.getMessage().equalsIgnoreCase(args[0])) {
					Event.setMessage(args[1]);
				}

			}

		}
		while (iter_cW.hasNext()) {
			// Each match becomes the whole censorChar string once; with "*" and entry "bad", "bad
			// word" becomes "* word".
			Event.setMessage(Event.getMessage().replaceAll(
					"(?i)" + iter_cW.next(),
					plugin.getConfig().getString("censorChar")));
		}
		while (iter_cL.hasNext()) {

			if (Event.getMessage().equalsIgnoreCase(iter_cL.next())) {
				Event.setMessage(plugin.getConfig().getString("censorChar"));

			}

		}

	}
}
