// Stand-in for Bukkit's JavaPlugin: its config is plugins/<name>/config.yml over the defaults of its own config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	public PluginDescriptionFile description;
	private FileConfiguration config;

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Unlike Bukkit, it does not check that the command belongs to this plugin.
	 */
	public PluginCommand getCommand(String name) {
		return getServer().commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null)
			config = new FileConfiguration(configFile(),
					((URLClassLoader) getClass().getClassLoader()).findResource("config.yml"));
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile());
	}

	private File configFile() {
		return new File(getServer().folder, "plugins/" + description.getName() + "/config.yml");
	}
}
