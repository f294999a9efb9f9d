/*
 * Runnable that sends a party monster to the trade asset window and then refreshes the party
 * panel.
 */
package app.game;

public final class StatusUpdateTask implements Runnable {
    public final GameState request;
    public final MonsterPartyPanel onDone;

    public StatusUpdateTask(MonsterPartyPanel panel, GameState slot) {
        this.onDone = panel;
        this.request = slot;
    }

    @Override
    public final void run() {
        HudManager hudManager = HudManager.instance;
        Monster monster = this.request.baseImage;
        // The slot id comes from the model's hp field, narrowed to a byte.
        byte slotId = (byte) this.request.model.hp;
        AssetLoader tradePanel = hudManager.assetWindow;
        // Opens the trade window when none exists and otherwise focuses the existing one;
        // assetWindow is read again afterwards for the dispatch.
        if (tradePanel == null) {
            hudManager.toggleTrade();
        } else {
            FocusManager.requestFocus(tradePanel);
        }
        hudManager.assetWindow.dispatch(slotId, monster);
        this.onDone.refreshSlots();
    }
}
