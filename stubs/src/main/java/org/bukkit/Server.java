// Stand-in for a Minecraft server: loads one plug-in through its plugin.yml and runs typed commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final PrintStream out;
    final List<String> operators;
    JavaPlugin plugin;
    Map<String, Object> commands;
    boolean enabled;

    public Server(PrintStream out, String... operators) {
        this.out = out;
        this.operators = List.of(operators);
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out, args);
        server.load(Server.class.getClassLoader());
        server.run(new BufferedReader(new InputStreamReader(System.in)).lines());
    }

    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        enabled = true;
        plugin.onEnable();
    }

    /** Runs each line, "/command args" from the console or "Name /command args" from player Name. */
    public void run(Stream<String> lines) {
        lines.filter(line -> line.contains("/")).forEach(line -> {
            int slash = line.indexOf('/');
            String name = line.substring(0, slash).trim();
            String[] words = line.substring(slash + 1).trim().split("\\s+");
            CommandSender sender = name.isEmpty() ? new Console() : new Online(name);
            if (!enabled || !commands.containsKey(words[0])) {
                sender.sendMessage("Unknown command.");
            } else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // A false result always echoes "/" plus the label here, while Bukkit sends the
                // command's usage from plugin.yml, which only defaults to that.
                sender.sendMessage("/" + words[0]);
            }
        });
        disablePlugin(plugin);
    }

    public Server getPluginManager() {
        return this;
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (enabled) {
            enabled = false;
            plugin.onDisable();
        }
    }

    public void broadcastMessage(String message) {
        out.println("[all] " + message);
    }

    class Console implements CommandSender {
        String name = "CONSOLE";

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            out.println(this instanceof Player ? "[" + name + "] " + message : message);
        }

        public boolean hasPermission(String permission) {
            // Ignores the permission name and grants it to the console and to players listed as
            // operators; Bukkit checks the named permission.
            return !(this instanceof Player) || operators.contains(name);
        }
    }

    class Online extends Console implements Player {
        Online(String name) {
            this.name = name;
        }
    }
}
