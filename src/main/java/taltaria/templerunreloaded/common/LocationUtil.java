/*
 * Converts a Location to one line of text and back, so a spawn fits in a single config string.
 */
package taltaria.templerunreloaded.common;

import org.bukkit.Bukkit;
import org.bukkit.Location;

// A location as text: world,x,y,z,yaw,pitch
public class LocationUtil{
	
	public static String LocationToString(Location loc){
		return loc.getWorld().getName()+","+loc.getX()+","+loc.getY()+","+loc.getZ()+","+loc.getYaw()+","+loc.getPitch();
	}
	
	public static Location StringToLoc(String s){
		String[] p = s.split(",");
		// Reads the parts in LocationToString's order, e.g. w,1.0,2.0,3.0,0.0,0.0 gives world w at
		// 1, 2, 3.
		return new Location(Bukkit.getWorld(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3]), Float.parseFloat(p[4]), Float.parseFloat(p[5]));
	}
}
