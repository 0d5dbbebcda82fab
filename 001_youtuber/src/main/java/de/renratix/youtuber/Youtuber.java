/*
 * Bukkit plugin that writes a default config holding a placeholder YouTuber message when none
 * exists, and handles the youtuber command for players. The command has four subcommands: help
 * text, start and stop (each broadcast to the whole server), and list, which sends the configured
 * message. The config is read once when the plugin object is built, so file edits made while the
 * server runs are not seen by list.
 */
package de.renratix.youtuber;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Youtuber extends JavaPlugin {

    File configPfad = new File("plugins/YouTuber", "config.yml");

    /**
     * Loaded at construction, before onEnable; a missing file yields an empty configuration, which
     * onEnable then fills.
     */
    FileConfiguration cfg = YamlConfiguration.loadConfiguration(configPfad);


    @Override
    public void onEnable() {
        if (!configPfad.exists()) {
            try {
                // Setting the value on the in-memory cfg lets list return this default without
                // reloading the file.
                cfg.set("msg.youtuber", "Du musst in der config.yml die YouTuber festlegen.");
                cfg.save(configPfad);
            } catch (Exception ex) {
                System.out.println("[YouTuber] Konnte Konfiguration nicht laden.");
                getServer().getPluginManager().disablePlugin(this);
            }
        }
    }

    public void onDisable() {
        System.out.println("[YouTuber] Plugin gestoppt.");
    }

    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {

        // Only players can use this command
        if (!(sender instanceof Player)) {
            // Returning false makes Bukkit show the command's usage text to a non-player sender
            // such as the console.
            return false;
        }
        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("youtuber")) {
            // Every subcommand checks the same permission; without it nothing is sent, yet the
            // method still returns true.
            if (args.length == 0 && p.hasPermission("youtuber.use.*")) {
                p.sendMessage("§b[§cYou§fTuber§b] §cHilfe: §e/youtuber help");
            }

            // More than one argument, or an unrecognised single word, produces no reply.
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("help") && p.hasPermission("youtuber.use.*")) {
                    p.sendMessage("§5#§9----§cYou§fTuber §bPlugin§9----§5#");
                    p.sendMessage("§e/youtuber start §6- §7Startet die Aufnahme.");
                    p.sendMessage("§e/youtuber stop §6- §7Stoppt die Aufnahme.");
                    p.sendMessage("§e/youtuber list §6- §7Zeigt eine Liste aller YouTuber.");
                }
                if (args[0].equalsIgnoreCase("start") && p.hasPermission("youtuber.use.*")) {
                    p.sendMessage("§b[§cYou§fTuber§b] §aDie Aufnahme wurde gestartet.");
                    Bukkit.broadcastMessage("§b[§cYou§fTuber§b]§e§l " + p.getName() + " §c§lhat gerade eine YouTube Aufnahme gestartet!");

                }
                if (args[0].equalsIgnoreCase("stop") && p.hasPermission("youtuber.use.*")) {
                    p.sendMessage("§b[§cYou§fTuber§b] §aDie Aufnahme wurde gestoppt.");
                    Bukkit.broadcastMessage("§b[§cYou§fTuber§b]§e§l " + p.getName() + " §c§lhat seine Aufnahme gestoppt!");
                }

                if (args[0].equalsIgnoreCase("list") && p.hasPermission("youtuber.use.*")) {
                    p.sendMessage("§bHier ist eine Liste aller YouTuber auf diesem Server:");
                    p.sendMessage(cfg.getString("msg.youtuber"));
                }

            }
            // Any youtuber invocation from a player is reported as handled, so Bukkit never shows
            // its usage text.
            return true;
        }
        return false;
    }
}
