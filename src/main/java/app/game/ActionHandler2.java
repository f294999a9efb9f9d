/*
 * Runs a deferred action that hands the source slot's current item to the callback table, and does
 * nothing when the callback is null.
 */
package app.game;

public final class ActionHandler2 extends Action {
    public final SlotTable callback;
    public final ItemSlot10 source;

    public ActionHandler2(ItemSlot10 source, SlotTable callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void perform(Board board) {
        if (callback != null) {
            callback.putEntry(source.item);
        }
    }
}
