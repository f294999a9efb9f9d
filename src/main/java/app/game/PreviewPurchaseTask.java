package app.game;

/**
 * Buys the previewed shop slot once its confirmation is accepted (SessionTask): the preview is
 * taken off, the HUD tooltip dropped, and one of the slot is bought in the chosen tint.
 */
public final class PreviewPurchaseTask implements Runnable {
    public final SessionTask owner;

    public PreviewPurchaseTask(SessionTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final PreviewWidget3 preview = this.owner.cmd;
        if (preview.parent == null) return;
        preview.parent.removeComponent(preview);
        final HudManager hud = HudManager.instance;
        if (hud.tooltip != null) {
            hud.removeComponent(hud.tooltip);
            hud.tooltip = null;
        }
        // The purchase's kind byte, 0 for a plain item, carries the tint chosen in the preview.
        Game2.session.outbox.send(new PositionPacket2(preview.avatarView.slotTints[preview.avatarView.overlaySlot.index],
                this.owner.callback.getDepth(), (short) 1));
    }
}
