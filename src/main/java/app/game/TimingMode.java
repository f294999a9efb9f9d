package app.game;

/**
 * How an avatar part's animation plays (TimedAnimation.mode, one byte in the parts file), and so
 * which of the part's two animation slots it fills: index 1 is the one-shot slot, index 2 the
 * looping one that AvatarPartSprite reads for loop; NONE fills neither.
 * Forced choice: the tree names only NONE and LOOPING; the one-shot constant's name and the wire
 * ids (the declaration order 0, 1, 2) are this file's.
 */
public enum TimingMode {
    NONE(0),
    ONCE(1),
    LOOPING(2);

    public static final TimingMode[] VALUES = values();

    public final int index;

    TimingMode(int index) {
        this.index = index;
    }

    public static TimingMode fromId(byte id) {
        return VALUES[id];
    }
}
