/*
 * Declares the plugin's settings: the fruit to grow, the patch rotation, whether to buy herb
 * boxes, and the thresholds for depositing fruit and drinking energy boosts. Each default method
 * gives the value used until the user sets another.
 */
package gg.normetro.bradalor;

import app.bradalor.tasks.Rotation;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * Values are saved under this group and each keyName, so renaming either loses the values users
 * have already saved.
 */
@ConfigGroup("squiretithe")
public interface SquireTitheConfig extends Config {
    @ConfigItem(keyName = "fruit", name = "Fruit", description = "The fruit to plant and harvest")
    default TitheFruit fruit() {
        return TitheFruit.GOLOVANOVA;
    }

    @ConfigItem(keyName = "rotation", name = "Rotation", description = "The patches to farm, in visiting order")
    default Rotation rotation() {
        return Rotation.TWENTY_PATCHES;
    }

    @ConfigItem(keyName = "buyHerbBoxes", name = "Buy herb boxes", description = "Spend the farm's points on herb boxes")
    default boolean buyHerbBoxes() {
        return false;
    }

    @ConfigItem(keyName = "depositFruitAt", name = "Deposit fruit at", description = "Deposit once more fruit than this is carried")
    default int depositFruitAt() {
        return 100;
    }

    @ConfigItem(keyName = "energyBoostAt", name = "Energy boost at", description = "Drink an energy boost below this run energy (0-100)")
    default int energyBoostAt() {
        return 30;
    }

    @ConfigItem(keyName = "waitForEnergy", name = "Wait for energy", description = "Wait for full run energy before the first patch")
    default boolean waitForEnergy() {
        return false;
    }
}
