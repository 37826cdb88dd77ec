/*
 * Models one named parkour course: its spawn and the players currently in it. Joining adds the
 * player to the list, teleports them to the spawn and tags them with intrr metadata holding the
 * course name. Leaving removes the list entry and the tag. Courses compare and hash by name alone.
 */
package taltaria.templerunreloaded.common.parkour;

import taltaria.templerunreloaded.common.LocationUtil;
import taltaria.templerunreloaded.common.TempleRunReloaded;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class Parkour{
	private String name;
	private Location spawn;
	private TempleRunReloaded plugin;
	private List<Player> players = new ArrayList<Player>();
	
	public Parkour(String name, Location spawn, TempleRunReloaded plugin){
		this.name = name;
		this.spawn = spawn;
		this.plugin = plugin;
	}
	
	public static Parkour load(FileConfiguration config, String name, TempleRunReloaded plugin){
		// Reads the spawn saved under save.parkour.<name>.spawn in LocationUtil's text form.
		return new Parkour(name, LocationUtil.StringToLoc(config.getString("save.parkour."+name+".spawn")), plugin);
	}
	
	public String getName(){
		return name;
	}
	
	public Location getSpawn(){
		return spawn;
	}
	
	public void join(Player player){
		players.add(player);
		player.teleport(spawn);
		player.setMetadata("intrr", new FixedMetadataValue(plugin, name));
	}
	
	public void leave(Player player){
		players.remove(player);
		player.removeMetadata("intrr", plugin);
	}
	
	public void kickall(){
		// Iterates over a copy because leave removes from players during the loop, which would
		// otherwise break the list's iterator.
		for(Player p : new ArrayList<Player>(players)){
			leave(p);
		}
	}
	
	@Override
	public boolean equals(Object o){
		return o instanceof Parkour && ((Parkour) o).name.equals(name);
	}
	
	@Override
	public int hashCode(){
		return name.hashCode();
	}
}
