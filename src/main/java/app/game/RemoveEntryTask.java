/*
 * When the game remembers logins, removes the saved credential whose name matches the selected
 * token, saves the shortened list and clears the session.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public final class RemoveEntryTask implements Runnable {
    public final Game owner;

    public RemoveEntryTask(Game game) {
        this.owner = game;
    }

    @Override
    public final void run() {
        if (this.owner.rememberLogin) {
            NamedToken selected = this.owner.storage.savedToken();
            // Nothing happens unless a token is selected and its decoded value is set. The session
            // is cleared even when no stored entry matches.
            if (selected != null && selected.decoded != null) {
                String name = selected.name;
                ArrayList saved = SavedCredentials.loadCredentials();
                Iterator iterator = saved.iterator();

                // drop the stored entry with the selected name and persist the list
                while(iterator.hasNext()) {
                    NamedToken entry = (NamedToken)iterator.next();
                    if(entry.name.equals(name)) {
                        // The loop breaks right after the removal, so the iterator is not advanced
                        // over the list after it was changed outside it. Only the first match is
                        // removed.
                        saved.remove(entry);
                        SavedCredentials.saveCredentials(saved);
                        break;
                    }
                }

                this.owner.clearSession();
            }
        }
    }
}
