// Stand-in: Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor{
	/**
	 * Only four of Bukkit's colors are defined here.
	 */
	DARK_RED('4'), DARK_GRAY('8'), GREEN('a'), RESET('r');

	private final char code;

	ChatColor(char code){ this.code = code; }
	@Override
	public String toString(){ return "\u00a7" + code; }
}
