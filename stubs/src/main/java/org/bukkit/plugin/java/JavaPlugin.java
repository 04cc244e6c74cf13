// Stand-in for the Bukkit API's JavaPlugin: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();

    private PluginDescriptionFile description;

    private File dataFolder;

    private ClassLoader classLoader;

    private FileConfiguration config;

    private boolean enabled;

    /**
     * What the server does to a plug-in it has loaded: binds it to its plugin.yml, its data folder
     * and its class loader, makes the commands of its plugin.yml, then enables it.
     */
    public final void enable(PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), (String) usage));
        }
        getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        enabled = true;
        onEnable();
    }

    public void onEnable() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    /** The command of this plug-in's plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** config.yml of the data folder, over the defaults of the plug-in's own config.yml. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            try (InputStream defaults = classLoader.getResourceAsStream("config.yml")) {
                if (defaults != null) {
                    config.addDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
                }
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Could not read the defaults of config.yml", e);
            }
        }
        return config;
    }

    /** Writes the plug-in's own config.yml into the data folder when no config.yml is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            }
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config.yml to " + file, e);
        }
    }
}
