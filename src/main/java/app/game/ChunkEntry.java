package app.game;

/**
 * The name label drawn over a named unit (ChunkStore). Its style follows the unit's mode, so an
 * alerted or commanded unit's name shows differently ("name-label-normal", "-alert", "-commanded").
 */
public final class ChunkEntry extends TextLabel2 {

    public final byte kind;
    public Mode mode = Mode.NORMAL;

    public ChunkEntry(byte kind, String text) {
        super(text);
        this.kind = kind;
        // A label over the world lets the pointer through to the windows and the world below.
        this.setTouchable(false);
        updateMode(Mode.NORMAL);
    }

    public final void updateMode(Mode mode) {
        this.mode = mode;
        setStyleName("name-label-" + mode.name().toLowerCase());
    }
}
