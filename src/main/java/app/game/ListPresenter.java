package app.game;

/**
 * One character of the account's list (SlotGroup; CharacterSelectPanel shows one button each):
 * its record (owner), its look (source: the worn part of each body slot HAIR..LEGGINGS in
 * value0-7 and the tint mode in kind0; profile: the same look, read for the slots' palettes in
 * kind1-8), the six monsters its button shows, and a ban on it (selection) or a notice waiting for
 * it (cursor), each shown instead of entering the game.
 */
public final class ListPresenter {
    public final Owner owner;
    public final PackedState source;
    public final PackedState profile;
    /** The monsters shown on the character's button, by slot; a slot may be null. */
    public final Pokemon[] party;
    public LabeledEntry selection;
    public Object cursor;
    /**
     * Parts worn over the look for the button (part id -> palette), or null; the button walks it
     * with a SlotRecorder.
     */
    public ShortByteMap header;

    public ListPresenter(Owner owner, PackedState look, Pokemon[] party) {
        this.owner = owner;
        this.source = look;
        this.profile = look;
        this.party = party;
    }

    public final Owner getOwner() {
        return this.owner;
    }

    public final PackedState getSource() {
        return this.source;
    }

    public final ShortByteMap getHeader() {
        return this.header;
    }

    /** The monster in that slot of the button, or null. */
    public final Pokemon findByKind(byte slot) {
        return slot >= 0 && slot < this.party.length ? this.party[slot] : null;
    }

    /**
     * The character itself: id (the account store's key), name, money, creation time and time
     * played (seconds), the direction the avatar faces on the button, and depth, the list's order
     * (highest first).
     */
    public static final class Owner {
        public final int id;
        public final String name;
        public final int money;
        public final int creationTime;
        public final int playedSeconds;
        public final byte direction;
        public final int depth;

        public Owner(int id, String name, int money, int creationTime, int playedSeconds, byte direction, int depth) {
            this.id = id;
            this.name = name;
            this.money = money;
            this.creationTime = creationTime;
            this.playedSeconds = playedSeconds;
            this.direction = direction;
            this.depth = depth;
        }

        public final String getName() {
            return this.name;
        }

        public final int getMoney() {
            return this.money;
        }

        public final int getCreationTime() {
            return this.creationTime;
        }

        public final int getPlayedSeconds() {
            return this.playedSeconds;
        }
    }
}
