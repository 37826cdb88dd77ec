// Stand-in: Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin{
	private final PluginDescriptionFile description = new PluginDescriptionFile(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	/**
	 * Read at construction, whereas Bukkit loads the config at the first getConfig.
	 */
	private final FileConfiguration config = new FileConfiguration(new File("plugins/" + description.getName(), "config.yml"));

	public PluginDescriptionFile getDescription(){ return description; }
	public Logger getLogger(){ return Logger.getLogger(description.getName()); }
	public FileConfiguration getConfig(){ return config; }
	public void saveConfig(){ config.save(); }
	public void onEnable(){}
	public void onDisable(){}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){ return false; }
}
