// Stand-in for the game client's EventBus: calls the @Subscribe methods of the registered objects that take the posted event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {
    private final List<Object> subscribers = new ArrayList<>();
    private final Consumer<Throwable> exceptionHandler;

    /**
     * A subscriber's exception goes to the handler, and the post goes on.
     */
    public EventBus(Consumer<Throwable> exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : List.copyOf(subscribers)) {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    // This stub matches the event's exact class and calls subscribers in
                    // registration order, whereas the client's Subscribe also carries a priority
                    // that orders the calls.
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == event.getClass()) {
                        invoke(method, subscriber, event);
                    }
                }
            }
        }
    }

    private void invoke(Method method, Object subscriber, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            exceptionHandler.accept(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
