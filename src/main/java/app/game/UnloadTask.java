package app.game;

public final class UnloadTask implements Runnable {
    public final DeferredRequest owner;

    public UnloadTask(final DeferredRequest owner) { this.owner = owner; }

    // Detaches the widget from its parent, drops the HUD tooltip and sends the selected slot tint.
    @Override
    public final void run() {
        final PreviewWidget3 ow = owner.listener;
        // If the widget is already detached, nothing is removed or sent.
        if (ow.parent == null) return;
        ow.parent.removeComponent(ow);
        final HudManager st = HudManager.instance;
        if (st.tooltip != null) {
            st.removeComponent(st.tooltip);
            // Clearing the field stops a later run from removing the same tooltip again.
            st.tooltip = null;
        }
        // The tint sent is the one at the overlay slot's index in slotTints.
        Game2.session.sendBulk(owner.slot,
                owner.channel, owner.listener.avatarView.slotTints[owner.listener.avatarView.overlaySlot.index]);
    }
}
