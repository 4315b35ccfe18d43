// Stand-in for the game client's ConfigManager: keeps the values set by key and answers a settings interface from them.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    /**
     * Values are keyed by key alone here. RuneLite's setConfiguration also takes the config group,
     * so equal keys of two groups would clash in this stub.
     */
    public void setConfiguration(String key, String value) {
        values.put(key, value);
    }

    /**
     * Each setting answers the value set for its key, converted to its type, else its default.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(item.keyName());
            Class<?> result = method.getReturnType();
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            } else if (result == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (result == int.class) {
                return Integer.parseInt(value);
            } else if (result.isEnum()) {
                return Enum.valueOf((Class<Enum>) result, value);
            }
            return value;
        });
    }
}
