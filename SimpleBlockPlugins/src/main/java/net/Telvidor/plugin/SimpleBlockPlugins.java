/*
 * Plugin entry point: it prepares the configuration, then builds the three command listeners,
 * which register themselves and read their settings.
 */
package net.Telvidor.plugin;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleBlockPlugins extends JavaPlugin {
	
	public Logger log = Logger.getLogger("Minecraft");
	    
	@Override
	public void onDisable()
	{
		log.info("[" + getDescription().getName() + "] Disabled...");
	}
	
	@Override
	public void onEnable()
	{
		// Defaults are copied and saved first because the listener constructors read their keys
		// immediately.
		getConfig().options().copyDefaults(true);
        	saveConfig();
        
        	new Listener_Plugin(this);
    		new Listener_Version(this);
    		new Listener_Gc(this);
    		
		log.info("[" + getDescription().getName() + "] Enabled...");
	}
}
