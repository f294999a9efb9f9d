/*
 * Handles a click on a character list entry in one of three ways, checked in order. An entry with
 * a selection shows its formatted details as text. An entry with a cursor opens a Listener panel
 * in the console's detail slot. Any other entry marks the console busy and closes the select
 * panel, and when the session's connection state is 3 it sends a CountPacket with the owner's id.
 */
package app.game;

import java.text.SimpleDateFormat;

// Shows the entry's details, opens its listener panel, or returns to the select panel and requests the entry.
public final class CharacterButtonTask implements Runnable {
    public final ListPresenter item;
    public final Console presenter;
    public final GameSession2 state;
    public final CharacterSelectPanel returnScreen;

    public CharacterButtonTask(final CharacterSelectPanel returnScreen, final ListPresenter item, final Console presenter, final GameSession2 state) {
        super();
        this.returnScreen = returnScreen;
        this.item = item;
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.item.selection != null) {
            final SimpleDateFormat format;
            // A negative count selects the date-only pattern and is shown as "-" below; otherwise
            // both times use date, 12-hour time and AM/PM.
            if (this.item.selection.count < 0) {
                format = new SimpleDateFormat("dd/MM/yyyy");
            }
            else {
                format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
            }
            // SimpleDateFormat takes milliseconds, so code and count are multiplied by 1000L, and
            // the long literal makes each product long.
            this.presenter.showText(Strings2.format(1058, this.item.owner.name, format.format(this.item.selection.code * 1000L), (this.item.selection.count < 0) ? "-" : format.format(this.item.selection.count * 1000L), this.item.selection.label, "--"), null);
            return;
        }
        if (this.item.cursor != null) {
            final Console presenter = this.presenter;
            final Listener panel = new Listener(presenter, this.item.owner.id, this.item.cursor);
            final Listener previous;
            // Only one detail panel is kept: the previous one is removed before the new one is
            // stored and added at the console's panel width.
            if ((previous = presenter.detailPanel) != null) {
                presenter.removePanel(previous);
            }
            presenter.detailPanel = panel;
            presenter.addPanel(panel, presenter.panelWidth());
            return;
        }
        this.presenter.setBusy(true);
        this.presenter.removePanel(this.returnScreen);
        final GameSession2 gameSession2;
        // In any other connection state nothing is sent, but the console stays busy and the select
        // panel stays removed.
        if ((gameSession2 = this.state).getConnectionState() == 3) {
            gameSession2.outbox.send(new CountPacket(this.item.owner.id));
        }
    }
}
