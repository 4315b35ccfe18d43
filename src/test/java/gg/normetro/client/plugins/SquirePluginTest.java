/*
 * Checks the task framework with four small tasks whose static fields record runs and set what
 * they return; the reset before each test is needed because those fields outlive each test.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Played;

class SquirePluginTest {
    static final List<String> runs = new ArrayList<>();
    static boolean firstActs;
    static int sleepTicks;

    @PluginDescriptor(name = "Test tasks")
    public static class TestPlugin extends SquirePlugin {
        @Override
        protected Class<?>[] tasks() {
            // Listed lowest priority first; setTasks orders them First, Second, Low, Listener,
            // keeping First before Second as both have priority 5.
            return new Class<?>[]{Low.class, First.class, Second.class, Listener.class};
        }
    }

    @TaskDesc(name = "low")
    static class Low extends Task {
        @Override
        public boolean run() {
            runs.add("low");
            sleep(sleepTicks);
            return true;
        }
    }

    @TaskDesc(name = "first", priority = 5, blocking = true)
    static class First extends Task {
        @Override
        public boolean run() {
            runs.add("first");
            return firstActs;
        }
    }

    @TaskDesc(name = "second", priority = 5)
    static class Second extends Task {
        @Override
        public boolean run() {
            runs.add("second");
            return false;
        }
    }

    @TaskDesc(name = "listener", priority = -1, register = true)
    static class Listener extends Task {
        @Override
        public boolean run() {
            return false;
        }

        @Subscribe
        public void onChatMessage(ChatMessage message) {
            runs.add(message.getMessage());
        }
    }

    @BeforeEach
    void reset() {
        runs.clear();
        firstActs = false;
        sleepTicks = 0;
    }

    @Test
    void runsByPriorityThenListOrderAndStopsAfterABlockingTaskActs() throws Exception {
        Played played = new Played(TestPlugin.class, "start\ntick");
        // Nothing blocks, so all three recording tasks run, and Low is the last that acted.
        assertEquals(List.of("first", "second", "low"), runs);
        assertEquals("tick 1 [low]", played.last());

        runs.clear();
        firstActs = true;
        played.then("tick");
        // First acts and is blocking, so the run ends before Second and Low.
        assertEquals(List.of("first"), runs);
        assertEquals("tick 2 [first]", played.last());
    }

    @Test
    void sleepIdlesTheLoopForTheFollowingTicks() throws Exception {
        sleepTicks = 2;
        new Played(TestPlugin.class, "start\ntick 4");
        // Low asks for 2 ticks on the first tick, ticks two and three only count the idle down,
        // and the fourth runs all three again.
        assertEquals(List.of("first", "second", "low", "first", "second", "low"), runs);
    }

    @Test
    void registeredTasksGetEventsOnlyWhileThePluginRuns() throws Exception {
        new Played(TestPlugin.class, "chat before\nstart\nchat during\nstop\nchat after");
        // Chat before start and after stop reaches no subscriber, as Listener is on the EventBus
        // only between startUp and shutDown.
        assertEquals(List.of("during"), runs);
    }
}
