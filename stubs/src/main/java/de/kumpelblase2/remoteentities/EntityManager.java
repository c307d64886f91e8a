// Stand-in for a RemoteEntities manager: spawns human NPCs and keeps them while they live.
package de.kumpelblase2.remoteentities;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import de.kumpelblase2.remoteentities.api.RemoteEntity;
import de.kumpelblase2.remoteentities.api.RemoteEntityType;

public class EntityManager {
	private final List<RemoteEntity> entities = new ArrayList<>();

	/**
	 * Ignores type and setupGoals and always spawns a player, unlike RemoteEntities, which spawns
	 * the requested type.
	 */
	public RemoteEntity createNamedEntity(RemoteEntityType type, Location location, String name, boolean setupGoals) {
		RemoteEntity entity = new RemoteEntity(location.getWorld().spawn(name, location, false));
		entities.add(entity);
		return entity;
	}

	public List<RemoteEntity> getAllEntities() {
		entities.removeIf(entity -> !entity.getBukkitEntity().getWorld().entities.contains(entity.getBukkitEntity()));
		return new ArrayList<>(entities);
	}

	public void removeEntity(int id) {
		entities.removeIf(entity -> entity.getID() == id
				&& entity.getBukkitEntity().getWorld().entities.remove(entity.getBukkitEntity()));
	}
}
