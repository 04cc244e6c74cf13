// Stand-in for the Bukkit API's FileConfiguration: top-level keys with their values and defaults.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

    final Map<String, Object> values = new LinkedHashMap<>();

    final Map<String, Object> defaults = new LinkedHashMap<>();

    public abstract FileConfigurationOptions options();

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** Takes every value of the given configuration as a default. */
    public void addDefaults(FileConfiguration defaults) {
        this.defaults.putAll(defaults.values);
    }

    /** Whether the path has a value of its own, a default aside. */
    public boolean isSet(String path) {
        return values.containsKey(path);
    }

    /** The value of the path, else its default, else null. */
    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** The path's own value when it is a boolean, else def. */
    public boolean getBoolean(String path, boolean def) {
        Object value = values.get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
