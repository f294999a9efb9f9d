package app.game;

/** An item's detail record (Item.detailInfo). The tree only ever sets it to null and reads nothing from it. */
public final class TkInfo {
}
