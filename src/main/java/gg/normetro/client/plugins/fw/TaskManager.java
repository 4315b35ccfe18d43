/*
 * Runs the tasks in priority order on each call and records the last one that acted. A task that
 * acts may ask to sleep, and the following calls then only count that idle down, one per call,
 * before the list runs again.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private Task currentTask;
    private int idleTicks;

    /**
     * Replaces the tasks, highest priority first; tasks of equal priority keep the given order.
     */
    public void setTasks(List<Task> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        this.tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        currentTask = null;
        idleTicks = 0;
    }

    public void run() {
        if (idleTicks > 0) {
            idleTicks--;
            return;
        }
        for (Task task : tasks) {
            if (!task.run()) {
                continue;
            }
            currentTask = task;
            // Max keeps the longest sleep when several tasks act in one run; clearing sleepTicks
            // stops an old request from applying again.
            idleTicks = Math.max(idleTicks, task.sleepTicks);
            task.sleepTicks = 0;
            if (describe(task).blocking()) {
                return;
            }
        }
    }

    public String getCurrentTask() {
        return currentTask == null ? null : describe(currentTask).name();
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
