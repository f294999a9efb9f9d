package app.game;

/**
 * The login server's answer to the credentials (SkillStateReader, login op 1). LOGIN_MODE accepts
 * them and carries the session token (Secrets.token); PIN_ENTRY_MODE asks for the account PIN;
 * DEFAULT is every other answer, and also stands for a code the table lacks. The reader takes the
 * ordinal for what follows the code: 0 a string, 10 and 19 an int (no such answer is known here).
 */
public enum SkillType {
    LOGIN_MODE(0),
    DEFAULT(1),
    PIN_ENTRY_MODE(2);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    public final byte code;

    SkillType(int code) {
        this.code = (byte) code;
    }

    static {
        for (SkillType type : values()) {
            BY_CODE.put(type.code, type);
        }
    }
}
