package app.game;

/** How a move tutor window offers its moves (UiRequest reads it; MoveTutorPanel shows it). */
public enum TutorMode {
    BASIC(0),
    SECONDARY(1),
    TERTIARY(2);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    public final byte code;

    TutorMode(int code) {
        this.code = (byte) code;
    }

    static {
        for (TutorMode mode : values()) {
            BY_CODE.put(mode.code, mode);
        }
    }
}
