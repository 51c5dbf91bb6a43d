/* One test a job, through the plug-in as the stand-in server drives it, then the rules they rest on. */
package net.beltaza.discord;

import static net.beltaza.discord.StandIn.LINK;
import static net.beltaza.discord.StandIn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;

import net.beltaza.discord.lib.platform.Players;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiscordPluginTest {
    @TempDir
    Path dir;

    @Test
    void enable() throws Exception {
        has(new StandIn(dir, true).run("/discord"), "SKDiscord v1.0.0 enabled.",
                "[CONSOLE] §9[Discord] §r§cThe Discord link has not been set yet.");
        StandIn broken = new StandIn(dir.resolve("b"), true);
        broken.write("menu-discord.yml", "menu:", "menu: [");
        String out = broken.run("/discord");
        has(out, "[SEVERE] [SKDiscord] Startup failed - check plugins/SKDiscord/settings.yml", "is disabled");
        assertFalse(out.contains("enabled."));
    }

    @Test
    void userFileIsFilledButNotBelowItsLinks() throws Exception {
        StandIn server = new StandIn(dir, true, LINK[0], LINK[1], "prefix: \"&9[Discord] &r\"", "",
                "    discord:", "    mine:");
        has(server.run(), "1 link(s)");
        assertEquals("[CONSOLE] §9[Discord] §r§aSKDiscord reloaded.\nserver links: [§9Discord https://discord.gg/abc]\n",
                server.run("/discord reload", "links"));
    }

    @Test
    void menuOpens() throws Exception {
        has(new StandIn(dir, true, LINK).run("join Steve skdiscord.use", "Steve /discord"),
                "opens \"§9Discord §8- §7Steve\" (27 slots)", "11: PAPER \"§bJoin our Discord\" [§7https://discord.gg/abc]");
    }

    @Test
    void menuClicks() throws Exception {
        StandIn server = new StandIn(dir, true, LINK);
        server.run("join Steve skdiscord.use", "Steve /discord");
        assertEquals("* Steve hears ui.button.click\n* Steve clicked 0 (cancelled)\n* Steve clicked 30 (cancelled)\n",
                server.run("click Steve 0", "click Steve 30"));
        has(server.run("click Steve 11"), "click\n* Steve closes", "{click https://discord.gg/abc", "pickup\n");
        server.run("Steve /discord");
        has(server.run("click Steve 15"), "* Steve closes");
    }

    @Test
    void inviteInChat() throws Exception {
        has(new StandIn(dir, true, LINK[0], LINK[1], "enabled: true\n\n#", "enabled: false\n\n#")
                .run("join Steve skdiscord.use", "Steve /discord", "/discord"),
                "[Steve] §7Join our Discord, Steve:\n[Steve] §f§bhttps://discord.gg/abc§b {click https://discord.gg/abc"
                + " | hover §7Click to open the invite}\n* Steve hears entity.experience_orb.pickup\n[CONSOLE] §7Join");
        has(new StandIn(dir.resolve("b"), true, "link: \"\"", "link: \" \"").run("/discord"), "link has not been set");
    }

    @Test
    void permissions() throws Exception {
        StandIn server = new StandIn(dir, true);
        server.run("join Steve", "join Alex skdiscord.reload");
        assertEquals("[Steve] §9[Discord] §r§cYou are not allowed to do that.\n".repeat(2),
                server.run("Steve /discord", "Steve /discord reload"));
        has(server.run("Alex /discord reload"), "reloaded");
    }

    @Test
    void reload() throws Exception {
        StandIn server = new StandIn(dir, true, LINK);
        server.run("join Steve skdiscord.use", "Steve /discord");
        server.write("settings.yml", "link: \"\"", "link: \"https://new.gg\"", "&9[", "&6[", "ui.button.click", "pling");
        server.write("menu-discord.yml", "rows: 3", "rows: 2", "slot: 15", "slot: 8");
        has(server.run("/discord reload"), "* Steve closes", "Steve is sent the server links [§9Discord https://new.gg]",
                "§6[Discord] §r§aSKDiscord reloaded.");
        has(server.run("Steve /discord", "click Steve 8"), "(18 slots)", "[§7https://new.gg]", "hears pling\n* Steve closes");
    }

    @Test
    void tabCompletion() throws Exception {
        StandIn server = new StandIn(dir, true);
        server.run("join Steve skdiscord.use");
        assertEquals("tab: [reload]\ntab: [reload]\ntab: []\ntab: []\n", server.run("tab console /discord ",
                "tab console /discord RE", "tab console /discord x", "tab Steve /discord re"));
    }

    @Test
    void placeholders() throws Exception {
        StandIn server = new StandIn(dir, true);
        has(server.run("join Steve"), "PlaceholderAPI hooked");
        assertEquals("not set false true %skdiscord_x%\n",
                server.run("papi Steve %skdiscord_LINK% %skdiscord_set% %skdiscord_Menu% %skdiscord_x%"));
        String out = new StandIn(dir.resolve("b"), false).run("join Steve", "papi Steve %skdiscord_set%");
        assertFalse(out.contains("PlaceholderAPI"));
        has(out, "\n%skdiscord_set%\n");
    }

    @Test
    void serverLinks() throws Exception {
        StandIn server = new StandIn(dir, true, LINK[0], LINK[1], "  links:\n", "  links:\n"
                + "    a: {type: website, url: 'https://a.org'}\n    b: {type: x, url: 'https://b.org'}\n"
                + "    c: {url: 'ftp://c.org'}\n    d: {url: 'https://d.org/%aa'}\n    e: {url: 'http://e'}\n");
        has(server.run(), "b.type 'x' is not", "c.url is", "d.url is", "e.url is", "3 link(s)");
        Bukkit.getServerLinks().addLink("Other", URI.create("https://o.org"));
        server.run("/discord reload", "/discord reload");
        assertEquals("server links: [Other https://o.org, WEBSITE https://a.org, b https://b.org,"
                + " §9Discord https://discord.gg/abc]\n", server.run("links"));
    }

    @Test
    void disableRemovesOnlyItsOwnLinks() throws Exception {
        StandIn server = new StandIn(dir, true, LINK);
        server.run();
        Bukkit.getServerLinks().addLink("Other", URI.create("https://o.org"));
        server.console.stop();
        assertEquals("server links: [Other https://o.org]\n", server.run());
    }

    @Test
    void visibleNames() throws Exception {
        new StandIn(dir, true).run("join Steve", "join stella", "join Alex");
        CommandSender alex = Bukkit.getServer().getOnlinePlayers().get(2);
        assertEquals(List.of("Steve", "stella"), Players.visibleNames(alex, "sT"));
        assertEquals(3, Players.visibleNames(new CommandSender("CONSOLE", null)).size());
    }

    @Test
    void badLayoutEntriesAreLeftOut() throws Exception {
        StandIn server = new StandIn(dir, true);
        server.write("menu-discord.yml", "PAPER", "PAPERS", "slot: 15", "slot: 27");
        String out = server.run("join Steve skdiscord.use", "Steve /discord");
        has(out, "link: unknown material 'PAPERS'", "close: slot 27 is outside", "(27 slots)");
        assertFalse(out.contains(" slot 1"));
    }
}
