package app.game;

/**
 * A way a species learns a move outside levelling up; index is its list in
 * Monster.teachableMoves, and KINDS maps the data pack's kind byte to it.
 */
public enum LearnMethod {
    MACHINE(0),
    TUTOR(1),
    EGG(2);

    public static final LearnMethod[] ALL = values();
    public static final ByteObjectMap KINDS = new ByteObjectMap();
    public final byte code;
    public final int index = this.ordinal();

    LearnMethod(int code) {
        this.code = (byte) code;
    }

    static {
        for (LearnMethod method : ALL) {
            KINDS.put(method.code, method);
        }
    }
}
