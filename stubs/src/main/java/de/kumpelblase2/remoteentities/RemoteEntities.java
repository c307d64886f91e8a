// Stand-in for the RemoteEntities plug-in: hands out entity managers.
package de.kumpelblase2.remoteentities;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class RemoteEntities extends JavaPlugin {
	public static EntityManager createManager(Plugin plugin) {
		return new EntityManager();
	}
}
