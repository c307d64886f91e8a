/*
 * Bukkit plugin that, when enabled, checks that the NPCCreatures plugin is present and registers
 * two commands whose executors are identical. Each executor spawns a human NPC at the sender's
 * location, named with the sender's display name. The NPC manager is looked up from the plugin
 * manager on every command call rather than kept in a field. Enable and disable each log the
 * plugin name and version from its description.
 */
package com.braviro.KageBunshin;

import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.command.CommandExecutor;

import tk.npccreatures.NPCCreatures;
import tk.npccreatures.npcs.NPCManager;
import tk.npccreatures.npcs.NPCType;

public class KageBunshin extends JavaPlugin {
	public static final Logger log = Logger.getLogger("Minecraft.KageBunshin");

	public void onDisable() {
		// Anything that you want to do when Server is disabled
		PluginDescriptionFile pdfFile = getDescription();
		log.info("[" + pdfFile.getName() + "]" + " version "
				+ pdfFile.getVersion() + " is disabled!");
	}

	public void onEnable() {
		// Runs before the executors are registered and asks the plugin manager to disable this
		// plugin when NPCCreatures is absent.
		checkDependancies();
		getCommand("Kagebunshin").setExecutor(new CommandExecutor() {
			public boolean onCommand(org.bukkit.command.CommandSender sender,
					org.bukkit.command.Command cmd, String commandLabel,
					String[] args) {
				String cmdname = cmd.getName().toLowerCase();
				// Returning false for any other name makes Bukkit reply with the usage text for
				// the command.
				if (cmdname.equalsIgnoreCase("kagebunshin")) {
					Player p = (Player) sender;
					Location loc = p.getLocation();
					PluginManager pm = getServer().getPluginManager();
					// Fetched by name and cast to its main class so its NPC manager can be
					// reached.
					NPCCreatures NPCC = (NPCCreatures) pm
							.getPlugin("NPCCreatures");
					NPCManager npcManager = NPCC.getNPCManager();
					// The NPC gets the player's display name and position, so it appears where the
					// player stands.
					npcManager.spawnNPC(p.getDisplayName(), loc, NPCType.HUMAN);
					sender.sendMessage("Kage Bunshin created!");
					return true;
				}
				return false;
			}
		});
		// This second command runs the same spawn steps under another name.
		getCommand("Kagebunshinnojutsu").setExecutor(new CommandExecutor() {
			public boolean onCommand(org.bukkit.command.CommandSender sender,
					org.bukkit.command.Command cmd, String commandLabel,
					String[] args) {
				String cmdname = cmd.getName().toLowerCase();
				if (cmdname.equalsIgnoreCase("kagebunshinnojutsu")) {
					Player p = (Player) sender;
					Location loc = p.getLocation();
					PluginManager pm = getServer().getPluginManager();
					NPCCreatures NPCC = (NPCCreatures) pm
							.getPlugin("NPCCreatures");
					NPCManager npcManager = NPCC.getNPCManager();
					npcManager.spawnNPC(p.getDisplayName(), loc, NPCType.HUMAN);
					sender.sendMessage("Kage Bunshin created!");
					return true;
				}
				return false;
			}
		});
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "]" + " version "
				+ pdfFile.getVersion() + " is enabled!");
	}

	private void checkDependancies() {
		PluginManager pm = getServer().getPluginManager();
		// A null result means no plugin named NPCCreatures is loaded.
		Plugin test = pm.getPlugin("NPCCreatures");

		if (test != null) { // Check if null. Null means depends cannot be
							// found.
			System.out
					.println("[KageBunshin] Successfully hooked into NPCCreatures!");
		} else {
			System.out
					.println("[KageBunshin] NPCCreatures isn't loaded.");
			pm.disablePlugin(this);
		}
	}

}
