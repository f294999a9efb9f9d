package app.game;

import java.util.HashMap;

/**
 * A name interned once and then compared by identity (TWL's StateKey): each distinct name gets
 * the next ordinal, which TimedFlagMap uses as its slot index.
 */
public final class InternedName {
    private static final HashMap<String, InternedName> NAMES = new HashMap<>();

    public final String name;
    public final int ordinal;

    private InternedName(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public static synchronized InternedName intern(String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        InternedName key = NAMES.get(name);
        if (key == null) {
            key = new InternedName(name, NAMES.size());
            NAMES.put(name, key);
        }
        return key;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
