package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task to its TaskManager: higher priorities run first, a blocking task that acts ends
 * the tick's run, and a register task gets the EventBus while its plugin runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    /**
     * Read by reflection at run time, so every Task class must carry this annotation.
     */
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
