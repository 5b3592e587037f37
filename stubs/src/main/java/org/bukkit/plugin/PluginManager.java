// Stand-in of the Bukkit server API
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager implements PluginLoader {

	private final Map<Listener, JavaPlugin> listeners = new HashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.put(listener, plugin);
	}

	public void disablePlugin(JavaPlugin plugin){
		plugin.setEnabled(false);
		listeners.values().removeIf(plugin::equals);
	}

	// To each @EventHandler method that takes the event
	public void callEvent(Object event) throws ReflectiveOperationException {
		// Unlike Bukkit, handlers run without EventPriority order, and handler exceptions
		// propagate instead of being logged.
		for(Listener l : listeners.keySet()){
			for(Method m : l.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)){
					m.invoke(l, event);
				}
			}
		}
	}
}
