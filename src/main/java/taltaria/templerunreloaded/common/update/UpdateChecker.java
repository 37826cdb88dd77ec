/*
 * Compares the RSS feed's version with the plugin's, one numeric part at a time, to tell whether a
 * newer release is out; an unreadable feed counts as current.
 */
package taltaria.templerunreloaded.common.update;

import taltaria.templerunreloaded.common.TempleRunReloaded;

import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

public class UpdateChecker{
	
	// The first item's title, or null when the feed can't be read.
	public static String getLastVersion(String url){
		try{
			return XPathFactory.newInstance().newXPath().evaluate("//item/title", new InputSource(url));
		}
		catch(XPathExpressionException e){
			return null;
		}
	}
	
	public static boolean isOutdated(TempleRunReloaded plugin){
		String last = getLastVersion("http://dev.bukkit.org/bukkit-plugins/temple-run-reloaded/files.rss");
		if(last == null){
			return false;
		}
		// The feed version is whatever follows the first v, e.g. v1.0.1 gives 1, 0, 1.
		String[] latest = last.substring(last.indexOf("v") + 1).split("\\."), current = plugin.getDescription().getVersion().split("\\.");
		for(int i = 0; i < latest.length || i < current.length; i++){
			// Missing parts count as 0, and the first unequal part decides, e.g. 1.0.1 against 1.0
			// is outdated.
			int a = i < latest.length ? Integer.parseInt(latest[i]) : 0, b = i < current.length ? Integer.parseInt(current[i]) : 0;
			if(a != b){
				return a > b;
			}
		}
		return false;
	}
}
