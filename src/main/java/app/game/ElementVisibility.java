/*
 * A packet carrying an element id and a kind byte; read must fill them before apply uses them.
 * apply acts only when the HUD's filter window has that id selected. It hides and disables both
 * widgets of each recipient row whose header variant equals the kind, and sets that header's
 * visible flag. It then hides the send button if no row with an unset flag has kind 0, and hides
 * the remove and add buttons if none has kind 1.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ElementVisibility extends PacketReader {
    public int elementId;
    public byte elementKind;

    public ElementVisibility(final CompressedSession server, final ByteBuffer buffer) {
        super(server, buffer);
    }

    @Override
    public void read() {
        this.elementId = this.readInt();
        this.elementKind = this.readByte();
    }

    @Override
    public void apply() {
        final GameSession2 gameSession = this.getSession();
        final int elementId = this.elementId;
        final byte elementKind = this.elementKind;
        // The cast requires the session to be a Controller4; any other session throws
        // ClassCastException.
        final HudManager hud = ((Controller4) gameSession).session.hud;
        if (hud != null) {
            final MailWindow filterWindow = hud.filterWindow;
            if (filterWindow != null && filterWindow.selectedMailId == elementId) {
                boolean b = false;
                boolean b2 = false;
                for (final Element2 element2 : filterWindow.recipientRows) {
                    if (element2.header.variant == elementKind) {
                        element2.primaryWidget.setVisible(false);
                        element2.primaryWidget.setEnabled(false);
                        element2.secondaryWidget.setVisible(false);
                        element2.secondaryWidget.setEnabled(false);
                        element2.header.visible = true;
                    }
                    // The flag is read after the update above, so a row matched in this same pass
                    // no longer counts. Example: rows (variant 5, kind 0) and (variant 6, kind 1)
                    // with kind 5 leave only b2 set, so only the send button is hidden.
                    final MailAttachment header = element2.header;
                    if (!header.visible) {
                        final byte kind = header.kind;
                        if (kind == 0) {
                            b = true;
                        }
                        else if (kind == 1) {
                            b2 = true;
                        }
                    }
                }
                if (filterWindow.sendButton != null && !b) {
                    filterWindow.sendButton.setVisible(false);
                    filterWindow.sendButton.setEnabled(false);
                }
                if (filterWindow.removeButton != null && !b2) {
                    filterWindow.removeButton.setVisible(false);
                    filterWindow.removeButton.setEnabled(false);
                    filterWindow.addButton.setVisible(false);
                    filterWindow.addButton.setEnabled(false);
                }
            }
        }
    }
}
