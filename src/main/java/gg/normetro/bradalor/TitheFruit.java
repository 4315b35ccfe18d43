/*
 * Links each fruit the farm grows to its seed item, its fruit item and the PatchState its plant
 * ids fall in, so one config choice can be checked against both inventory items and patch objects.
 */
package gg.normetro.bradalor;

import app.bradalor.tasks.PatchState;

import net.runelite.api.Item;

public enum TitheFruit {
    GOLOVANOVA(TitheItem.GOLOVANOVA_SEED, TitheItem.GOLOVANOVA_FRUIT, PatchState.GOLOVANOVA),
    BOLOGANO(TitheItem.BOLOGANO_SEED, TitheItem.BOLOGANO_FRUIT, PatchState.BOLOGANO),
    LOGAVANO(TitheItem.LOGAVANO_SEED, TitheItem.LOGAVANO_FRUIT, PatchState.LOGAVANO);

    private final TitheItem seedType;
    private final TitheItem produce;
    private final PatchState patchState;

    TitheFruit(TitheItem seedType, TitheItem produce, PatchState patchState) {
        this.seedType = seedType;
        this.produce = produce;
        this.patchState = patchState;
    }

    public TitheItem getSeedType() {
        return seedType;
    }

    public TitheItem getProduce() {
        return produce;
    }

    public PatchState getPatchState() {
        return patchState;
    }

    /**
     * Compares ids only, so quantity and name play no part; a null item gives false.
     */
    public boolean matches(Item item) {
        return item != null && item.getId() == produce.getId();
    }

    public boolean matchesSeed(Item item) {
        return item.getId() == seedType.getId();
    }
}
