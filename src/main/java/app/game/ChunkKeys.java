package app.game;

import java.util.HashMap;

/**
 * The tables of one GBA game (code and version byte, as TableWriter registers them): each table
 * id maps to what finds the table in the ROM (an OffsetResolver reads the pointer stored at an
 * address). A handler for a loaded ROM holds its own copies of the finders, bound to that ROM.
 *
 * <p>The named keys below are the ids that the loaders look up: each is one of the PTR ids that
 * OffsetTable registers. The tree does not say which; a key read only with save flag 1 takes a
 * BPE-only id, one read only with save flag 0 a BPR-only id, the others an id of both families,
 * in declaration order against OffsetTable's row order. The comment says what the loader reads.
 */
public final class ChunkKeys {
    /** 8-byte records: flagged palette pointer, id, padding (DataLoader, SkillRegistry). */
    public static final int PALETTE_TABLE = Constants.PTR_32CF38;
    /** 8-byte records: flagged picture pointer, short, mapping id short (DataLoader). */
    public static final int PICTURE_TABLE = Constants.PTR_333258;
    /** The number of PICTURE_TABLE records (DataLoader). */
    public static final int PICTURE_COUNT = Constants.PTR_339CDC;
    /** The unit data handed to each tile slot (SpriteSheetLoader, format 0). */
    public static final int UNIT_FILE = Constants.PTR_486BEC;
    /** The slot id handed to each tile slot (SpriteSheetLoader, format 0). */
    public static final int SLOT_ID = Constants.PTR_416C63;
    /** The four size chunks, one per tile slot (SpriteSheetLoader, format 0). */
    public static final int UNIT_SIZE = Constants.PTR_3DFBA8;
    public static final int UNIT_SIZE_B = Constants.PTR_41D49A;
    public static final int UNIT_SIZE_C = Constants.PTR_41D4BA;
    public static final int UNIT_SIZE_D = Constants.PTR_418B73;
    /** Cell maps: 4 layers of 2 x 15 x 22 bytes (format 0) or 15 x 28 bytes (format 1). */
    public static final int TILE_MAP = Constants.PTR_33230C;
    /** Sprite header: flagged pointers to the four frame tables, palette and data. */
    public static final int SPRITE_HEADER = Constants.PTR_5B6DC0;
    /** Animation header: flagged pointers to tile, overlay, pixel and shared data. */
    public static final int ANIM_HEADER = Constants.PTR_5DE58C;
    /** Up to 21 flagged record pointers (DataTables). */
    public static final int recordTable = Constants.PTR_5DE132;
    /** 78 shape entries of four flagged name pointers (DataTables). */
    public static final int shapeTable = Constants.PTR_5B1560;
    /** Up to 205 8-byte entries: flagged value, 4 ignored bytes (DataTables). */
    public static final int offsetTable = Constants.PTR_08E6A4;
    /** Flagged map header pointers, ended by an unflagged one (TileMap3). */
    public static final int headerTable = Constants.PTR_58D188;
    /** Flagged bank pointers; the last bank ends where this table starts (TileMap3). */
    public static final int bankTable = Constants.PTR_58CAA8;
    /** The 24-byte map entries that TileMapData indexes. */
    public static final int MAP_DATA = Constants.PTR_31EAFC;
    /** Tagged records (tag 0..3) that DataBlock reads (RecordParser). */
    public static final int RECORDS = Constants.PTR_317228;
    /** 8 x 8 tiles (BufferedFrameProvider, BufferLoader2). */
    public static final int TILES = Constants.PTR_317FE8;
    /** The palette of TILES. */
    public static final int PALETTE = Constants.PTR_3156A8;
    /** 8-byte records: flagged palette pointer, index (+26), padding (SkillRegistry). */
    public static final int EXTRA_PALETTE_TABLE = Constants.PTR_316B48;
    /** Flagged compressed entries, ended by the second empty one (SkillRegistry). */
    public static final int ENTRY_TABLE = Constants.PTR_31A73C;
    /** Five flagged body table pointers (SpriteAtlas). */
    public static final int SPRITE_TABLE_OFFSET = Constants.PTR_634A64;
    /** Five flagged hand and misc table pointers (SpriteAtlas). */
    public static final int TILE_TABLE_OFFSET = Constants.PTR_135A3C;

    public final String code;
    public final byte version;
    /** The ROM slot and save flag: 0 primary, 1 secondary (getSaveFlag's default). */
    public final byte kind;
    /** How messages name the game: its code, encoded as GbaRom's messages encode it. */
    public final String romName;
    public boolean valid;
    public final HashMap<Integer, CloneableBase> values;
    /** The ROM the finders read, or null for a registered template. */
    public final GbaRom rom;

    public ChunkKeys(String code, byte version, byte kind) {
        this.code = code;
        this.version = version;
        this.kind = kind;
        this.romName = Base64Codec2.encode(code.getBytes());
        this.values = new HashMap<>();
        this.rom = null;
    }

    /** A handler for rom with its own copy of each of template's finders. */
    public ChunkKeys(ChunkKeys template, GbaRom rom) {
        this.code = template.code;
        this.version = template.version;
        this.kind = template.kind;
        this.romName = template.romName;
        this.valid = template.valid;
        this.values = new HashMap<>();
        for (java.util.Map.Entry<Integer, CloneableBase> e : template.values.entrySet()) {
            this.values.put(e.getKey(), e.getValue().clone());
        }
        this.rom = rom;
    }

    public boolean has(int id) {
        return this.values.containsKey(id);
    }

    /** The value of table id in this ROM (an offset, or a count for the count keys). */
    public int offsetOf(int id) {
        CloneableBase value = this.values.get(id);
        if (value == null) {
            throw new IllegalStateException("No table " + id + " for " + this.romName);
        }
        return value.evaluate(this.rom);
    }

    public int getOffset(int id) {
        return offsetOf(id);
    }

    public int getValue(int id) {
        return offsetOf(id);
    }

    public int lookup(int id) {
        return offsetOf(id);
    }

    public int getChunk(int id) {
        return offsetOf(id);
    }

    public int read(int id) {
        return offsetOf(id);
    }

    public int getInt(int id) {
        return offsetOf(id);
    }
}
