package app.game;

/** How an item is used (Item.usage). The tree names only NONE, every item's default. */
public enum UsageType {
    NONE
}
