// Stand-in for Bukkit's effects: the one the plug-ins play.
package org.bukkit;

public enum Effect {
	SMOKE
}
