// Stand-in of the Bukkit server: loads <folder>/plugins/*.jar, then fires the hits typed in
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.EnumSet;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File plugins = new File(args[0], "plugins");
		for(File jar : plugins.listFiles((dir, name) -> name.endsWith(".jar"))){
			server.load(plugins, new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		for(Scanner in = new Scanner(System.in); in.hasNextLine();){
			String line = in.nextLine();
			try {
				System.out.println("Damage: " + server.hit(line));
			}catch (IllegalArgumentException e) {
				System.out.println("Cannot read: " + line);
			}
		}
	}

	// Enables the main class that plugin.yml names, with data folder plugins/<name>
	public JavaPlugin load(File plugins, ClassLoader loader) throws Exception {
		Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(plugins, description.get("name")));
		// Bukkit runs the plugin's onLoad before enabling it, but this stub has no onLoad step.
		plugin.setEnabled(true);
		return plugin;
	}

	// Fires "DAMAGER [SHOOTER] DAMAGE" and returns the damage the hit deals now
	public int hit(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		EntityType type = EntityType.valueOf(words[0]);
		EntityType shooter = words.length > 2 ? EntityType.valueOf(words[1]) : null;
		boolean projectile = EnumSet.of(EntityType.ARROW, EntityType.FIREBALL, EntityType.SMALL_FIREBALL).contains(type);
		if(words.length > (projectile ? 3 : 2)){
			throw new IllegalArgumentException(line);
		}
		Entity damager = projectile ? new Shot(type, shooter == null ? null : () -> shooter) : () -> type;
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, Integer.parseInt(words[words.length - 1]));
		pluginManager.callEvent(event);
		return event.getDamage();
	}

	private record Shot(EntityType getType, Entity getShooter) implements Projectile {
	}
}
