// Stand-in: Bukkit's FixedMetadataValue.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue{
	private final Object value;

	/**
	 * The owner is not kept, whereas Bukkit's value keeps its owning plugin.
	 */
	public FixedMetadataValue(JavaPlugin owner, Object value){ this.value = value; }
	public String asString(){ return String.valueOf(value); }
}
