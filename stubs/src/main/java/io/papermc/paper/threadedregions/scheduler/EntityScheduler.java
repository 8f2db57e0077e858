// Stand-in for Folia's EntityScheduler (see README): runs a task at once on the caller's thread.
package io.papermc.paper.threadedregions.scheduler;

import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

public class EntityScheduler {
    private final Entity entity;

    public EntityScheduler(Entity entity) { this.entity = entity; }

    /** Runs the task while the entity is valid (a player: online), else the retired callback. */
    public ScheduledTask run(JavaPlugin plugin, Consumer<ScheduledTask> task, Runnable retired) {
        if (!entity.isValid()) {
            if (retired != null) retired.run();
            return null;
        }
        ScheduledTask scheduled = new ScheduledTask() { };
        task.accept(scheduled);
        return scheduled;
    }
}
