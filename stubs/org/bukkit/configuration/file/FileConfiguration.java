// Stand-in: Bukkit's FileConfiguration: a YAML file of dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	private final File file;
	/**
	 * Keys are whole dotted paths in one flat map, so save.parkour.a.spawn is a single YAML key
	 * here, while Bukkit nests one section per dot.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private String header = "";
	private boolean copyDefaults;

	public FileConfiguration(File file){
		this.file = file;
		try(Reader in = file.exists() ? new FileReader(file) : new StringReader("{}")){
			values.putAll(new Yaml().<Map<String, Object>>load(in));
		}catch(IOException e){ throw new UncheckedIOException(e); }
	}

	public FileConfiguration options(){ return this; }
	public void header(String header){ this.header = header; }
	public void copyDefaults(boolean copyDefaults){ this.copyDefaults = copyDefaults; }
	public void set(String path, Object value){ values.put(path, value); }
	public void addDefault(String path, Object value){ defaults.put(path, value); }
	public boolean contains(String path){ return values.containsKey(path); }
	private Object get(String path){ return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public String getString(String path){ return (String) get(path); }
	public boolean getBoolean(String path){ return Boolean.TRUE.equals(get(path)); }
	public List<?> getList(String path){ return (List<?>) get(path); }

	public void save(){
		Map<String, Object> all = new LinkedHashMap<String, Object>(values);
		if(copyDefaults){
			defaults.forEach(all::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try(Writer out = new FileWriter(file)){
			out.write(header.replaceAll("(?m)^", "# ") + "\n" + new Yaml().dump(all));
		}catch(IOException e){ throw new UncheckedIOException(e); }
	}
}
