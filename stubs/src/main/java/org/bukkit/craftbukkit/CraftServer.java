// Stand-in for the CraftBukkit server, which can't be had here. A server of this class, with no
// version in its package, is one that the plug-in does not support; the subclasses in
// org.bukkit.craftbukkit.v1_8_R1 ... v1_16_R1 are the servers of those versions. It loads plug-ins
// from their plugin.yml and takes console lines: `op NAME`, `deop NAME`, `perm NAME NODE`,
// `NAME /command args...` (typed by player NAME) and any other line as a command of the console.
// Everything that players and the console are sent is printed as `[NAME] text`, log lines as
// `[LEVEL] [logger] text`.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftServer implements Server, BukkitScheduler {

    private final Logger logger = Logger.getLogger("");

    private final File folder;

    private final PrintStream out;

    private final Sender console = new Sender("CONSOLE");

    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();

    private final List<JavaPlugin> plugins = new ArrayList<>();

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** A server in the given folder that prints to out; it becomes Bukkit's server and takes over the log. */
    public CraftServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }
        Handler handler = new StreamHandler(out, new Formatter() {
            @Override
            public String format(LogRecord record) {
                String name = record.getLoggerName();
                StringWriter text = new StringWriter();
                text.append('[').append(record.getLevel().getName()).append("] ");
                text.append(name == null || name.isEmpty() ? "" : "[" + name + "] ").append(formatMessage(record)).append(System.lineSeparator());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(new PrintWriter(text));
                }
                return text.toString();
            }
        }) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
        logger.addHandler(handler);
        Bukkit.setServer(this);
        logger.info("This server is running " + getName() + " version " + getVersion());
    }

    /** The server of org.bukkit.craftbukkit.VERSION, or of this class when there is none. */
    public static CraftServer create(String version, File folder, PrintStream out) throws ReflectiveOperationException {
        Class<?> type;
        try {
            type = Class.forName(CraftServer.class.getPackage().getName() + "." + version + ".CraftServer");
        } catch (ClassNotFoundException e) {
            type = CraftServer.class;
        }
        return (CraftServer) type.getConstructor(File.class, PrintStream.class).newInstance(folder, out);
    }

    /** `java -jar <this jar> VERSION` in a server folder: loads plugins/*.jar, then reads the console. */
    public static void main(String[] args) throws Exception {
        CraftServer server = create(args.length > 0 ? args[0] : "", new File("."), System.out);
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
        server.logger.info("Stopping server");
        System.exit(0);
    }

    /** Loads and enables every plugins/*.jar, each in a class loader of its own. */
    private void loadPlugins() {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Could not load '" + jar + "'", e);
            }
        }
    }

    /** Loads the plug-in whose plugin.yml the class loader holds, with plugins/NAME as its data folder, and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("no plugin.yml");
            }
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.enable(description, new File(new File(folder, "plugins"), description.getName()), loader);
        return plugin;
    }

    /** Takes one console line; the tasks handed to runTask run first. */
    public void handle(String line) {
        runTasks();
        String[] words = line.trim().split(" +", 2);
        if (words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
            player(words[1]).op = words[0].equals("op");
            console.sendMessage("Made " + words[1] + (words[0].equals("op") ? " a" : " no longer a") + " server operator");
        } else if (words.length == 2 && words[0].equals("perm") && words[1].contains(" ")) {
            String[] node = words[1].split(" +", 2);
            player(node[0]).permissions.add(node[1]);
        } else if (words.length == 2 && words[1].startsWith("/")) {
            dispatchCommand(player(words[0]), words[1].substring(1));
        } else if (!words[0].isEmpty()) {
            dispatchCommand(console, line.trim());
        }
    }

    /** Runs a command line, without its slash, as the sender typed it. */
    private void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command == null) {
                continue;
            }
            try {
                command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
            } catch (Throwable e) {
                logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getDescription().getName(), e);
                sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            }
            return;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** The online player of that name; a player who is not online yet joins, in survival. */
    private CraftPlayer player(String name) {
        return players.computeIfAbsent(name, CraftPlayer::new);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
        return new BukkitTask() {
        };
    }

    private void runTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    /** No player signs in here. */
    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public String getVersion() {
        return getClass().getPackage().getName();
    }

    @Override
    public String getName() {
        return "CraftBukkit";
    }

    private class Sender implements CommandSender {

        private final String name;

        boolean op;

        final Set<String> permissions = new HashSet<>();

        Sender(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public boolean hasPermission(String node) {
            return permissions.contains(node);
        }

        String getName() {
            return name;
        }
    }

    private class CraftPlayer extends Sender implements Player {

        private GameMode gameMode = GameMode.SURVIVAL;

        CraftPlayer(String name) {
            super(name);
        }

        @Override
        public GameMode getGameMode() {
            return gameMode;
        }

        @Override
        public void setGameMode(GameMode mode) {
            if (mode != gameMode) {
                gameMode = mode;
                out.println("[" + getName() + "] game mode: " + mode);
            }
        }
    }
}
