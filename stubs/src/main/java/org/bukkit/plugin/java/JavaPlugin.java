// Stand-in of the Bukkit server API
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private FileConfiguration config;
	private boolean enabled;

	// Called by the server
	public final void init(Server server, File dataFolder){
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable(){
	}

	public final boolean isEnabled(){
		return enabled;
	}

	// Turning on runs onEnable
	public final void setEnabled(boolean enabled){
		this.enabled = enabled;
		// Bukkit also runs onDisable when a plugin is turned off, but this stub does nothing then.
		if(enabled){
			onEnable();
		}
	}

	public Server getServer(){
		return server;
	}

	public PluginLoader getPluginLoader(){
		return server.getPluginManager();
	}

	// Read once, over the bundled config.yml
	public FileConfiguration getConfig(){
		try {
			if(config == null){
				config = new FileConfiguration(configFile.exists() ? Files.readString(configFile.toPath()) : "", bundledConfig());
			}
			return config;
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Only when no file is there yet
	public void saveDefaultConfig(){
		try {
			if(!configFile.exists()){
				configFile.getParentFile().mkdirs();
				Files.writeString(configFile.toPath(), bundledConfig());
			}
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private String bundledConfig() throws IOException {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			return new String(in.readAllBytes());
		}
	}
}
