package app.bradalor.tasks;

import gg.normetro.client.plugins.fw.Task;

public abstract class BaseTitheTask extends Task
{
	protected final BradaLorTracker context;

	protected BaseTitheTask(BradaLorTracker context) { this.context = context; }
}
