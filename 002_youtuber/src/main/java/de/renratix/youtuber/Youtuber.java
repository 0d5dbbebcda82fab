/*
 * Runs a Bukkit plugin whose /youtuber command lets players with youtuber.use.* show help,
 * announce to everyone that they started or stopped a recording, or print a YouTuber list text
 * from config.yml. The config is read once at construction; onEnable only writes a default
 * msg.youtuber entry when the file is missing.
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
     * Read before onEnable can create the file, so on a first start the default is set on this
     * same object, and list still prints it.
     */
    FileConfiguration cfg = YamlConfiguration.loadConfiguration(configPfad);

    public Youtuber(){
    	
    }
public void onEnable(){
	
	if(!configPfad.exists()){
        // Config wird erstellt, falls nicht vorhanden
        try {
            cfg.set("msg.youtuber", "Du musst in der config.yml die YouTuber festlegen.");
            cfg.save(configPfad);
        } catch(Exception e){
            System.out.println("[YouTuber] Konnte Konfiguration nicht laden.");
            // If saving the default fails, the plugin disables itself.
            this.getServer().getPluginManager().disablePlugin(this);
        }
    }
}


public void onDisable(){
	System.out.println("[YouTuber] Plugin gestoppt.");
}


@Override
public boolean onCommand(CommandSender sender,  Command cmd,  String cmdLabel, String[] args){
// Non-player senders get false, so Bukkit shows the command's usage.
if (!(sender instanceof Player)){
	return false;
}
Player p = (Player) sender;
if(cmd.getName().equalsIgnoreCase("youtuber")){
	
	
	// Without the permission, a bare /youtuber sends nothing but still returns true.
	if (args.length == 0 && p.hasPermission("youtuber.use.*")){
		p.sendMessage("§b[§cYou§fTuber§b] §cHilfe: §e/youtuber help");
		
	}
	
	// Unknown words or extra arguments do nothing; "/youtuber foo bar" returns true silently.
	if (args.length == 1){
		if (args[0].equalsIgnoreCase("help") && p.hasPermission("youtuber.use.*")){
			p.sendMessage("§5#§9----§cYou§fTuber §bPlugin§9----§5#");
			p.sendMessage("§e/youtuber start §6- §7Startet die Aufnahme.");
			p.sendMessage("§e/youtuber stop §6- §7Stoppt die Aufnahme.");
			p.sendMessage("§e/youtuber list §6- §7Zeigt eine Liste aller YouTuber.");
			
		}
		
		if (args[0].equalsIgnoreCase("start") && p.hasPermission("youtuber.use.*")){
			p.sendMessage("§b[§cYou§fTuber§b] §aDie Aufnahme wurde gestartet.");
			Bukkit.broadcastMessage("§b[§cYou§fTuber§b]§e§l "+p.getName()+" §c§lhat gerade eine YouTube Aufnahme gestartet!");
			
		}
		if (args[0].equalsIgnoreCase("stop") && p.hasPermission("youtuber.use.*")){
			p.sendMessage("§b[§cYou§fTuber§b] §aDie Aufnahme wurde gestoppt.");
			Bukkit.broadcastMessage("§b[§cYou§fTuber§b]§e§l "+p.getName()+" §c§lhat seine Aufnahme gestoppt!");
			
		}
		if (args[0].equalsIgnoreCase("list") && p.hasPermission("youtuber.use.*")){
			p.sendMessage("§bHier ist eine Liste aller YouTuber auf diesem Server:");
			p.sendMessage(cfg.getString("msg.youtuber"));
			
		}
	}
	return true;
}
	// Reached only for commands not named youtuber.
	return false;
}
}
