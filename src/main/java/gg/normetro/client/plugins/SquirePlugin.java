/*
 * Builds the plugin's tasks through Guice in startUp, hands them to one TaskManager, and runs that
 * manager on every GameTick event. Tasks whose TaskDesc sets register are also put on the EventBus
 * at start and taken off in shutDown. onStart runs after the tasks exist, and onStop runs before
 * they lose their events.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin that runs its tasks() once per game tick through a TaskManager while it is started.
 */
public abstract class SquirePlugin extends Plugin {
    // Exists before injection: overlays built while the plugin's fields are injected read it.
    private final TaskManager manager = new TaskManager();
    /**
     * Holds only the tasks put on the EventBus, so shutDown unregisters exactly those and leaves
     * the list empty for the next start.
     */
    private final List<Task> registered = new ArrayList<>();
    private Instant started;
    private boolean paintDisabled;

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    protected void startUp() {
        started = Instant.now();
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            tasks.add(task);
            // Every class tasks() lists must carry TaskDesc; without it getAnnotation returns null
            // and register() cannot be read.
            if (type.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
                registered.add(task);
            }
        }
        manager.setTasks(tasks);
        onStart();
    }

    @Override
    protected void shutDown() {
        onStop();
        registered.forEach(eventBus::unregister);
        registered.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.run();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }
}
