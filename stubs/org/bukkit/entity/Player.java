// Stand-in: Bukkit's Player: prints what it is sent and its moves.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender{
	private final String name;
	private Location location;
	private final List<String> permissions;
	private final Map<String, List<FixedMetadataValue>> metadata = new HashMap<String, List<FixedMetadataValue>>();

	public Player(String name, Location location, String... permissions){
		this.name = name; this.location = location; this.permissions = Arrays.asList(permissions);
	}
	@Override
	public void sendMessage(String message){ System.out.println("[" + name + "] " + message); }
	public boolean hasPermission(String permission){ return permissions.contains(permission); }
	public Location getLocation(){ return location; }
	public boolean teleport(Location to){
		location = to;
		System.out.println(name + " is now at " + to.getX() + " " + to.getY() + " " + to.getZ());
		return true;
	}
	public void setMetadata(String key, FixedMetadataValue value){ metadata.put(key, Collections.singletonList(value)); }
	public boolean hasMetadata(String key){ return metadata.containsKey(key); }
	public List<FixedMetadataValue> getMetadata(String key){ return metadata.get(key); }
	/**
	 * The owner is ignored and every value under the key goes, while Bukkit removes only that
	 * plugin's value.
	 */
	public void removeMetadata(String key, JavaPlugin owner){ metadata.remove(key); }
}
