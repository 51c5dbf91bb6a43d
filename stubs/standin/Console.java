/*
 * The stand-in server's console. It loads the plug-in that plugin.yml on the classpath names, with
 * plugins/<name>/ below the folder it starts in, and enables it as a server would; PlaceholderAPI
 * counts as installed unless the argument no-papi is given. Then each line read plays the part
 * of the console or a player.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
    private final Server server;
    private final CommandSender console = new CommandSender("CONSOLE", null);
    private final JavaPlugin plugin;

    public Console(File folder, boolean papi, PrintStream out) throws Exception {
        server = new Server(out);
        Bukkit.setServer(server);
        if (papi) server.getPluginManager().addPlugin(new PlaceholderAPIPlugin());
        PluginDescriptionFile description;
        try (Reader reader = new InputStreamReader(
                Console.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
        description.getCommands().forEach(name -> server.commands().put(name, new PluginCommand(name, plugin)));
        server.getPluginManager().addPlugin(plugin);
        server.getPluginManager().enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), !List.of(args).contains("no-papi"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && console.handle(line); line = in.readLine()) {}
        console.server.getPluginManager().disablePlugin(console.plugin);
        console.handle("links");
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
                    server.print("* " + names.get(1) + " joined");
                }
                case "tab" -> server.print("tab: " + run(sender(words[1]), words[2].substring(1), true));
                case "click" -> {
                    InventoryClickEvent event = new InventoryClickEvent(
                            player(words[1]).getOpenInventory(), Integer.parseInt(words[2].trim()));
                    server.getPluginManager().callEvent(event);
                    server.print("* " + words[1] + " clicked " + words[2] + (event.isCancelled() ? " (cancelled)" : ""));
                }
                case "papi" -> server.print(PlaceholderAPI.setPlaceholders(player(words[1]), words[2]));
                case "links" -> server.print("server links: " + server.getServerLinks().getLinks());
                default -> {
                    if (line.startsWith("/")) {
                        run(console, line.substring(1), false);
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        run(player(words[0]), line.substring(words[0].length() + 2), false);
                    } else if (!line.isBlank()) {
                        server.print("Unknown line: " + line);
                    }
                }
            }
        } catch (NoSuchElementException e) {
            server.print(e.getMessage());
        } catch (Exception e) {
            server.print(e);
        }
        return true;
    }

    /** Runs a typed command, or with tab gives its completions. */
    private List<String> run(CommandSender sender, String typed, boolean tab) {
        String[] words = (tab ? typed : typed.trim()).split(" +", -1);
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
                .findFirst().orElseThrow(() -> new NoSuchElementException("No player " + name + " is online."));
    }
}
