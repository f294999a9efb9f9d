package app.game;

/**
 * The slots a client keeps, each entry holding one slot, and whether loading them is being
 * retried: SlotRetryEndTask ends the retry once a slot other than the player's active one has
 * loaded.
 */
public final class SlotCache {

    /** One slot: its index in the cache and whether its data has arrived. */
    public static final class Slot {
        public final int index;
        public boolean loaded;

        public Slot(int index) {
            this.index = index;
        }

        public final boolean isLoaded() {
            return this.loaded;
        }
    }

    /** An entry of the cache: the slot it holds. */
    public static final class Entry {
        public final Slot itemSlot;

        public Entry(Slot itemSlot) {
            this.itemSlot = itemSlot;
        }
    }

    /** The client the cache serves: its player, whose active slot is activeIndex (-1: none). */
    public static final class Client {
        public final Player player = new Player();
    }

    public static final class Player {
        public int activeIndex = -1;
    }

    public final Client client;
    public final Entry[] entries;
    public boolean retrying;

    public SlotCache(Client client, int size) {
        this.client = client;
        this.entries = new Entry[size];
        for (int i = 0; i < size; ++i) {
            this.entries[i] = new Entry(new Slot(i));
        }
    }
}
