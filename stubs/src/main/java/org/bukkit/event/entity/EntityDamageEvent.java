// Stand-in for Bukkit's entity damage event.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Has no damage cause and no cancelling, unlike Bukkit's event.
 */
public class EntityDamageEvent {
	private final Player entity;
	private double damage;

	public EntityDamageEvent(Player entity, double damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Player getEntity() {
		return entity;
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}
}
