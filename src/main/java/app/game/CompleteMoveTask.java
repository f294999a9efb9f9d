/*
 * Runs a unit's action for a panel slot, either through a confirmation dialog or by sending it
 * straight to the session. When confirmation is needed, the dialog is anchored at the right edge
 * of the clicked slot button. It gets a callback that does the same panel cleanup as the direct
 * path. In mobile or headless mode that cleanup removes the slot's panel from the HUD and returns
 * focus to the owner's widget if it is visible and focusable.
 */
package app.game;

public final class CompleteMoveTask implements Runnable {
    public final GameState request;
    public final UnitData moveInfo;
    public final boolean flagged;
    public final UnitWindow owner;
    public final HudManager callback;
    public final SizedButton[] slots;
    public final int slotIndex;

    public CompleteMoveTask(UnitWindow panel, UnitData info, boolean flag, GameState slotRequest, SizedButton[] buttons, int index, HudManager hudManager) {
        owner = panel;
        moveInfo = info;
        flagged = flag;
        request = slotRequest;
        slots = buttons;
        slotIndex = index;
        callback = hudManager;
    }

    /**
     * Cleanup run by the confirmation callback; it does nothing outside mobile or headless mode.
     */
    private void refreshAfterAction(HudManager hud, GameState slot) {
        if (Game2.isMobileOrHeadless()) {
            hud.removePanel(slot.id);
            Widget focused;
            if ((focused = owner.owner) != null && focused.visible && focused.focusable) {
                FocusManager.requestFocus(focused);
            }
        }

    }

    @Override
    public final void run() {
        if (StringUtil4.needsConfirmation(moveInfo.unitId, flagged)) {
            Console console = Console.instance;
            UnitWindow owner = this.owner;
            GameState slot = request;
            short unitId = moveInfo.unitId;
            Widget button = slots[slotIndex];
            // The dialog anchor is the button's right edge, so a button at x 40 with width 20
            // gives 60.
            int x = button.x + button.width;
            int y = button.y;
            HudManager hud = this.callback;
            Runnable runnable = () -> refreshAfterAction(hud, slot);
            console.getClass();
            Console.showConfirm(owner, slot, unitId, x, y, runnable);
        } else {
            Controller4 handler = Game2.session;
            int slotId = request.id;
            short unitId;
            short code = unitId = moveInfo.unitId;
            int posX = 0;
            int posY = 0;
            // Unit code 19 goes to the session's auth-reply handler instead of sending a position
            // packet with zero coordinates.
            if (code == 19) {
                handler.onAuthReply(true, null);
            } else {
                handler.outbox.send(new PositionPacket(slotId, posX, posY, unitId));
            }

            if (Game2.isMobileOrHeadless()) {
                this.callback.removePanel(request.id);
                Widget focused;
                if ((focused = this.owner.owner) != null && focused.visible && focused.focusable) {
                    FocusManager.requestFocus(focused);
                }
            }
        }

    }
}
