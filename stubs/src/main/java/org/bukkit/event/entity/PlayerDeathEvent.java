// Stand-in for Bukkit's player death event.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this extends no entity death event and holds no item drops.
 */
public class PlayerDeathEvent {
	private final Player entity;
	private String deathMessage;
	private int droppedExp;

	public PlayerDeathEvent(Player entity, String deathMessage, int droppedExp) {
		this.entity = entity;
		this.deathMessage = deathMessage;
		this.droppedExp = droppedExp;
	}

	public Player getEntity() {
		return entity;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int droppedExp) {
		this.droppedExp = droppedExp;
	}
}
