/*
 * Starts the plug-in on a server of each listed version, types lines at its console and compares
 * what the server prints. start makes a fresh folder, optionally seeds config.yml, and creates the
 * server and plug-in that type then drives. type clears the shared buffer first, so each assertion
 * sees only its own lines. LEGACY versions are checked for every command, MODERN ones only for /s
 * and the /gm usage.
 */
package belneVik.minecraft.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Main as the stand-in server loads and enables it, with lines typed at the server's console. */
public class MainTest {

    /**
     * Versions whose executors send messages and check permissions in the tests below.
     */
    private static final List<String> LEGACY = Arrays.asList("v1_8_R1", "v1_9_R1", "v1_10_R1", "v1_11_R1", "v1_12_R1");

    /**
     * Versions whose executors, by the last test, change the mode on /s without a message and
     * answer /gm 1 with the usage alone.
     */
    private static final List<String> MODERN = Arrays.asList("v1_13_R1", "v1_14_R1", "v1_15_R1", "v1_16_R1");

    private static final String REFUSED = "[Steve] \u00A7cI'm sorry, but you do not have permission to perform this command."
            + " Please contact the server administrator if you believe that this is in error.";

    /**
     * Printed by PluginCommand.execute when the executor returns false or is missing.
     */
    private static final String GM_USAGE = "[Steve] /gm <0|1|2|3|survival|creative|adventure|spectator>";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * JUnit makes a new MainTest for each test method, so each test has its own buffer; every
     * server the test starts prints here, and only type clears it.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private CraftServer server;

    private JavaPlugin plugin;

    /** Starts the server of that version in a new folder, holding config.yml when it is given, with the plug-in. */
    private File start(String version, String config) throws Exception {
        File folder = temp.newFolder();
        if (config != null) {
            File file = new File(folder, "plugins/GamemodeChanger/config.yml");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        // Autoflush makes each println reach the buffer at once; a version with no class of its
        // own gets the base CraftServer.
        server = CraftServer.create(version, folder, new PrintStream(output, true, "UTF-8"));
        plugin = server.loadPlugin(getClass().getClassLoader());
        return folder;
    }

    /** The lines that the server prints while it takes these console lines. */
    private List<String> type(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            // handle first runs the tasks queued by runTask, so a task queued by the last line
            // here runs only at the next handle.
            server.handle(line);
        }
        // When nothing was printed the list still holds one empty string, since "".split returns
        // [""].
        return Arrays.asList(output.toString("UTF-8").split(System.lineSeparator()));
    }

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), "UTF-8");
    }

    private static List<String> changed(String player, String mode) {
        return Arrays.asList("[" + player + "] game mode: " + mode.toUpperCase(), "[" + player + "] \u00A76Your gamemode changed to " + mode);
    }

    @Test
    public void startBindsTheExecutorOfTheServerVersionAndWritesTheConfigs() throws Exception {
        List<String> versions = new ArrayList<>(LEGACY);
        versions.addAll(MODERN);
        for (String version : versions) {
            File folder = start(version, null);
            // substring(1) drops the leading v, so v1_8_R1 expects CommandManager_1_8_R1.
            Class<?> executor = Class.forName("belneVik.minecraft.plugin.versions.CommandManager_" + version.substring(1));
            for (String command : new String[] {"s", "gm", "gmc-info"}) {
                assertEquals(version, executor, plugin.getCommand(command).getExecutor().getClass());
            }
            assertEquals(version, read(Paths.get(getClass().getResource("/config.yml").toURI())),
                    read(new File(folder, "plugins/GamemodeChanger/config.yml").toPath()));
            assertTrue(version, YamlConfiguration.loadConfiguration(new File(folder, "plugins/bStats/config.yml")).isSet("serverUuid"));
        }
    }

    @Test
    public void startOnAnUnsupportedServerBindsNothing() throws Exception {
        // The buffer is not reset after start, so it still holds the whole log of creating the
        // server and enabling the plug-in.
        File folder = start("unknown", null);
        assertTrue(output.toString("UTF-8").contains("[SEVERE] [GamemodeChanger] Failed to setup BelneVik! Running non-compatible version!"));
        assertNull(plugin.getCommand("s").getExecutor());
        assertFalse(new File(folder, "plugins/GamemodeChanger/config.yml").exists());
    }

    @Test
    public void sTogglesSurvivalAndSpectator() throws Exception {
        for (String version : LEGACY) {
            start(version, null);
            List<String> toggled = new ArrayList<>(changed("Steve", "spectator"));
            toggled.addAll(changed("Steve", "survival"));
            // Steve joins in survival, so two /s go to spectator and back.
            assertEquals(version, toggled, type("Steve /s", "Steve /s"));
            type("op Steve", "Steve /gm 1", "deop Steve");
            // Now in creative and no longer op, /s changes nothing and only the usage is printed.
            assertEquals(version, Arrays.asList("[Steve] /s"), type("Steve /s"));

            // A new server in a new folder: Steve rejoins in survival without op, and the seeded
            // s-enabled: false makes /s need op.
            File folder = start(version, "s-enabled: false\n");
            assertEquals(version, Arrays.asList(REFUSED, "[Steve] /s"), type("Steve /s"));
            type("op Steve");
            assertEquals(version, changed("Steve", "spectator"), type("Steve /s"));
            assertEquals(version, "s-enabled: false\n", read(new File(folder, "plugins/GamemodeChanger/config.yml").toPath()));
        }
    }

    @Test
    public void gmSetsTheModeOfANumberOrName() throws Exception {
        String[] arguments = {"1", "2", "3", "0", "CREATIVE", "Adventure", "spectator", "survival"};
        String[] modes = {"creative", "adventure", "spectator", "survival"};
        for (String version : LEGACY) {
            start(version, null);
            assertEquals(version, Arrays.asList(REFUSED, GM_USAGE), type("Steve /gm 1"));
            assertEquals(version, Arrays.asList(GM_USAGE), type("perm Steve gamemode.command.gm", "Steve /gm"));
            for (int i = 0; i < arguments.length; i++) {
                // i % 4 pairs "1" and "CREATIVE" with creative, and so on, so names are matched in
                // any case; each mode differs from the one before, so every call prints both
                // lines.
                assertEquals(version, changed("Steve", modes[i % 4]), type("Steve /gm " + arguments[i]));
            }
        }
    }

    @Test
    public void gmcInfoShowsTheVersion() throws Exception {
        for (String version : LEGACY) {
            start(version, null);
            assertEquals(version, Arrays.asList(REFUSED), type("Steve /gmc-info"));
            assertEquals(version, Arrays.asList("[Steve] \u00A7fGamemode Changer Version: 1.1.1"), type("perm Steve gamemode.command.info", "Steve /gmc-info"));
        }
    }

    @Test
    public void theConsoleIsRefused() throws Exception {
        for (String version : LEGACY) {
            start(version, null);
            // A line with no player name is run by the console, which is refused before the usage.
            assertEquals(version, Arrays.asList("[CONSOLE] \u00A7cYou can't use this command on console!", "[CONSOLE] /gmc-info"), type("gmc-info"));
        }
    }

    @Test
    public void newerExecutorsOnlyToggleSurvivalAndSpectator() throws Exception {
        for (String version : MODERN) {
            start(version, null);
            // Only the server's echoes: no plug-in message follows either change.
            assertEquals(version, Arrays.asList("[Steve] game mode: SPECTATOR", "[Steve] game mode: SURVIVAL"), type("Steve /s", "Steve /s"));
            assertEquals(version, Arrays.asList(GM_USAGE), type("Steve /gm 1"));
        }
    }
}
