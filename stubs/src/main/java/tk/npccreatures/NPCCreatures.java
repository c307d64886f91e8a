// Stand-in for the NPCCreatures plug-in: holds its NPC manager.
package tk.npccreatures;

import org.bukkit.plugin.java.JavaPlugin;

import tk.npccreatures.npcs.NPCManager;

public class NPCCreatures extends JavaPlugin {
	private final NPCManager npcManager = new NPCManager();

	public NPCManager getNPCManager() {
		return npcManager;
	}
}
