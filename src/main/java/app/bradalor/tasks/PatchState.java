package app.bradalor.tasks;

/**
 * What stands on a patch, by the ids of its objects: nothing yet, or one fruit's plant.
 */
public enum PatchState
{
	EMPTY(27383, 27383),
	GOLOVANOVA(27384, 27394),
	BOLOGANO(27395, 27405),
	LOGAVANO(27406, 27416);

	private final int firstId;
	private final int lastId;

	PatchState(int firstId, int lastId)
	{
		this.firstId = firstId;
		this.lastId = lastId;
	}

	public int getFirstId()
	{
		return firstId;
	}

	/**
	 * Null for an id outside every range; each fruit spans eleven ids, 27384 to 27394 for
	 * GOLOVANOVA.
	 */
	public static PatchState fromId(int id)
	{
		for (PatchState state : values())
		{
			if (id >= state.firstId && id <= state.lastId)
			{
				return state;
			}
		}
		return null;
	}
}
