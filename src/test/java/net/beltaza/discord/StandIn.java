/* Shared test set-up: the plug-in on the stand-in server in a folder, driven by console lines. */
package net.beltaza.discord;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Console;

final class StandIn {
    static final String[] LINK = {"link: \"\"", "link: \"https://discord.gg/abc\""};

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Path dir;
    private final boolean papi;
    Console console;

    /** The server starts with the first run; settings edits write settings.yml before. */
    StandIn(Path dir, boolean papi, String... settings) {
        this.dir = dir;
        this.papi = papi;
        if (settings.length > 0) write("settings.yml", settings);
    }

    /** Writes a plug-in file: the bundled one with each {old, new} pair of edits replaced. */
    void write(String file, String... edits) {
        try {
            String text = new String(getClass().getResourceAsStream("/" + file).readAllBytes(), UTF_8);
            for (int i = 0; i < edits.length; i += 2) text = text.replace(edits[i], edits[i + 1]);
            Files.createDirectories(dir.resolve("plugins/SKDiscord"));
            Files.writeString(dir.resolve("plugins/SKDiscord/" + file), text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs console lines; what was printed since the last run. */
    String run(String... lines) throws Exception {
        if (console == null) console = new Console(dir.toFile(), papi, new PrintStream(out, true, UTF_8));
        for (String line : lines) console.handle(line);
        String printed = out.toString(UTF_8);
        out.reset();
        return printed;
    }

    static void has(String printed, String... parts) {
        for (String part : parts) assertTrue(printed.contains(part), part + " not in:\n" + printed);
    }
}
