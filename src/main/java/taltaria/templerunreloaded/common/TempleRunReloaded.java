/*
 * Runs the plugin: it keeps the in-memory list of parkours, restores that list from the config on
 * enable, writes it back on disable, and handles the /trr sub-commands. On enable the listener is
 * registered, setDefaults fills config defaults, and then loadConfig rebuilds the list from
 * "save.parkours". On disable, players are kicked from every parkour and each parkour's name and
 * spawn are written under "save.parkour.<name>.spawn". Commands and the listener share the list
 * and look parkours up by name through getParkourByName. Player metadata holds two values:
 * "trrspawn" is a player's chosen spawn for creation, and "intrr" is the name of the parkour the
 * player is in.
 */
package taltaria.templerunreloaded.common;

import taltaria.templerunreloaded.common.parkour.Parkour;
import taltaria.templerunreloaded.common.sign.MainListener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class TempleRunReloaded extends JavaPlugin{

	/**
	 * Registered parkours in creation or load order; lookups scan it linearly and match names
	 * exactly, so case matters.
	 */
	private List<Parkour> parkours = new ArrayList<Parkour>();
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = getDescription();
        getLogger().info(pdfFile.getName() + "Disabled !");
        List<String> names = new ArrayList<String>();
        // Lets defaults added through addDefault in setDefaults be written out by saveConfig along
        // with the parkour data.
        getConfig().options().copyDefaults(true);
        for(Parkour p : parkours){
        	// Players are removed from each parkour before its state is saved.
        	p.kickall();
        	names.add(p.getName());
        	getConfig().set("save.parkour."+p.getName()+".spawn", LocationUtil.LocationToString(p.getSpawn()));
        }
        // loadConfig iterates this name list on the next enable, so a parkour missing from it is
        // not reloaded.
        getConfig().set("save.parkours", names);
        saveConfig();
	}
	
	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = getDescription();
        getLogger().info(pdfFile.getName() + "Enabled !");
        Bukkit.getPluginManager().registerEvents(new MainListener(this), this);
        // Defaults go in before loadConfig reads the config.
        setDefaults();
        loadConfig();
	}
	
	public void loadConfig(){
		// Clearing first keeps a repeated call from duplicating entries.
		parkours.clear();
        if(getConfig().getList("save.parkours") != null && getConfig().getList("save.parkours").size()>0){
	        // Only the first element's type is checked before the unchecked cast; an absent or
	        // empty list loads nothing.
	        if(getConfig().getList("save.parkours").get(0) instanceof String){
	        	List<String> names = (List<String>) getConfig().getList("save.parkours");
		        for(String s : names){
		        	registerParkour(Parkour.load(getConfig(), s, this));
		        }
	        }
        }
	}
	
	public void registerParkour(Parkour parkour){
		// Duplicate detection relies on Parkour's equals; createParkour does no such check, so
		// unique names there come from the create command.
		if(!parkours.contains(parkour)){
			parkours.add(parkour);
		}
	}
	
	public void setDefaults(){
		getConfig().options().header("Welcome to the Temple Run Reloaded config file!");
        // Set only when absent, so a value the server owner edited survives a restart.
        if(!getConfig().contains("default-speed")){
            getConfig().set("default-speed", 3);
        }

        getConfig().addDefault("update-checker", true);
        getConfig().addDefault("kick-afk", true);
        saveConfig();
	}
	
	public void createParkour(String name ,Location loc){
		parkours.add(new Parkour(name,loc,this));
	}
	
	/**
	 * Returns the first exact, case-sensitive name match, or null when there is none; callers
	 * null-check before using it.
	 */
	public Parkour getParkourByName(String name){
			for(Parkour p : parkours){
			if(p.getName().equals(name)){
				return p;
			}
		}
		return null;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,String[] args) {
		if(sender instanceof Player){
			Player player = (Player) sender;
			if(commandLabel.equals("trr")){
				if(args.length > 0){
					// Each branch tests its permission in the same condition, so a player lacking
					// it falls through to "Unknown sub-command".
					if(args[0].equalsIgnoreCase("spawn") && player.hasPermission("trr.admin")){
						// The spawn is kept as a string in metadata until create reads it back; it
						// is not written to the config here.
						player.setMetadata("trrspawn", new FixedMetadataValue(this, LocationUtil.LocationToString(player.getLocation())));
						ChatUtil.sendMessage(player, "Spawn set to your location");
						return true;
					}
					else if(args[0].equalsIgnoreCase("create") && player.hasPermission("trr.admin")){
						if(player.hasMetadata("trrspawn")){
							if(args.length > 1){
								if(getParkourByName(args[1]) == null){
									// Example: after /trr spawn, /trr create lava builds parkour
									// "lava" at that stored location, unless the name is already
									// taken.
									createParkour(args[1], LocationUtil.StringToLoc(player.getMetadata("trrspawn").get(0).asString()));
									ChatUtil.sendMessage(player, "Parkour created!");
									return true;
								}
								else{
									ChatUtil.sendMessage(player, "A parkour with this name already exist");
								}
							}
							else{
								ChatUtil.sendMessage(player, "You must precize a parkour name");
							}
						}
						else{
							ChatUtil.sendMessage(player, "You must first select a spawn location");
						}
					}
					else if(args[0].equalsIgnoreCase("remove") && player.hasPermission("trr.admin")){
						if(args.length > 1){
							if(getParkourByName(args[1]) != null){
								getParkourByName(args[1]).kickall();
								// Players are kicked before the parkour leaves the list; a spawn
								// entry written by an earlier disable stays in the config, but the
								// name list rewritten on disable no longer includes it.
								parkours.remove(getParkourByName(args[1]));
								ChatUtil.sendMessage(player, "Parkour removed!");
								return true;
							}
							else{
								ChatUtil.sendMessage(player, "This parkour doesn't exist");
							}
						}
						else{
							ChatUtil.sendMessage(player, "You must precize a parkour name");
						}
					}
					else if(args[0].equalsIgnoreCase("join") && player.hasPermission("trr.default")){
						if(args.length > 1){
							// A player with "intrr" metadata is refused, even when asking for a
							// different parkour.
							if(!player.hasMetadata("intrr")){
								if(getParkourByName(args[1]) != null){
									getParkourByName(args[1]).join(player);
									ChatUtil.sendMessage(player, "You joined the game!");
									return true;
								}
								else{
									ChatUtil.sendMessage(player, "This parkour doesn't exist");
								}
							}
							else{
								ChatUtil.sendMessage(player, "You are already on a parkour");
							}
						}
						else{
							ChatUtil.sendMessage(player, "You must precize a parkour name");
						}
					}
					else if(args[0].equalsIgnoreCase("leave") && player.hasPermission("trr.default")){
						if(player.hasMetadata("intrr")){
							// The "intrr" value is used as the parkour name; a successful leave
							// still reaches the final return false.
							getParkourByName(player.getMetadata("intrr").get(0).asString()).leave(player);
							ChatUtil.sendMessage(player, "You left the game");
						}
						else{
							ChatUtil.sendMessage(player, "You're not in-game");
						}
					}
					else{
						ChatUtil.sendMessage(player, "Unknown sub-command");
					}
				}
				else{
					ChatUtil.sendMessage(player, "Unknown sub-command");
				}
			}
		}
		else{
			sender.sendMessage("Sorry but only players can use Temple Run Reloaded commands");
		}
		return false;
	}
	
}
