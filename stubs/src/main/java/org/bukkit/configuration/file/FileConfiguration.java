// Stand-in of the Bukkit server API
package org.bukkit.configuration.file;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(String yaml, String defaultsYaml){
		values = read(yaml);
		defaults = read(defaultsYaml);
	}

	private static Map<String, Object> read(String yaml){
		Map<String, Object> map = new Yaml().load(yaml);
		return map == null ? Map.of() : map;
	}

	public FileConfiguration options(){
		return this;
	}

	// true: a key missing from the file reads the bundled value
	public void copyDefaults(boolean value){
		copyDefaults = value;
	}

	// 0 for a key missing from both; a value that is no whole number throws
	public int getInt(String key){
		Object value = copyDefaults ? values.getOrDefault(key, defaults.get(key)) : values.get(key);
		return value == null ? 0 : (Integer) value;
	}
}
