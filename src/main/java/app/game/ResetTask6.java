/*
 * Clears every report slot's labels, preview rotation and contents, then sends an empty packet on
 * the session outbox. Afterwards the panel is back in a ready state with a disabled submit button.
 */
package app.game;

public final class ResetTask6 implements Runnable {

    public final Report panel;

    public ResetTask6(final Report panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        for (final ReportSlot stack : this.panel.slots) {
            stack.headerLabel.setText("");
            stack.filled = false;
            stack.clearSlot();
            stack.preview.renderer.rotating = false;
            stack.caption.setText("");
            stack.actionButton.setText(Strings2.getString(5515));
        }
        Game2.session.outbox.send(new EmptyPacketHandler2());
        // Cleared after the packet is sent, so the panel no longer counts as waiting.
        this.panel.pending = false;
        this.panel.ready = true;
        this.panel.submitButton.setText(Strings2.getString(65));
        this.panel.submitButton.setEnabled(false);
    }
}
