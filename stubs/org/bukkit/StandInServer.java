// Stand-in for the game server: runs the plug-in and plays standard input as one player.
package org.bukkit;

import java.io.*;
import java.util.Arrays;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer{

	public static void main(String[] args) throws Exception{
		String main = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml")).getMain();
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		PluginManager manager = Bukkit.getPluginManager();
		plugin.onEnable();
		World world = Bukkit.getWorld("world");
		Player player = new Player("Steve", new Location(world, 0, 64, 0, 0, 0), "trr.admin", "trr.default");
		manager.callEvent(new PlayerJoinEvent(player));
		// Until a sign line is read, click passes a block whose state is null, which Bukkit's
		// getState does not return.
		Block block = new Block(null);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			String[] w = line.trim().split(" +");
			if(w[0].equals("sign")){
				SignChangeEvent event = new SignChangeEvent(player, Arrays.copyOf((line.trim().substring(4).trim() + "|||").split("\\|", -1), 4));
				manager.callEvent(event);
				block = new Block(new Sign(event.getLines()));
			}else if(w[0].equals("click")){
				manager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			}else if(w[0].equals("tp")){
				player.teleport(new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), 0, 0));
			}else if(w[0].equals("console")){
				plugin.onCommand(System.out::println, null, w[1], Arrays.copyOfRange(w, 2, w.length));
			}else{
				plugin.onCommand(player, null, w[0], Arrays.copyOfRange(w, 1, w.length));
			}
		}
		manager.disablePlugin(plugin);
	}
}
