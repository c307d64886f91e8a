// Stand-in for the NPCCreatures manager: spawns named human NPCs.
package tk.npccreatures.npcs;

import org.bukkit.Location;

public class NPCManager {
	public void spawnNPC(String name, Location location, NPCType type) {
		location.getWorld().spawn(name, location, false);
	}
}
