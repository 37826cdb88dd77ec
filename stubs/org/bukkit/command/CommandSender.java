// Stand-in: Bukkit's CommandSender, the console too.
package org.bukkit.command;

public interface CommandSender{
	void sendMessage(String message);
}
