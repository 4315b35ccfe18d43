// Stand-in for the game client's PluginManager: builds a plugin in its own injector, then starts and stops it.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import net.runelite.client.eventbus.EventBus;

public class PluginManager {
    private final EventBus eventBus;

    public PluginManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * One injector holds the client's bindings, the plugin instance, and the plugin as a module.
     */
    public <T extends Plugin> Injector load(Class<T> type, Module client) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        return Guice.createInjector(client, binder -> binder.bind(type).toInstance(plugin), plugin);
    }

    public void startPlugin(Plugin plugin) throws Exception {
        plugin.startUp();
        eventBus.register(plugin);
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
