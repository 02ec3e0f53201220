package net.Telvidor.plugin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Simple Replace Chat is a simple Chat plugin that allows you to replace single or whole line Words
 */

public class SimpleReplaceChat extends JavaPlugin {

	public void onDisable() {

	}

	public void onEnable() {
		new Listener_Chat(this);

	}

	public void onLoad() {
		// Merges the bundled defaults into the config, then writes it to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();

	}

}
