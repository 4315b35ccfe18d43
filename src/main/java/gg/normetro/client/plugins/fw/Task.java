package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    /**
     * Runs once per game tick unless an earlier task blocked. Returns true when the task acted.
     */
    public abstract boolean run();

    /**
     * Keeps the whole task loop idle for the given number of following game ticks.
     */
    protected void sleep(int ticks) {
        // Counts only if run then returns true; TaskManager reads and clears it.
        sleepTicks = ticks;
    }
}
