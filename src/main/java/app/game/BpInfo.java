package app.game;

/** An item's extra record (Item.extraInfo). The tree only ever sets it to null and reads nothing from it. */
public final class BpInfo {
}
