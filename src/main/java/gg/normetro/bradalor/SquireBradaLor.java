package gg.normetro.bradalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.bradalor.overlay.TitheInfoBox;

import app.bradalor.tasks.BuyHerbBoxesTask;
import app.bradalor.tasks.ClearBlightTask;
import app.bradalor.tasks.CollectSeedsTask;
import app.bradalor.tasks.DepositFruitTask;
import app.bradalor.tasks.DrinkEnergyBoostTask;
import app.bradalor.tasks.HarvestPlantTask;
import app.bradalor.tasks.LeaveTitheInstanceTask;
import app.bradalor.tasks.PlantSeedTask;
import app.bradalor.tasks.RefillWateringCanTask;
import app.bradalor.tasks.BradaLorTracker;
import app.bradalor.tasks.TitheOverlay;
import app.bradalor.tasks.WalkToPatchTask;
import app.bradalor.tasks.WaterPlantTask;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;

@PluginDescriptor(
    name = "Squire Tithe Farm",
    description = "Automatically harvests and collects from Tithe Farm",
    enabledByDefault = false
)
public class SquireBradaLor extends SquirePlugin {

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private TitheOverlay overlay;

    public int collected;

    @Inject
    private EventBus eventBus;

    public int getCollected() {
        return collected;
    }

    private int canCharges = 1000;

    public int getCanCharges() {
        return canCharges;
    }

    public void setCanCharges(int canCharges) {
        this.canCharges = canCharges;
    }

    @Inject
    private BradaLorTracker tracker;

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
            PlantSeedTask.class,
            WaterPlantTask.class,
            HarvestPlantTask.class,
            WalkToPatchTask.class,
            RefillWateringCanTask.class,
            DepositFruitTask.class,
            CollectSeedsTask.class,
            DrinkEnergyBoostTask.class,
            ClearBlightTask.class,
            BuyHerbBoxesTask.class,
            LeaveTitheInstanceTask.class
        };
    }

    @Subscribe
    public void onInventoryChanged(final InventoryChanged e) {
        if (e.getItemId() == TitheItem.GOLOVANOVA_FRUIT.getId() ||
                e.getItemId() == TitheItem.BOLOGANO_FRUIT.getId() ||
            e.getItemId() == TitheItem.LOGAVANO_FRUIT.getId()) {
            collected++;
        }
    }


    @Inject
    private TitheInfoBox infoBox;

    @Provides
    SquireTitheConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquireTitheConfig.class);
    }

    @Override
    protected void onStart() {
        eventBus.register(tracker);
        eventBus.register(overlay);
        overlayManager.add(infoBox);
        overlayManager.add(overlay);
        collected = 0;
        canCharges = 1000;
        tracker.resetRotation();
    }

    @Override
    protected void onStop() {
        eventBus.unregister(tracker);
        eventBus.unregister(overlay);
        overlayManager.remove(infoBox);
        overlayManager.remove(overlay);
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }
}
