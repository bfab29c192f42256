// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks at their ticks; the server calls tick() once a tick. */
public class BukkitScheduler {

    private static class Task {
        final int id;
        final Runnable runnable;
        final long period;
        long next;

        Task(int id, Runnable runnable, long next, long period) {
            this.id = id;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    /**
     * A period of 0 or below runs once here; the server repeats a period of 0 every tick.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(++lastId, runnable, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
        return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
    }

    public void cancelTask(int id) {
        tasks.removeIf(task -> task.id == id);
    }

    public void cancelTasks() {
        tasks.clear();
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!tasks.contains(task) || task.next > currentTick)
                continue;
            if (task.period > 0)
                task.next += task.period;
            else
                tasks.remove(task);
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
