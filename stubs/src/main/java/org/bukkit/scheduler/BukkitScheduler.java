// Stand-in for Bukkit's scheduler: tasks run as ticks pass.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] { tick + delay, period });
		// Returns the task count rather than a Bukkit task id.
		return tasks.size();
	}

	public void tick() {
		tick++;
		tasks.forEach((task, times) -> {
			if (times[0] <= tick) {
				times[0] = tick + times[1];
				task.run();
			}
		});
	}
}
