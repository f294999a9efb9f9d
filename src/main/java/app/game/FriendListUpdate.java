/*
 * Applies a server packet that reads a friend name and a note, then updates the saved credential
 * list.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class FriendListUpdate
extends ScheduledPacket {
    public String friendName;
    public String note;

    public FriendListUpdate(ClientSession cs, ByteBuffer buf) {
        super(buf, cs, 7);
    }

    @Override
    public final void read() {
        this.friendName = this.readString();
        this.note = this.readString();
    }

    @Override
    public final void apply() {
        boolean success;
        // A non-empty note adds a (name, note) token unless an equal token is already stored. An
        // existing match counts as success without saving.
        if (!this.note.isEmpty()) {
            NamedToken token = new NamedToken(this.friendName, this.note);
            ArrayList<NamedToken> tokens = SavedCredentials.loadCredentials();
            success = false;
            for (NamedToken existing : tokens) {
                if (!existing.equals(token)) continue;
                success = true;
                break;
            }
            if (!success) {
                tokens.add(token);
                // Success here depends only on whether the save succeeds.
                success = SavedCredentials.saveCredentials(tokens);
            }
        } else {
            // An empty note removes the first token whose name matches. This branch always reports
            // success, whatever the save returns.
            ArrayList<NamedToken> tokens = SavedCredentials.loadCredentials();
            NamedToken match = null;
            for (NamedToken existing : tokens) {
                if (!existing.name.equals(this.friendName)) continue;
                match = existing;
                break;
            }
            if (match != null) {
                tokens.remove(match);
                SavedCredentials.saveCredentials(tokens);
            }
            success = true;
        }
        // A failed add shows string 87 on the console, but only if a console instance exists.
        if (!success) {
            String message = Strings2.get(87);
            Console screen;
            if ((screen = Console.instance) != null) {
                screen.showMessage(-1, message);
            }
        }
        // Posts the stop task in every case, whether the update succeeded or failed.
        GameContext2.loader.post(new StopHandlerTask());
    }
}
