package app.game;

/**
 * The signs offered by the option table's key 31, each shown by its name. The signs are not in the
 * tree, so the list is empty and the option offers only its last entry.
 */
public enum ZodiacSign {
    ;

    public static final ZodiacSign[] all = values();
}
