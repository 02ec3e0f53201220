/*
 * Plugin entry point: on enable it writes default config values, binds both commands, constructs
 * the three self-registering listeners and loads the infected list from the Players key.
 */
package net.Telvidor.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class ZombieApocalypse extends JavaPlugin {
	
	@Override
	public void onDisable() {

	}

	@Override
	public void onEnable() {
		
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		getCommand("infectself").setExecutor(new Command_Infectself(this));
		getCommand("healinfect").setExecutor(new Command_HealInfect(this));
		new Listener_Move(this);
		new Listener_Hit(this);
		new Listener_Eat(this);

		Command_Infectself.infectedPlayers = getConfig().getStringList("Players");
		
	}

}
