/*
 * Holds one farm object's section, patch state and location, all fixed at construction, plus a
 * timestamp that can be replaced. getProgress turns the time since that timestamp into a fraction
 * of one minute.
 */
package app.bradalor.tasks;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class PlotTracker
{
	private final WorldPoint location;
	private final PatchState state;
	private final FarmSection section;
	private final GameObject object;
	private Instant timestamp;

	private static final Duration TIMEOUT = Duration.ofMinutes(1);

	public FarmSection getSection()
	{
		return section;
	}

	public Instant getTimestamp()
	{
		return timestamp;
	}

	public PatchState getState()
	{
		return state;
	}

	public WorldPoint getLocation() {
		return location;
	}

	public GameObject getObject()
	{
		return object;
	}

	/**
	 * Rises linearly from 0 at the timestamp and is capped at 1 from one minute on; 30 seconds
	 * gives 30000 / 60000 = 0.5.
	 */
	public double getProgress() {
		Duration duration = Duration.between(timestamp, Instant.now());
		if(duration.compareTo(TIMEOUT) < 0) {
			return (double) duration.toMillis() / TIMEOUT.toMillis();
		}

		return 1;
	}

	PlotTracker(FarmSection section, PatchState state, GameObject object)
	{
		// Progress starts at 0 at construction; setTimestamp can restart it.
		timestamp = Instant.now();
		this.section = section;
		this.state = state;
		this.object = object;
		this.location = object.getWorldLocation();
	}

	public void setTimestamp(Instant timestamp)
	{
		this.timestamp = timestamp;
	}

}
