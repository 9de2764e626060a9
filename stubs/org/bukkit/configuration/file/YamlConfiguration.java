// Stand-in for the server API's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		// Drops every error without logging, leaving an empty root; the real one logs read and
		// parse errors before returning.
		try { config.load(file); } catch (Exception e) {}
		return config;
	}
	public void load(File file) throws IOException {
		try (Reader in = new FileReader(file)) { root = new Yaml().load(in); }
	}
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) { new Yaml().dump(root, out); }
	}
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		map.put(keys[keys.length - 1], value);
	}
	public int getInt(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
