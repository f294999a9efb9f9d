package app.game;

import java.util.LinkedHashMap;

/**
 * The registry of GBA games the client reads: one ChunkKeys per game code and version byte
 * ("BPRE-0"), in registration order, filled from OffsetTable on first use.
 */
public final class TableWriter {
    public static final LinkedHashMap<String, ChunkKeys> entries = new LinkedHashMap<>();

    static {
        OffsetTable.writeAllOffsets();
    }

    private TableWriter() {
    }

    /**
     * Adds table id to the game code/version. A game's slot is its family's: the first three
     * letters of the code share one id list, and BpProfile gives the save flag of the family's
     * "E" code (0 or 1); a family without one gets 0.
     */
    public static void register(int id, CloneableBase value, String code, byte version) {
        String key = code + "-" + version;
        ChunkKeys handler = entries.get(key);
        if (handler == null) {
            BpProfile profile = BpProfile.lookup(code.substring(0, 3) + "E", (byte) 0);
            handler = new ChunkKeys(code, version, (byte) (profile != null && !profile.repeatable ? 1 : 0));
            handler.valid = true;
            entries.put(key, handler);
        }
        handler.values.put(id, value);
    }

    /** A handler bound to rom for this code and version, or null when the game is not known. */
    public static ChunkKeys findHandler(String code, byte version, GbaRom rom) {
        ChunkKeys template = entries.get(code + "-" + version);
        return template == null ? null : new ChunkKeys(template, rom);
    }

    /** Whether any version of this code is registered. */
    public static boolean isKnown(String code) {
        for (ChunkKeys handler : entries.values()) {
            if (handler.code.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
