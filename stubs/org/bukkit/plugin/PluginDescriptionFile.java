// Stand-in: Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile{
	private final Map<String, Object> yml;

	/**
	 * Makes no required-field checks, unlike Bukkit.
	 */
	public PluginDescriptionFile(InputStream in){ yml = new Yaml().load(in); }
	public String getName(){ return (String) yml.get("name"); }
	public String getVersion(){ return String.valueOf(yml.get("version")); }
	public String getMain(){ return (String) yml.get("main"); }
}
