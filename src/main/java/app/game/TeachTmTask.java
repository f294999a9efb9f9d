/*
 * Closes the open slot menu, then either fills the first free move slot through handleRange or,
 * when all four slots are taken, opens a TmLearnPanel on the top layer and shows a message.
 */
package app.game;

public final class TeachTmTask implements Runnable {
    public final InventoryScreen game;
    public final SortedItem request;
    public final GameState state;

    public TeachTmTask(InventoryScreen game, SortedItem item, GameState slot) {
        this.game = game;
        request = item;
        state = slot;
    }

    @Override
    public final void run() {
        InventoryScreen screen;
        BattleItemPanel panel;
        // Does nothing if the slot menu is already gone.
        if ((panel = (screen = game).slotMenu) != null) {
            screen.removeComponent(panel);
            screen.slotMenu = null;
            byte free = -1;
            for (byte i = 0; i < 4; i++) {
                // An id below 1 marks a free slot: moveIds 12, 0, 0, 0 gives free = 1.
                if (state.model.moveIds[i] < 1) {
                    free = i;
                    break;
                }
            }
            if (free >= 0) {
                ItemStack stack = request.info;
                screen.handleRange(stack.itemId, stack.uid, state.id,
                        (byte) 1, free);
                return;
            }
            screen.equipMenu = new TmLearnPanel(screen,
                    state, request);
            screen.showMessage(Strings2.get(TextCategory.MESSAGES,
                    157, 39).replace('\n', ' '));
            screen.addWidget(screen.equipMenu, screen.topLayer());
        }
    }
}
