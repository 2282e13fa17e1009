// Stand-in for the Bukkit API: runs tasks on server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		Runnable runnable;
		long next, period;
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	/** Runs the task on the next tick. */
	public void runTask(JavaPlugin plugin, Runnable runnable) {
		runTaskTimer(plugin, runnable, 1, 0);
	}

	/** Runs the task after delay ticks, then every period ticks; a period of 0 runs it once. */
	public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task t = new Task();
		t.runnable = runnable;
		t.next = currentTick + Math.max(1, delay);
		t.period = period;
		tasks.add(t);
	}

	/** Stand-in: one server tick runs each task that is due; a task's exception is printed. */
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.next > currentTick) continue;
			if (t.period > 0) t.next += t.period;
			else tasks.remove(t);
			try {
				t.runnable.run();
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}
}
