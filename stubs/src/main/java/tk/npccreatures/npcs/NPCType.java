// Stand-in for the NPCCreatures NPC types: the one the plug-in spawns.
package tk.npccreatures.npcs;

public enum NPCType {
	HUMAN
}
