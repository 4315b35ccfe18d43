package app.bradalor.tasks;

import java.awt.Color;

/**
 * The part of its growth a plant is in, as its object id shows it.
 */
public enum FarmSection
{
	DRY(Color.ORANGE),
	WATERED(Color.CYAN),
	BLIGHTED(Color.GRAY),
	GROWN(Color.GREEN);

	private final Color color;

	FarmSection(Color color)
	{
		this.color = color;
	}

	public Color getColor()
	{
		return color;
	}

	/**
	 * Each fruit's eleven ids are three stages of dry, watered and blighted, then grown and grown
	 * blighted. Only for the ids of a plant.
	 */
	public static FarmSection fromId(int id)
	{
		int offset = id - PatchState.fromId(id).getFirstId();
		if (offset == 9)
		{
			return GROWN;
		}
		// Relies on DRY, WATERED and BLIGHTED being ordinals 0 to 2: 27403 is BOLOGANO offset 8,
		// and 8 % 3 = 2 gives BLIGHTED.
		return offset == 10 ? BLIGHTED : values()[offset % 3];
	}
}
