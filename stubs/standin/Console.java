/*
 * The stand-in server's console: enables the plug-in that plugin.yml names, with plugins/<name>/
 * below the folder it starts in, and PlaceholderAPI unless given no-papi; then plays the part of
 * the console and the players, line by line (see README).
 */
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Creates the plug-in by reflection from the class named as main in plugin.yml on the class path,
 * rather than loading jars from the plugins folder as a server does.
 */
public final class Console {
    private final Server server;
    private final CommandSender console = new CommandSender("CONSOLE", null);
    private final JavaPlugin plugin;

    public Console(File folder, boolean papi, PrintStream out) throws Exception {
        server = new Server(out);
        Bukkit.setServer(server);
        if (papi) server.getPluginManager().addPlugin(new PlaceholderAPI());
        PluginDescriptionFile description = new PluginDescriptionFile(
                new InputStreamReader(Console.class.getResourceAsStream("/plugin.yml"), UTF_8));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
        description.getCommands().forEach(name -> server.commands().put(name, new PluginCommand(plugin)));
        server.getPluginManager().addPlugin(plugin);
        server.getPluginManager().enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), !List.of(args).contains("no-papi"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line = in.readLine(); line != null && console.handle(line); line = in.readLine()) {}
        console.stop();
    }

    /** Disables the plug-in, as stop or the end of input does, and shows the links left. */
    public void stop() {
        server.getPluginManager().disablePlugin(plugin);
        handle("links");
    }

    /** Runs one line; false when it is stop. */
    public boolean handle(String line) {
        line = line.stripLeading();
        // Single spaces, so tab keeps a trailing space as an empty last argument.
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "stop" -> { return false; }
                case "join" -> {
                    List<String> names = List.of(line.trim().split(" +"));
                    server.getOnlinePlayers().add(new Player(names.get(1), Set.copyOf(names.subList(2, names.size()))));
                }
                case "tab" -> server.print("tab: " + run(sender(words[1]), words[2].substring(1), true));
                case "click" -> {
                    var event = new InventoryClickEvent(player(words[1]).getOpenInventory(), Integer.parseInt(words[2]));
                    server.getPluginManager().callEvent(event);
                    server.print("* " + words[1] + " clicked " + words[2] + (event.isCancelled() ? " (cancelled)" : ""));
                }
                case "papi" -> server.print(PlaceholderAPI.setPlaceholders(player(words[1]), words[2]));
                case "links" -> server.print("server links: " + server.getServerLinks().getLinks());
                default -> {
                    // A server console takes commands without a slash; here one is needed, else a
                    // first word followed by a slashed command names the player who runs it.
                    if (line.startsWith("/")) {
                        run(console, line.substring(1), false);
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        run(player(words[0]), line.substring(words[0].length() + 2), false);
                    } else if (!line.isBlank()) {
                        server.print("Unknown line: " + line);
                    }
                }
            }
        } catch (Exception e) {
            server.print(e);
        }
        return true;
    }

    /** Runs a typed command, or with tab gives its completions. */
    private List<String> run(CommandSender sender, String typed, boolean tab) {
        String[] words = (tab ? typed : typed.trim()).split(" +", -1);
        // Commands are found by lower-cased name only; aliases and plug-in-prefixed names such as
        // name:command, which Bukkit accepts, are unknown here.
        PluginCommand command = server.commands().get(words[0].toLowerCase(Locale.ROOT));
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (tab) return command == null ? List.of() : command.tabComplete(sender, words[0], args);
        if (command == null) sender.sendMessage("Unknown command.");
        else command.execute(sender, words[0], args);
        return null;
    }

    private CommandSender sender(String name) {
        return name.equals("console") ? console : player(name);
    }

    private Player player(String name) {
        return server.getOnlinePlayers().stream().filter(player -> player.getName().equals(name))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No player " + name + " is online."));
    }
}
