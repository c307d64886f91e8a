/*
 * Spawns human-shaped clones of a player through the RemoteEntities manager and removes them
 * again, either on command or once they have lived long enough. onEnable sets config defaults,
 * creates the manager, starts a repeating task that despawns aged clones, and wires four commands.
 * Three of those commands spawn clones tagged with metadata naming the owner, and /release
 * despawns every clone whose tag resolves to the sender. Each spawn command first scans all
 * managed entities and refuses if the sender already owns one. Two listeners use the same manager
 * and tags: damage to a managed entity is set to 20, and a tagged death drops no message or
 * experience.
 */
package com.braviro.KageBunshin;

import de.kumpelblase2.remoteentities.EntityManager;
import de.kumpelblase2.remoteentities.RemoteEntities;
import de.kumpelblase2.remoteentities.api.RemoteEntity;
import de.kumpelblase2.remoteentities.api.RemoteEntityType;

import java.util.Iterator;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class KageBunshin extends JavaPlugin implements Listener
{
	public static final Logger log = Logger.getLogger("Minecraft.KageBunshin"); 
	/**
	 * Created in onEnable; every command, the release task and the damage listener read its entity
	 * list, which serves as the set of live clones.
	 */
	private EntityManager manager;
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = getDescription();
	    log.info("[" + pdfFile.getName() + "]" + " version " + pdfFile.getVersion() + " is disabled!");
	}
	public void onEnable() 
	{
		this.getServer().getPluginManager().registerEvents(this, this);
		final FileConfiguration config = this.getConfig();
		// Lifetime in seconds; the task below multiplies it by 20 to compare against ticks lived,
		// so the default of 20 means 400 ticks.
		config.addDefault("Seconds to release", 20);
		// How many clones /taiju spawns per use; the key is read back later with this exact
		// spelling, so both places must change together.
		config.addDefault("Nuber of clones in taiju", 10);
		// copyDefaults puts the defaults into the loaded config so that saveConfig writes any
		// missing keys to disk.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.getServer().getPluginManager().registerEvents(this, this);
		// Only logs; the manager is created on the next line whatever the outcome.
		checkDependancies();
		manager = RemoteEntities.createManager(this);
		// Runs every 40 ticks starting at once, so a clone is removed up to 40 ticks after it
		// passes the lifetime limit.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{

			@Override
			public void run()
            {
					for(RemoteEntity player : manager.getAllEntities())
					{
						// With the default 20 seconds, a clone qualifies once getTicksLived
						// reaches 20 * 20 = 400.
						if(player.getBukkitEntity().getTicksLived() >= config.getInt("Seconds to release") * 20)
						{
							// Five smoke effects at the clone's position mark the despawn just
							// before removal.
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							manager.removeEntity(player.getID());
							// The owner is found by the entity's name, which the spawn commands
							// set to the owner's name; null means that player is offline, so no
							// message is sent.
							Player owner = getServer().getPlayer(player.getName());
							if (owner != null)
							{
								owner.sendMessage("The kage bunshin got released...");
							}
						}
					}
            }
		}, 0L, 40L);
		this.getCommand("Kagebunshin").setExecutor(new CommandExecutor()
		{
			public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
			{
				// cmd.getName() is the registered command name, so this check passes for any alias
				// as well.
				String cmdname = cmd.getName().toLowerCase();
				if (cmdname.equalsIgnoreCase("kagebunshin")) 
				{
					final Player p = (Player) sender;
					// One clone set per player: any managed entity whose KageC tag resolves to
					// this player blocks a new spawn.
					for(RemoteEntity player : manager.getAllEntities())
					{
						// KageC holds the owner's name; it is resolved to an online Player and
						// compared by reference, so clones of an offline owner never match.
						Player owner = Bukkit.getPlayer(player.getBukkitEntity().getMetadata("KageC").get(0).asString());
						if (owner == p)
						{
							sender.sendMessage("You already have a clone, wait for it to get realesed or type /release to release it.");
							return true;
						}
					}
					// The clone spawns at the player's current location.
					final Location loc = p.getLocation();
					RemoteEntity entity = manager.createNamedEntity(RemoteEntityType.Human, loc, sender.getName(), false); //Creating entity like a normal bukkit one...
					entity.setName(sender.getName());
					// The KageBunshin tag lets onDeath recognise the clone; KageC records the
					// owner for the ownership checks and /release.
					entity.getBukkitEntity().setMetadata("KageBunshin", new FixedMetadataValue(KageBunshin.this, true));
					entity.getBukkitEntity().setMetadata("KageC", new FixedMetadataValue(KageBunshin.this, p.getName()));
					((HumanEntity) entity.getBukkitEntity()).getInventory().setHelmet(p.getInventory().getHelmet() == null ? null : p.getInventory().getHelmet().clone());
					((HumanEntity) entity.getBukkitEntity()).getInventory().setChestplate(p.getInventory().getChestplate() == null ? null : p.getInventory().getChestplate().clone());
					((HumanEntity) entity.getBukkitEntity()).getInventory().setLeggings(p.getInventory().getLeggings() == null ? null : p.getInventory().getLeggings().clone());
					((HumanEntity) entity.getBukkitEntity()).getInventory().setBoots(p.getInventory().getBoots() == null ? null : p.getInventory().getBoots().clone());
					sender.sendMessage("Kage Bunshin created!");
					return true;
				}
				return false;
			}
		});
		this.getCommand("taiju").setExecutor(new CommandExecutor()
		{
			public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
			{
				String cmdname = cmd.getName().toLowerCase();
				if (cmdname.equalsIgnoreCase("taiju")) 
				{
					final Player p = (Player) sender;
					for(RemoteEntity player : manager.getAllEntities())
					{
						Player owner = Bukkit.getPlayer(player.getBukkitEntity().getMetadata("KageC").get(0).asString());
						if (owner == p)
						{
							sender.sendMessage("You already have a clone, wait for it to get released or type /release to release it.");
							return true;
						}
					}
					final Location loc = p.getLocation();
					
						// The count is read from config on each pass; with the default 10, all
						// clones spawn at the same location.
						for(int i = 0; i < config.getInt("Nuber of clones in taiju"); i++)
						{
							RemoteEntity entity = manager.createNamedEntity(RemoteEntityType.Human, loc, sender.getName(), false); //Creating entity like a normal bukkit one...
							entity.setName(sender.getName());
							entity.getBukkitEntity().setMetadata("KageBunshin", new FixedMetadataValue(KageBunshin.this, true));
							entity.getBukkitEntity().setMetadata("KageC", new FixedMetadataValue(KageBunshin.this, p.getName()));
							((HumanEntity) entity.getBukkitEntity()).getInventory().setHelmet(p.getInventory().getHelmet());
							((HumanEntity) entity.getBukkitEntity()).getInventory().setChestplate(p.getInventory().getChestplate());
							((HumanEntity) entity.getBukkitEntity()).getInventory().setLeggings(p.getInventory().getLeggings());
							((HumanEntity) entity.getBukkitEntity()).getInventory().setBoots(p.getInventory().getBoots());
						}
						sender.sendMessage("Kage Bunshins created!");
						return true;
				}
				return false;
			}
		});
		this.getCommand("Release").setExecutor(new CommandExecutor()
		{
			public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
			{
				String cmdname = cmd.getName().toLowerCase();
				if (cmdname.equalsIgnoreCase("Release")) 
				{
					// Removes every clone the sender owns, which clears all /taiju clones in one
					// call; the message below is sent even when nothing matched.
					for(RemoteEntity player : manager.getAllEntities())
					{
						Player owner = Bukkit.getPlayer(player.getBukkitEntity().getMetadata("KageC").get(0).asString());
						if (owner == sender)
						{
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							player.getBukkitEntity().getWorld().playEffect(player.getBukkitEntity().getLocation(), Effect.SMOKE, 0);
							manager.removeEntity(player.getID());
						}
					}
				    sender.sendMessage("The kage bunshin(s) got released...");
					return true;
				}
				return false;
			}
		});
		// Same spawn flow as /kagebunshin, except the armour items are passed to the clone without
		// calling clone().
		this.getCommand("Kagebunshinnojutsu").setExecutor(new CommandExecutor()
		{
			public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
			{
				String cmdname = cmd.getName().toLowerCase();
				if (cmdname.equalsIgnoreCase("kagebunshinnojutsu")) 
				{
					final Player p = (Player) sender;					
					for(RemoteEntity player : manager.getAllEntities())
					{
						Player owner = Bukkit.getPlayer(player.getBukkitEntity().getMetadata("KageC").get(0).asString());
						if (owner == p)
						{
							sender.sendMessage("You already have a clone, wait for it to get realesed or type /release to release it.");
							return true;
						}
					}
					final Location loc = p.getLocation();
					RemoteEntity entity = manager.createNamedEntity(RemoteEntityType.Human, loc, sender.getName(), false); //Creating entity like a normal bukkit one...
					entity.setName(sender.getName());
					entity.getBukkitEntity().setMetadata("KageBunshin", new FixedMetadataValue(KageBunshin.this, true));
					entity.getBukkitEntity().setMetadata("KageC", new FixedMetadataValue(KageBunshin.this, p.getName()));
					((HumanEntity) entity.getBukkitEntity()).getInventory().setHelmet(p.getInventory().getHelmet());
					((HumanEntity) entity.getBukkitEntity()).getInventory().setChestplate(p.getInventory().getChestplate());
					((HumanEntity) entity.getBukkitEntity()).getInventory().setLeggings(p.getInventory().getLeggings());
					((HumanEntity) entity.getBukkitEntity()).getInventory().setBoots(p.getInventory().getBoots());
					sender.sendMessage("Kage Bunshin created!");
					return true;
				}
				return false;
			}
		});
        PluginDescriptionFile pdfFile = getDescription();
        log.info("[" + pdfFile.getName() + "]" + " version " + pdfFile.getVersion() + " is enabled!");
	}
	/**
	 * Any damage to a managed entity is set to a fixed 20 regardless of source; the match compares
	 * Bukkit entity objects by reference.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event)
	{
		for(RemoteEntity player : manager.getAllEntities())
		{
			if (player.getBukkitEntity() == event.getEntity())
			{
				event.setDamage(20.0);
				return;
			}
		}
	}
	/**
	 * Clones die as players, so for entities tagged KageBunshin=true the broadcast death message
	 * is nulled and the experience drop is zeroed; entities without the tag are unaffected.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent event)
	{
		if (!event.getEntity().getMetadata("KageBunshin").isEmpty())
		{
			MetadataValue isClone = event.getEntity().getMetadata("KageBunshin").get(0);
			if (isClone.asBoolean())
			{
				event.setDeathMessage(null);
				event.setDroppedExp(0);
			}	
		}
	}
	/**
	 * Only reports whether a plugin named RemoteEntities is loaded; enabling continues either way.
	 */
	private void checkDependancies() {
		PluginManager pm = this.getServer().getPluginManager();
		Plugin test = pm.getPlugin("RemoteEntities");
		if(test != null) {
			System.out.println("[KageBunshin] Successfully hooked into RemoteEntities!");
		} else {
			System.out.println("[KageBunshin] RemoteEntities isn't loaded.");
		}
	}
}
