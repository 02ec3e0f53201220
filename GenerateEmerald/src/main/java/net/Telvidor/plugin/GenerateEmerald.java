/*
 * Plugin entry point: on enable it binds gen-start and gen-stop to their executors and builds the
 * move listener, which registers itself.
 */
package net.Telvidor.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class GenerateEmerald extends JavaPlugin {

    @Override
    public void onEnable() {
        getCommand("gen-start").setExecutor(new Command_Start(this));
        getCommand("gen-stop").setExecutor(new Command_Stop(this));
        new StartListener(this);
    }

    @Override
    public void onDisable() {

    }
}
