// Stand-in for the Bukkit server: loads the plug-ins it is given and runs a console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final Map<String, String> STAND_INS = Map.of("RemoteEntities",
			"de.kumpelblase2.remoteentities.RemoteEntities", "NPCCreatures", "tk.npccreatures.NPCCreatures");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();

	private Server(String... plugins) throws Exception {
		Bukkit.server = this;
		LogManager.getLogManager().reset();
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		for (String name : plugins) {
			JavaPlugin plugin;
			PluginDescriptionFile description;
			if (new File(name).exists()) {
				URLClassLoader loader = new URLClassLoader(new URL[] { new File(name).toURI().toURL() },
						getClass().getClassLoader());
				try (InputStream in = loader.findResource("plugin.yml").openStream()) {
					description = new PluginDescriptionFile(new Yaml().load(in));
				}
				plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			} else {
				plugin = (JavaPlugin) Class.forName(STAND_INS.get(name)).getDeclaredConstructor().newInstance();
				description = new PluginDescriptionFile(Map.of("name", name, "version", "stand-in"));
			}
			plugin.init(this, description);
			pluginManager.plugins.add(plugin);
			// Each plug-in is enabled right after it loads, so during onEnable getPlugin finds
			// only the plug-ins listed before it; Bukkit loads all plug-ins before enabling any.
			plugin.setEnabled(true);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * This needs the whole name, ignoring case, and skips offline entries such as spawned NPCs;
	 * Bukkit's getPlayer also falls back to a name prefix.
	 */
	public Player getPlayer(String name) {
		return world.entities.stream().filter(player -> player.online && player.getName().equalsIgnoreCase(name))
				.findFirst().orElse(null);
	}

	private void console(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "join":
			PlayerInventory armor = world.spawn(words[1], new Location(world, 0, 64, 0), true).getInventory();
			if (words.length == 6) {
				armor.setHelmet(new ItemStack(words[2]));
				armor.setChestplate(new ItemStack(words[3]));
				armor.setLeggings(new ItemStack(words[4]));
				armor.setBoots(new ItemStack(words[5]));
			}
			System.out.println(words[1] + " joined");
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				world.entities.forEach(entity -> entity.ticksLived++);
				scheduler.tick();
			}
			break;
		case "hit":
			world.entities.stream().filter(entity -> entity.id == Integer.parseInt(words[1])).toList()
					.forEach(entity -> hit(entity, Double.parseDouble(words[2])));
			break;
		case "list":
			world.entities.forEach(System.out::println);
			break;
		default:
			Player player = getPlayer(words[0]);
			if (player == null) {
				System.out.println("Unknown line: " + line);
				return;
			}
			String label = words[1].substring(1);
			for (JavaPlugin plugin : pluginManager.plugins) {
				PluginCommand command = plugin.getCommand(label);
				if (command != null) {
					command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
					return;
				}
			}
			player.sendMessage("Unknown command /" + label);
		}
	}

	private void hit(Player entity, double damage) {
		EntityDamageEvent event = new EntityDamageEvent(entity, damage);
		pluginManager.callEvent(event);
		System.out.println(entity.getName() + " (" + entity.id + ") takes " + event.getDamage() + " damage");
		entity.health -= event.getDamage();
		if (entity.health <= 0) {
			// The death event always carries a fixed "<name> died" message and 7 exp, where a real
			// server works these out.
			PlayerDeathEvent death = new PlayerDeathEvent(entity, entity.getName() + " died", 7);
			pluginManager.callEvent(death);
			System.out.println(death.getDeathMessage() == null ? "No death message" : "Death message: " + death.getDeathMessage());
			System.out.println("Dropped exp: " + death.getDroppedExp());
			world.entities.remove(entity);
		}
	}

	public static void run(String[] plugins, Iterator<String> lines) throws Exception {
		Server server = new Server(plugins);
		for (String line; lines.hasNext() && !(line = lines.next()).trim().equals("stop");) {
			server.console(line);
		}
		server.pluginManager.plugins.forEach(plugin -> plugin.setEnabled(false));
	}

	public static void main(String[] args) throws Exception {
		run(args, new BufferedReader(new InputStreamReader(System.in)).lines().iterator());
	}
}
