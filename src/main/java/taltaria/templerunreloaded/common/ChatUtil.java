/*
 * Prefixes each message with a gray-bracketed dark red TRR tag, then resets the color before the
 * text.
 */
package taltaria.templerunreloaded.common;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtil{
	
	public static void sendMessage(Player player, String message){
		player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "TRR" + ChatColor.DARK_GRAY + "] " + ChatColor.RESET + message);
	}
}
