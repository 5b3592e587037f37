// Stand-in of the Bukkit server API
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginLoader {
	void disablePlugin(JavaPlugin plugin);
}
