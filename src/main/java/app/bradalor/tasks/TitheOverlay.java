/*
 * Tracks one PlotTracker per patch tile from object spawns and draws, for each, a ring in its
 * growth section's colour with a pie for its progress. A spawn with the empty patch id drops that
 * tile's tracker, a plant id replaces it with a fresh one, and any other id is ignored.
 */
package app.bradalor.tasks;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;

/**
 * Draws each plant's growth over the minute that its stage takes, as a pie at its patch.
 */
public class TitheOverlay extends Overlay
{
	private static final int DIAMETER = 16;

	/**
	 * Keyed by tile, so a new spawn on a patch overwrites the older plant's tracker and each patch
	 * keeps only its newest plant.
	 */
	private final Map<WorldPoint, PlotTracker> plots = new HashMap<>();

	@Inject
	TitheOverlay()
	{
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Subscribe
	public void onGameObjectSpawned(GameObjectSpawned event)
	{
		GameObject object = event.getGameObject();
		PatchState state = PatchState.fromId(object.getId());
		if (state == PatchState.EMPTY)
		{
			plots.remove(object.getWorldLocation());
		}
		else if (state != null)
		{
			plots.put(object.getWorldLocation(), new PlotTracker(FarmSection.fromId(object.getId()), state, object));
		}
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		for (PlotTracker plot : plots.values())
		{
			Point center = plot.getObject().getCanvasLocation();
			int x = center.getX() - DIAMETER / 2;
			int y = center.getY() - DIAMETER / 2;
			graphics.setColor(plot.getSection().getColor());
			graphics.drawOval(x, y, DIAMETER, DIAMETER);
			// The arc starts at 90 degrees, the top, and a negative extent sweeps clockwise; a
			// progress of 0.25 gives -90, a quarter pie ending at the right.
			graphics.fillArc(x, y, DIAMETER, DIAMETER, 90, (int) (-360 * plot.getProgress()));
		}
		return null;
	}
}
