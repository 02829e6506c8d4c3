/*
 * Plugin entry point: on enable it stores the static instance that LockManager reads the plugin
 * name and config from, registers the listener and both command executors, then writes the default
 * config.
 */
package de.mivevex.lockmanager;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class LockIt extends JavaPlugin{
	public static LockIt instance;
	public static String prefix="§4[§cLock§4It§c]§4 >> §c";
	public void onEnable() {
		instance=this;
		getServer().getPluginManager().registerEvents(new LockEvents(),this);
		getCommand("unlock").setExecutor(new UnlockCommand());
		getCommand("lock").setExecutor(new LockCommand());
		
		loadConfig();
	
	}
	public void loadConfig() {
		File file = new File("plugins/" + getDescription().getName()
				, "config.yml");
		// Defaults are copied and saved only when config.yml is absent, so an existing file with
		// an edited lockable list is kept.
		if (!file.exists()) {
			getConfig().options().copyDefaults(true);
			saveConfig();
		}

	}
	public static LockIt getInstance() {
		return instance;
	}

}
