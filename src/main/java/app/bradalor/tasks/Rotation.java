package app.bradalor.tasks;

/**
 * The patches to farm, in visiting order: down the west lane, then up the east lane.
 */
public enum Rotation
{
	TWENTY_PATCHES(FarmPatch.values());

	private final FarmPatch[] patches;

	Rotation(FarmPatch... patches)
	{
		this.patches = patches;
	}

	/**
	 * Every caller gets the same array, so a write changes the rotation.
	 */
	public FarmPatch[] getPatches()
	{
		return patches;
	}
}
