package app.bradalor.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

/**
 * The farm's patches by the region coordinates of their south-west tiles, which stay the same in
 * every instance. Two lanes run north to south with a column of 3x3 patches on each side; the
 * thirteenth patch closes the east lane's south end between its two neighbours.
 */
public enum FarmPatch
{
	/**
	 * Declaration order is the visiting order, since Rotation takes values(); PATCH_13_SOUTH at x
	 * 31 sits between PATCH_11 at 28 and PATCH_12 at 34.
	 */
	PATCH_1(10, 49), PATCH_2(16, 49), PATCH_3(10, 46), PATCH_4(16, 46), PATCH_5(10, 43),
	PATCH_6(16, 43), PATCH_7(10, 40), PATCH_8(16, 40), PATCH_9(10, 37), PATCH_10(16, 37),
	PATCH_11(28, 37), PATCH_12(34, 37), PATCH_13_SOUTH(31, 37), PATCH_14(28, 40), PATCH_15(34, 40),
	PATCH_16(28, 43), PATCH_17(34, 43), PATCH_18(28, 46), PATCH_19(34, 46), PATCH_20(28, 49);

	private final int regionX;
	private final int regionY;

	FarmPatch(int regionX, int regionY)
	{
		this.regionX = regionX;
		this.regionY = regionY;
	}

	/**
	 * Compares region offsets only, so an object in any region or plane at the same offset also
	 * matches.
	 */
	public boolean matches(TileObject object)
	{
		WorldPoint location = object.getWorldLocation();
		return location.getRegionX() == regionX && location.getRegionY() == regionY;
	}
}
