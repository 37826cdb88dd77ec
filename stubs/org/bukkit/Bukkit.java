// Stand-in: Bukkit's plug-in manager and worlds.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit{
	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager(){ return pluginManager; }
	/**
	 * Gives a new World on every call; Bukkit returns its loaded world, or null.
	 */
	public static World getWorld(String name){ return new World(name); }
}
