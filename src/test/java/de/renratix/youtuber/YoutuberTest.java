/*
 * Runs the plugin end to end on the stub server and compares everything it prints with an expected
 * transcript. Each test starts with the config file and its folder removed. It then calls run,
 * which loads the plugin, feeds it command lines and returns all output. run ends by disabling the
 * plugin, so a transcript normally closes with the stop message; if the plugin already stopped
 * while loading, that message comes earlier.
 */
package de.renratix.youtuber;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class YoutuberTest {
    static final Path CONFIG = Path.of("plugins/YouTuber/config.yml");

    @BeforeEach
    void clean() {
        CONFIG.toFile().delete();
        // The file goes before its folder because File.delete leaves a non-empty folder in place;
        // this also removes the plain file the last test puts at the folder's path, and failures
        // on absent paths are ignored.
        new File("plugins/YouTuber").delete();
    }

    static String run(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // One stream serves both as the server's output and as System.out, so the plugin's direct
        // prints land in the transcript too.
        PrintStream out = new PrintStream(bytes, true, UTF_8), console = System.out;
        System.setOut(out);
        try {
            Server server = new Server(out, "Alex");
            server.load(YoutuberTest.class.getClassLoader());
            server.run(Stream.of(lines));
        } finally {
            System.setOut(console);
        }
        return bytes.toString(UTF_8);
    }

    @Test
    void commands() throws Exception {
        // The start with an extra argument and Bob's start add no lines, and the console's bare
        // /youtuber gets false back, so the stub echoes /youtuber.
        assertEquals("""
                [Alex] §b[§cYou§fTuber§b] §cHilfe: §e/youtuber help
                [Alex] §5#§9----§cYou§fTuber §bPlugin§9----§5#
                [Alex] §e/youtuber start §6- §7Startet die Aufnahme.
                [Alex] §e/youtuber stop §6- §7Stoppt die Aufnahme.
                [Alex] §e/youtuber list §6- §7Zeigt eine Liste aller YouTuber.
                [Alex] §b[§cYou§fTuber§b] §aDie Aufnahme wurde gestartet.
                [all] §b[§cYou§fTuber§b]§e§l Alex §c§lhat gerade eine YouTube Aufnahme gestartet!
                [Alex] §b[§cYou§fTuber§b] §aDie Aufnahme wurde gestoppt.
                [all] §b[§cYou§fTuber§b]§e§l Alex §c§lhat seine Aufnahme gestoppt!
                /youtuber
                [YouTuber] Plugin gestoppt.
                """, run("Alex /youtuber", "Alex /youtuber HELP", "Alex /youtuber start", "Alex /youtuber stop",
                "Alex /youtuber start now", "Bob /youtuber start", "/youtuber"));
    }

    @Test
    void list() throws Exception {
        String shown = "[Alex] §bHier ist eine Liste aller YouTuber auf diesem Server:\n[Alex] %s\n[YouTuber] Plugin gestoppt.\n";
        String written = "msg:\n  youtuber: Du musst in der config.yml die YouTuber festlegen.\n";
        assertEquals(shown.formatted("Du musst in der config.yml die YouTuber festlegen."), run("Alex /youtuber list"));
        // The first run writes the default text under msg.youtuber.
        assertEquals(written, Files.readString(CONFIG));
        // The assignment also updates the expected text, so the later check shows that reading the
        // list leaves the file unchanged.
        Files.writeString(CONFIG, written = "msg:\n  youtuber: Alex, Bob\n");
        assertEquals(shown.formatted("Alex, Bob"), run("Alex /youtuber list"));
        assertEquals(written, Files.readString(CONFIG));
    }

    @Test
    void unsavableConfigDisablesThePlugin() throws Exception {
        Files.createDirectories(CONFIG.getParent().getParent());
        // A plain file where the config folder belongs makes saving fail, so the plugin stops
        // itself during loading and the command is unknown afterwards.
        Files.createFile(CONFIG.getParent());
        assertEquals("""
                [YouTuber] Konnte Konfiguration nicht laden.
                [YouTuber] Plugin gestoppt.
                [Alex] Unknown command.
                """, run("Alex /youtuber"));
    }
}
