/*
 * Connects the plugin to player actions: it tells admins about updates when they join, turns a
 * placed "[trr j]" sign into a join sign, and lets players join a parkour by right-clicking such a
 * sign. The sign text written in onBlockPlaced is the exact text onInteract matches, so both must
 * change together. Parkours are found through the plugin's getParkourByName.
 */
package taltaria.templerunreloaded.common.sign;

import taltaria.templerunreloaded.common.ChatUtil;
import taltaria.templerunreloaded.common.TempleRunReloaded;
import taltaria.templerunreloaded.common.update.UpdateChecker;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class MainListener implements Listener{
	/**
	 * Plugin used for config, version and parkour lookups.
	 */
	TempleRunReloaded instance;
	
	public MainListener(TempleRunReloaded plugin) {
		instance = plugin;
	}
	
	@EventHandler
	  public void onPlayerLogIn(PlayerJoinEvent event) {
	    // Because of short-circuit order, isOutdated runs only for players with trr.admin while
	    // "update-checker" is true.
	    if (!event.getPlayer().hasPermission("trr.admin") || !instance.getConfig().getBoolean("update-checker") || !UpdateChecker.isOutdated(instance)) {
	      return;
	    }

	    ChatUtil.sendMessage(event.getPlayer(), "A new version is available:");
	    String newVersion = UpdateChecker.getLastVersion("http://dev.bukkit.org/bukkit-plugins/temple-run-reloaded/files.rss");
	    // Keeps the text after the first "v"; for "title v1.3" this gives "1.3", and with no "v"
	    // indexOf returns -1, so the whole string is kept.
	    newVersion = newVersion.substring(newVersion.indexOf("v") + 1);
	    event.getPlayer().sendMessage("Current: v" + ChatColor.DARK_RED + instance.getDescription().getVersion() + ChatColor.RESET + "  Last: v" + ChatColor.GREEN + newVersion);
	    event.getPlayer().sendMessage("Get it here:");
	    event.getPlayer().sendMessage("http://dev.bukkit.org/bukkit-plugins/temple-run-reloaded/files");
	    event.getPlayer().sendMessage(ChatColor.DARK_GRAY + "Update Checker can be disabled in the config.yml");
	}
	
	@EventHandler
	public void onBlockPlaced(SignChangeEvent event){
		if(event.getPlayer().hasPermission("trr.admin")){
			String[] lines = event.getLines().clone();
			if(lines[0].startsWith("[trr j]")){
				if(lines[1].length() > 0){
					if(instance.getParkourByName(lines[1]) != null){
						event.setLine(0, "");
						event.setLine(1, ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Join" + ChatColor.DARK_GRAY + "]");
						// The name moves from the second line to the third, which onInteract
						// reads.
						event.setLine(2, lines[1]);
						event.setLine(3, "");
						ChatUtil.sendMessage(event.getPlayer(), "Sign created");
					}
					else{
						ChatUtil.sendMessage(event.getPlayer(), "Unknown parkour: "+lines[1]);
					}
				}
				else{
					ChatUtil.sendMessage(event.getPlayer(), "You must precize a parkour");
				}
			}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		// Players already in a parkour cannot join another through a sign.
		if(!player.hasMetadata("intrr")){
			if(player.hasPermission("trr.default")){
				if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
					Block block = event.getClickedBlock();
					if(block.getState() instanceof Sign){
						Sign sign = (Sign) block.getState();
						// Must equal the label built in onBlockPlaced exactly, color codes
						// included, so a plain sign reading "[Join]" does not match.
						if(sign.getLine(1).equals(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Join" + ChatColor.DARK_GRAY + "]")){
							if(instance.getParkourByName(sign.getLine(2)) != null){
								instance.getParkourByName(sign.getLine(2)).join(player);
								ChatUtil.sendMessage(event.getPlayer(), "You joined the game!");
							}
							else{
								ChatUtil.sendMessage(event.getPlayer(), "Unknown parkour");
							}
						}
					}
				}
			}
		}
	}
}
