// Stand-in: Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

	public void registerEvents(Listener listener, JavaPlugin plugin){ listeners.put(listener, plugin); }

	public void callEvent(Object event){
		for(Listener listener : listeners.keySet()){
			for(Method m : listener.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)){
					try{
						m.invoke(listener, event);
					}catch(ReflectiveOperationException e){
						// A failing handler is rethrown here; Bukkit logs the failure and
						// continues.
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	public void disablePlugin(JavaPlugin plugin){
		plugin.onDisable();
		listeners.values().removeIf(p -> p == plugin);
	}
}
