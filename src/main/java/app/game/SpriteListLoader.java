/*
 * Loads a list of sprite entries from a buffer and installs them into the session's slot store.
 * read must run before apply. read reads a count and then that many entries. apply replaces the
 * whole slot map, keyed by each entry's owner id, clears the loading state, and queues a level
 * reload.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteListLoader extends BaseCollector {

    public ListPresenter[] sprites;

    public SpriteListLoader(CompressedSession session, ByteBuffer buffer) {
        super(buffer, session);
    }

    @Override
    public final void read() {
        this.sprites = new ListPresenter[this.readCount()];

        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = this.readEntry();
        }

    }

    @Override
    public final void apply() {
        Controller4 handler = (Controller4) this.getSession();
        ListPresenter[] data = this.sprites;
        SlotGroup map = handler.store;
        // Clearing first means entries from an earlier list do not survive the update.
        map.slots.clear();
        int len = data.length;

        for (int i = 0; i < len; ++i) {
            ListPresenter sprite = data[i];
            // A repeated owner id keeps only the later entry.
            map.slots.put(sprite.owner.id, sprite);
        }

        // Loading is switched off before the reload task is queued.
        handler.session.setLoading(false);
        Console s = handler.session;
        // getClass throws NullPointerException if the session is null, before the task is built.
        s.getClass();
        GameContext2.loader.submit(new ReloadLevelTask(s, handler));
    }
}
