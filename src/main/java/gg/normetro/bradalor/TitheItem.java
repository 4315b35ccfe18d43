package gg.normetro.bradalor;

/**
 * The farm's seeds, in the order the seed table offers them, then its fruit.
 */
public enum TitheItem {
    /**
     * Adding a constant ahead of the seeds shifts their ordinals 0 to 2, which follow the seed
     * table's order.
     */
    GOLOVANOVA_SEED(13423, "Golovanova seed"),
    BOLOGANO_SEED(13424, "Bologano seed"),
    LOGAVANO_SEED(13425, "Logavano seed"),
    GOLOVANOVA_FRUIT(13426, "Golovanova fruit"),
    BOLOGANO_FRUIT(13427, "Bologano fruit"),
    LOGAVANO_FRUIT(13428, "Logavano fruit");

    private final int id;
    private final String name;

    TitheItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
