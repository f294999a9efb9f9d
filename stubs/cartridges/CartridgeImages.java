// Stand-in for the cartridge images that the user supplies: builds one blank image per setup slot
// kind from what the client's own readers read (GbaRom, TableWriter/OffsetTable, BpProfile,
// RomHeader, DsRom, ArchiveIndexReader, ModelLoader2 and the files GameWorld.loadAll,
// ScriptedRom.load and SoundDataManager.initKeyMap open). It copies no byte of any published cartridge: every table
// is present with no entries or with blank pictures.
// Run from the project root: java stubs/cartridges/CartridgeImages.java [output dir]
// (default stubs/build/cartridges). It reads the game codes and the GBA table addresses from the
// client's sources under src/main/java/app/game.

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CartridgeImages {
    static final Path SOURCES = Paths.get("src/main/java/app/game");

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args.length > 0 ? args[0] : "stubs/build/cartridges");
        Files.createDirectories(out);
        String profiles = read("BpProfile.java");
        String offsets = read("OffsetTable.java");
        String keys = read("ChunkKeys.java") + read("Constants.java");
        // BpProfile: a repeatable profile gives save flag 0 (slot 0), the other flag 1 (slot 1).
        Matcher m = Pattern.compile("REGISTRY\\.put\\(\"(\\w{4})-(\\d+)\",\\s*new BpProfile\\(\"\\w+\",\\s*(true|false)\\)\\)").matcher(profiles);
        boolean[] done = new boolean[2];
        while (m.find()) {
            int slot = m.group(3).equals("true") ? 0 : 1;
            if (!done[slot]) {
                done[slot] = true;
                write(out.resolve("slot" + slot + ".gba"), gba(m.group(1), (byte) Integer.parseInt(m.group(2)), offsets, keys));
            }
        }
        write(out.resolve("slot2.nds"), world(firstCode("GameWorld.java", "resourceTags")));
        write(out.resolve("slot4.nds"), sounds(firstCode("SoundDataManager.java", "SOUND_KEYS")));
        write(out.resolve("slot3.nds"), trainers(firstCode("ScriptedRom.java", "SUPPORTED_IDS")));
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(SOURCES.resolve(name)), StandardCharsets.UTF_8);
    }

    static String firstCodeOrNull(String file, String field) throws IOException {
        Matcher m = Pattern.compile(field + "\\s*=\\s*new String\\[\\d*\\]\\s*(\\{\\s*\"(\\w{3})\")?").matcher(read(file));
        if (!m.find()) {
            throw new IllegalStateException(field + " not found in " + file);
        }
        return m.group(2);
    }

    static String firstCode(String file, String field) throws IOException {
        String code = firstCodeOrNull(file, field);
        if (code == null) {
            throw new IllegalStateException(field + " in " + file + " lists no game code");
        }
        return code;
    }

    static void write(Path file, byte[] image) throws IOException {
        Files.write(file, image);
        System.out.println(file + ": " + image.length + " bytes");
    }

    static ByteBuffer le(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    static int align(int value, int to) {
        return (value + to - 1) / to * to;
    }

    // ---- GBA ----

    /** The named keys whose value the loaders take as a number or size, not as a table. */
    static final List<String> COUNTS = List.of("PICTURE_COUNT", "ITEM_COUNT", "NAME_LIST_LENGTH", "MAP_SIZE_ADDR", "WIDTH_KEY",
            "HEIGHT_KEY", "PITCH_KEY");

    /**
     * The tables whose reader needs more than zeros to end with no entries, each built for the
     * offset it lies at: RecordParser's tagged records end at a tag byte above 3; TileMap3's map
     * headers end at an unflagged word, after at least 99 entries (the first the blank map below,
     * the others null, which it skips);
     * DataTables always reads 78 shapes of four flagged name pointers (to one empty name here).
     */
    static final Map<String, IntFunction<byte[]>> TABLES = Map.of("RECORDS", at -> new byte[] { -1 }, "headerTable",
            CartridgeImages::blankMapHeaders, "shapeTable", CartridgeImages::blankShapes, "SPRITE_TABLE_OFFSET",
            CartridgeImages::blankSpriteTable, "TILE_TABLE_OFFSET", at -> blankTileTable(), "STRING_SETS", CartridgeImages::blankChoices);

    /**
     * The string sets (StringTable.load; the primary image's are the server's choices of request
     * type 1, its set 0 the yes/no): one set of two blank strings (a flagged set pointer, the count
     * and three pad bytes, then an unflagged end; the set's two flagged string pointers with a
     * spare word each, to one empty string, 0xFF).
     */
    static byte[] blankChoices(int at) {
        byte[] table = new byte[33];
        ByteBuffer b = le(table);
        b.putInt(0, 0x08000000 | (at + 16)).put(4, (byte) 2);
        b.putInt(16, 0x08000000 | (at + 32)).putInt(24, 0x08000000 | (at + 32));
        table[32] = -1;
        return table;
    }

    /** The size of the blank HUD image (SpriteAtlas: the contest gauges' tiles read its palettes, at 128 and on). */
    static final int HUD_IMAGE = 1024;

    /**
     * The sprite table (SpriteAtlas.loadSprites): five words, the last the HUD image's size, then
     * the HUD image, blank.
     */
    /** The tile table (SpriteAtlas.loadSprites): five words, the last the size of the palettes the hands' pictures read (7 of 32 bytes). */
    static byte[] blankTileTable() {
        byte[] table = new byte[5 * 4];
        le(table).putInt(16, 7 * 32);
        return table;
    }

    static byte[] blankSpriteTable(int at) {
        byte[] table = new byte[5 * 4 + HUD_IMAGE];
        le(table).putInt(16, HUD_IMAGE);
        return table;
    }

    /** The stand-in server's map (StandInServer.MAP_*): map id 1, MAP_WIDTH x MAP_HEIGHT cells of tile 0. */
    static final int MAP_WIDTH = 20, MAP_HEIGHT = 15;
    /** The blank tile set (AtlasPart: four flagged pointers, here to the blank table) that the stand-in server's maps name. */
    static final int TILE_SET = 0xC0;

    /**
     * Map 1 (TileMapData): columns, rows, the flagged palette and cell offsets (both to its zero
     * cells; a palette of width x height 0), two entry words, width, height and a short (all 0).
     */
    static byte[] blankMapHeaders(int at) {
        int map = at + 100 * 4;
        byte[] table = new byte[100 * 4 + 28 + MAP_WIDTH * MAP_HEIGHT * 2];
        ByteBuffer b = le(table);
        b.putInt(0, 0x08000000 | map);
        b.putInt(99 * 4, -1);
        b.position(100 * 4);
        b.putInt(MAP_WIDTH).putInt(MAP_HEIGHT).putInt(0x08000000 | (map + 28)).putInt(0x08000000 | (map + 28));
        return table;
    }

    static byte[] blankShapes(int at) {
        byte[] table = new byte[78 * 16 + 1];
        ByteBuffer b = le(table);
        for (int i = 0; i < 78 * 4; i++) {
            b.putInt(0x08000000 | (at + 78 * 16));
        }
        b.put((byte) -1); // the empty name: the text's end byte
        return table;
    }

    /**
     * The code at 172 and the version byte at 188 (GbaRom); at each address that OffsetTable
     * registers for this code and version, a pointer flagged 0x08000000 (OffsetResolver) to one
     * shared zero-filled table, so every table a loader reads through them holds no entries. The
     * ids that ChunkKeys/Constants name as numbers (COUNTS) get a flagged 0 instead, and those in
     * TABLES a pointer to their own blank table.
     */
    static byte[] gba(String code, byte version, String offsetTable, String keys) {
        Map<String, String> names = new LinkedHashMap<>();
        Matcher k = Pattern.compile("int (\\w+) = (?:Constants\\.)?(PTR_\\w+);").matcher(keys);
        while (k.find()) {
            names.put(k.group(2), k.group(1));
        }
        Matcher m = Pattern.compile("writeEntry\\(\\(byte\\)\\s*(\\d+),\\s*(?:Constants\\.)?(\\w+),\\s*(\\d+),\\s*\"(\\w{4})\"\\)").matcher(offsetTable);
        Map<Integer, String> addresses = new LinkedHashMap<>();
        while (m.find()) {
            if (m.group(4).equals(code) && Integer.parseInt(m.group(1)) == version) {
                addresses.put(Integer.parseInt(m.group(3)), names.getOrDefault(m.group(2), ""));
            }
        }
        if (addresses.isEmpty()) {
            throw new IllegalStateException("OffsetTable registers no table for " + code + " v" + version);
        }
        int last = 0;
        for (int address : addresses.keySet()) {
            if (address < TILE_SET + 16) {
                throw new IllegalStateException("table address inside the header or the blank tile set: " + address);
            }
            last = Math.max(last, address + 4);
        }
        // The own tables follow the last pointer, then the shared blank table: 64 KiB of zeros, in
        // a power-of-two image.
        Map<String, byte[]> own = new TreeMap<>();
        Map<String, Integer> at = new TreeMap<>();
        int blank = align(last, 16);
        for (Map.Entry<String, IntFunction<byte[]>> table : new TreeMap<>(TABLES).entrySet()) {
            own.put(table.getKey(), table.getValue().apply(blank));
            at.put(table.getKey(), blank);
            blank = align(blank + own.get(table.getKey()).length, 16);
        }
        int size = Integer.highestOneBit(blank + 0x10000 - 1) << 1;
        byte[] image = new byte[size];
        ByteBuffer out = le(image);
        out.position(172);
        out.put(code.getBytes(StandardCharsets.US_ASCII));
        out.put(188, version);
        for (Map.Entry<String, byte[]> table : own.entrySet()) {
            out.position(at.get(table.getKey()));
            out.put(table.getValue());
        }
        for (Map.Entry<Integer, String> entry : addresses.entrySet()) {
            String name = entry.getValue();
            int target = COUNTS.contains(name) ? 0 : at.getOrDefault(name, blank);
            out.putInt(entry.getKey(), 0x08000000 | target);
        }
        for (int i = 0; i < 4; i++) {
            out.putInt(TILE_SET + i * 4, 0x08000000 | blank);
        }
        return image;
    }

    // ---- NDS: the files that the loaders read ----

    /** Nitro file header: magic, byte order mark, version, file size, header size 16, sections. */
    static ByteBuffer nitro(String magic, int size, int sections) {
        ByteBuffer b = le(new byte[size]);
        b.put(magic.getBytes(StandardCharsets.US_ASCII));
        b.putShort((short) 0xFEFF);
        b.putShort((short) 0x0100);
        b.putInt(size);
        b.putShort((short) 16);
        b.putShort((short) sections);
        return b;
    }

    /** One palette row of 16 black colours, 4 bits a pixel (PaletteTexture). */
    static byte[] palette() {
        ByteBuffer b = nitro("RLCN", 16 + 24 + 32, 1);
        b.put("TTLP".getBytes(StandardCharsets.US_ASCII));
        b.putInt(24 + 32);
        b.putShort((short) 3); // SampleFormat.PACKED
        b.putShort((short) 0);
        b.putInt(0);
        b.putInt(32);
        b.putInt(16); // data at section + 8 + 16
        return b.array();
    }

    /** One blank 8 x 8 tile, 4 bits a pixel (SampleLoader). */
    static byte[] tiles() {
        ByteBuffer b = nitro("RGCN", 16 + 32 + 32, 1);
        b.put("RAHC".getBytes(StandardCharsets.US_ASCII));
        b.putInt(32 + 32);
        b.putShort((short) 1); // tiles high
        b.putShort((short) 1); // tiles wide
        b.putInt(3); // SampleFormat.PACKED
        b.putInt(0);
        b.putInt(0); // low byte 0: tiled (SampleLoader mode 2)
        b.putInt(32);
        b.putInt(24);
        return b.array();
    }

    /** A cell table with no cells (SpriteRenderer.load). */
    static byte[] cells() {
        return cells(0);
    }

    /** A cell table of count cells with no parts, each drawing blank (SpriteRenderer.drawSpriteAt). */
    static byte[] cells(int count) {
        ByteBuffer b = nitro("RECN", 16 + 32 + 8 * count, 1);
        b.put("KBEC".getBytes(StandardCharsets.US_ASCII));
        b.putInt(32 + 8 * count);
        b.putShort((short) count);
        b.putShort((short) 0);
        b.putInt(24); // cells start at section + 8 + 24
        b.putInt(0);
        b.putInt(0);
        return b.array();
    }

    /** A screen of blank 8 x 8 tiles, side x side pixels (TileDecoder): one tile, or a backdrop's 256. */
    static byte[] screen(int side) {
        int data = (side / 8) * (side / 8) * 2, block = 20 + (data + 3) / 4 * 4;
        ByteBuffer b = nitro("RCSN", 16 + block, 1);
        b.put("NRCS".getBytes(StandardCharsets.US_ASCII));
        b.putInt(block);
        b.putShort((short) side);
        b.putShort((short) side);
        b.putInt(0);
        b.putInt(data);
        return b.array();
    }

    /**
     * The move definitions (ItemDefinitions, /a/0/2/1): move 0 blank, moves 1 to 4 of type 0, each
     * a 36-byte record of its category (2), power (30 + 10 x its id, as the stand-in server's damage
     * takes it), accuracy (100), PP (35) and a single target (kind 0).
     */
    static byte[] moves() {
        byte[][] files = new byte[5][];
        for (int id = 0; id < files.length; id++) {
            files[id] = new byte[36];
            if (id > 0) {
                files[id][2] = 2;
                files[id][3] = (byte) (30 + 10 * id);
                files[id][4] = 100;
                files[id][5] = 35;
            }
        }
        return narc(files);
    }

    /** A NARC of count files in which file i is the same bytes as file i mod the unique files given. */
    static byte[] narcShared(int count, byte[][] unique) {
        int[] start = new int[unique.length], end = new int[unique.length];
        int data = 0;
        for (int i = 0; i < unique.length; i++) {
            start[i] = data;
            end[i] = data + unique[i].length;
            data = align(end[i], 4);
        }
        int btaf = 16, btnf = btaf + 12 + 8 * count, gmif = btnf + 16;
        ByteBuffer b = nitro("NARC", gmif + 8 + data, 3);
        b.put("BTAF".getBytes(StandardCharsets.US_ASCII)).putInt(12 + 8 * count).putInt(count);
        for (int i = 0; i < count; i++) {
            b.putInt(start[i % unique.length]).putInt(end[i % unique.length]);
        }
        b.put("BTNF".getBytes(StandardCharsets.US_ASCII)).putInt(16).putInt(4).putShort((short) 0).putShort((short) 1);
        b.put("GMIF".getBytes(StandardCharsets.US_ASCII)).putInt(8 + data);
        for (int i = 0; i < unique.length; i++) {
            b.position(gmif + 8 + start[i]);
            b.put(unique[i]);
        }
        return b.array();
    }

    /** A table with no records: a count of 0, or fewer bytes than one record. */
    static byte[] emptyTable() {
        return new byte[4];
    }

    /**
     * A sound data archive (BinaryHeaderReader): the header's block offsets; an info block whose
     * record lists are empty but for the wave archives' (list 3: two records naming file 0, which
     * SoundEffects reads for a cry); a file table of that one file; the data block holding it.
     */
    static byte[] soundData() {
        byte[] waves = waveArchive();
        int info = 64, infoSize = 8 + 32 + 24 + 4 + 12 + 8, fat = info + infoSize, fatSize = 12 + 16, file = fat + fatSize;
        int fileSize = 16 + waves.length;
        ByteBuffer b = nitro("SDAT", file + fileSize, 3);
        b.putInt(0).putInt(0).putInt(info).putInt(infoSize).putInt(fat).putInt(fatSize).putInt(file).putInt(fileSize);
        b.position(info);
        b.put("INFO".getBytes(StandardCharsets.US_ASCII)).putInt(infoSize);
        for (int i = 0; i < 8; i++) {
            b.putInt(i == 3 ? 68 : 64); // each list: the count 0 at 64, the wave archives' at 68
        }
        b.position(info + 68);
        b.putInt(2).putInt(80).putInt(84);
        b.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        b.position(fat);
        b.put("FAT ".getBytes(StandardCharsets.US_ASCII)).putInt(fatSize).putInt(1);
        b.putInt(file + 16).putInt(waves.length).putLong(0);
        b.put("FILE".getBytes(StandardCharsets.US_ASCII)).putInt(fileSize).putInt(1);
        b.position(file + 16);
        b.put(waves);
        return b.array();
    }

    /**
     * A wave archive (ChunkTable) of one 16-bit sample at 22050 Hz (AdpcmReader): the stand-in's
     * own plain 440 Hz tone of a quarter second, the cry that every species plays.
     */
    static byte[] waveArchive() {
        int samples = 22050 / 4, wave = 64;
        ByteBuffer b = nitro("SWAR", wave + 12 + samples * 2, 1);
        b.put("DATA".getBytes(StandardCharsets.US_ASCII)).putInt(wave + 12 + samples * 2 - 16);
        b.position(56);
        b.putInt(1).putInt(wave);
        b.position(wave);
        b.put((byte) 1).put((byte) 0).putShort((short) 22050).putShort((short) 0).putShort((short) 0).putInt(samples * 2 / 4);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) Math.round(8000 * Math.sin(2 * Math.PI * 440 * i / 22050.0)));
        }
        return b.array();
    }

    /** A NARC archive (ModelLoader2): its files unnamed, numbered in order; null is an empty file. */
    static byte[] narc(byte[]... files) {
        int n = files.length;
        int[] start = new int[n], end = new int[n];
        int data = 0;
        for (int i = 0; i < n; i++) {
            start[i] = data;
            end[i] = data + (files[i] == null ? 0 : files[i].length);
            data = align(end[i], 4);
        }
        int btaf = 16, btnf = btaf + 12 + 8 * n, gmif = btnf + 16;
        ByteBuffer b = nitro("NARC", gmif + 8 + data, 3);
        b.put("BTAF".getBytes(StandardCharsets.US_ASCII)).putInt(12 + 8 * n).putInt(n);
        for (int i = 0; i < n; i++) {
            b.putInt(start[i]).putInt(end[i]);
        }
        // One directory whose name list offset (4) is below 8: the files have no names.
        b.put("BTNF".getBytes(StandardCharsets.US_ASCII)).putInt(16).putInt(4).putShort((short) 0).putShort((short) 1);
        b.put("GMIF".getBytes(StandardCharsets.US_ASCII)).putInt(8 + data);
        for (int i = 0; i < n; i++) {
            if (files[i] != null) {
                b.position(gmif + 8 + start[i]);
                b.put(files[i]);
            }
        }
        return b.array();
    }

    /** A NARC of count files, those in at given, the rest empty. */
    static byte[] narc(int count, Map<Integer, byte[]> at) {
        byte[][] files = new byte[count][];
        at.forEach((i, f) -> files[i] = f);
        return narc(files);
    }

    static Map<Integer, byte[]> put(Map<Integer, byte[]> map, byte[] file, int... indexes) {
        for (int i : indexes) {
            map.put(i, file);
        }
        return map;
    }

    /** The world cartridge (slot 2): every file that GameWorld opens. */
    static byte[] world(String gameId) {
        FileSystem fs = new FileSystem();
        for (String path : new String[] { "/a/0/0/2", "/a/0/0/3", "/a/0/7/9", "/a/0/4/9", "/a/0/0/9", "/a/0/0/8",
                "/a/0/9/2", "/a/0/9/3", "/a/1/0/8", "/a/0/1/1", "/a/0/9/5", "/a/0/0/6", "/a/0/7/5", "/a/1/2/5" }) {
            fs.file(path, narc());
        }
        // ResourceInitializer's sprite atlases.
        for (String path : new String[] { "/a/1/2/2", "/a/1/1/0", "/a/1/3/5", "/a/1/0/7", "/a/1/3/8", "/a/1/2/1", "/a/1/5/3",
                "/a/1/6/2", "/a/1/5/7", "/a/1/5/0" }) {
            fs.file(path, narc());
        }
        fs.file("/a/0/4/8", narc(emptyTable()));
        fs.file("/a/0/1/0", narc(emptyTable()));
        fs.file("/a/0/6/0", narc(emptyTable()));
        // spritePairs copies object definitions up to slot 435: 436 blank 48-byte definitions, each
        // of area 0 with area 0's light schedule (one blank 10-byte area record, 15 x 52 bytes).
        fs.file("/a/0/1/2", narc(new byte[436 * 48]));
        fs.file("/a/0/1/3", new byte[10]);
        fs.file("/a/0/6/1", narc(new byte[15 * 52]));
        // Blank pictures at the indexes their texture sources read.
        // Entry 12: the cells the town map's markers take (TownMapScreen reads 9 to 14, GameWorld.objectsByIndex).
        fs.file("/a/0/8/5", narc(18, put(put(put(put(new TreeMap<>(), palette(), 0), tiles(), 5, 7, 11), cells(15), 12), screen(8), 16, 17)));
        // The DS map's town map (TownMapScreen.loadMap, map type 2): its node records, none.
        fs.file("/a/0/8/6", narc(emptyTable()));
        fs.file("/a/0/4/0", narc(46, put(put(put(new TreeMap<>(), palette(), 2), tiles(), 27), cells(), 45)));
        Map<Integer, byte[]> states = new TreeMap<>();
        for (int i = 0; i < 6; i++) {
            put(states, palette(), i, 18 + i);
            put(states, tiles(), 6 + 2 * i, 24 + 2 * i);
        }
        fs.file("/a/1/3/1", narc(35, states));
        byte[] slots = narc(8, put(put(put(new TreeMap<>(), palette(), 1, 2), tiles(), 4, 5), screen(8), 6, 7));
        fs.file("/a/2/0/2", slots);
        fs.file("/a/2/0/6", slots);
        // The blank DS map (map kind 2): every map definition's matrix 0, one cell of layout 0.
        fs.file("/a/0/0/9", narc(dsMatrix()));
        fs.file("/a/0/0/8", narc(dsLayout()));
        fs.file("/wb_sound_data.sdat", soundData());
        // Forced choice: the battle sprites' archive (BattleManager.ARCHIVE), blank sprites of key 0.
        fs.file("/a/0/2/0", narc(20, put(put(put(put(put(new TreeMap<>(), tiles(), 0, 5), cells(), 1, 6), new byte[48], 2, 4, 7, 9),
                new byte[48], 3, 8), palette(), 18, 19)));
        fs.file("/a/0/2/1", moves());
        // Forced choice: the battle backdrops' archive (GameLoadTask.BACKDROPS): for each of the 1014
        // kinds the scripts load (TextureRebuilder) a blank 256 x 256 screen, its tiles and its
        // palette, every kind's files the same three.
        fs.file("/a/0/2/2", narcShared(3 * 1014, new byte[][] {screen(256), tiles(), palette()}));
        // GameWorld.getTexture: directory 0xF004 file 4, directory 0xF015 files 6 and 7.
        fs.byId(0xF004, 4, narc(groundTextures()));
        fs.byId(0xF015, 6, narc());
        fs.byId(0xF015, 7, narc());
        items(fs);
        return fs.image(gameId + "E");
    }

    /** A map matrix (IntGridData): version 0, one row of one cell holding layout 0. */
    static byte[] dsMatrix() {
        return le(new byte[12]).putInt(0).putShort((short) 1).putShort((short) 1).putInt(0).array();
    }

    /**
     * A map cell layout (MapLayout, the one-layer form): 32 x 32 tiles that can be walked on (each
     * tile's four values: height 0, height row 0, rule 0, flags 2, which takes a unit), no entries,
     * then the cell's model (EncryptedRecord.readBuffer): the blank ground.
     */
    static byte[] dsLayout() {
        int side = 32, grid = 20, model = grid + 4 + side * side * 8;
        byte[] ground = groundModel();
        ByteBuffer b = le(new byte[model + ground.length]);
        b.putInt(213591).putInt(model).putInt(grid).putInt(model).putInt(0);
        b.putShort((short) side).putShort((short) side);
        for (int i = 0; i < side * side; i++) {
            b.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 2);
        }
        b.put(ground);
        return b.array();
    }

    /**
     * The blank map's texture set 0 (BTX0, BtxReader; its TEX0 block, Tex0File): one 8 x 8 texture
     * "ground" of 16 colours (two greys in squares) and its palette "ground_pl".
     */
    static byte[] groundTextures() {
        int tex0 = 20, images = 0x3C, palettes = images + 44, texels = palettes + 40, colours = texels + 32, end = colours + 32;
        ByteBuffer b = le(new byte[tex0 + end]);
        b.put("BTX0".getBytes(StandardCharsets.US_ASCII)).putShort((short) 0xFEFF).putShort((short) 1).putInt(b.capacity())
                .putShort((short) 16).putShort((short) 1).putInt(tex0);
        b.put("TEX0".getBytes(StandardCharsets.US_ASCII)).putInt(end).putInt(0).putShort((short) (32 >> 3)).putShort((short) images)
                .putInt(0).putInt(texels).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(texels).putInt(0)
                .putInt(0).putInt(32 >> 3).putInt(palettes).putInt(colours);
        b.put((byte) 0).put((byte) 1).putShort((short) 44).putShort((short) 8).putShort((short) 12).putInt(0x17F);
        b.putInt(0).putShort((short) 8).putShort((short) 12);
        // Its data at offset 0, 8 x 8 (exponents 0), 16 colours (format 3).
        b.putShort((short) 0).putShort((short) (3 << 10)).putInt(0);
        b.put(Arrays.copyOf("ground".getBytes(StandardCharsets.US_ASCII), 16));
        b.put((byte) 0).put((byte) 1).putShort((short) 40).putShort((short) 8).putShort((short) 12).putInt(0x17F);
        b.putInt(0).putShort((short) 4).putShort((short) 8);
        b.putShort((short) 0).putShort((short) 0);
        b.put(Arrays.copyOf("ground_pl".getBytes(StandardCharsets.US_ASCII), 16));
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x += 2) {
                int c = (x / 4 + y / 4) % 2;
                b.put((byte) (c | c << 4));
            }
        }
        short dark = (short) (12 | 12 << 5 | 12 << 10), light = (short) (18 | 18 << 5 | 18 << 10);
        b.putShort(dark).putShort(light);
        return b.array();
    }

    /** A NITRO dictionary of one entry (NdsModelFile, RecordTable): the entry's 4-byte value and name. */
    static void dictionary(ByteBuffer b, int value, String name) {
        b.put((byte) 0).put((byte) 1).putShort((short) 36).putShort((short) 8).putShort((short) 12).putInt(0x17F);
        b.putInt(0).putShort((short) 4).putShort((short) 8).putInt(value);
        b.put(Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 16));
    }

    /**
     * The blank ground of the map cell: a model file (BMD0, NdsModelFile) of one model with one
     * node, one material (the texture set's "ground" with its palette) and one shape, a flat
     * square over the cell's 32 x 32 tiles (8 x 8 world units at the model's scale 2) facing up.
     */
    static byte[] groundModel() {
        ByteBuffer b = le(new byte[1024]);
        b.put("BMD0".getBytes(StandardCharsets.US_ASCII)).putInt(0x0002FEFF).putInt(0).putShort((short) 16).putShort((short) 1);
        b.putInt(20);
        int mdl0 = b.position();
        b.put("MDL0".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        int modelDict = b.position();
        dictionary(b, 0, "ground");
        int model = b.position();
        b.putInt(modelDict + 20, model - mdl0);
        // The model's header: its sections' offsets from the model, counts and scale.
        int header = model;
        b.position(model + 64);
        int nodes = b.position();
        dictionary(b, 0, "ground");
        int node = b.position();
        b.putInt(nodes + 20, node - nodes);
        b.putShort((short) 7).putShort((short) 0);
        int commands = b.position();
        // Node 0 shown, material 0, shape 0, end.
        b.put(new byte[] {2, 0, 1, 4, 0, 5, 0, 1});
        while (b.position() % 4 != 0) {
            b.put((byte) 0);
        }
        int materials = b.position();
        int afterHeader = materials + 4;
        b.position(afterHeader);
        dictionary(b, 0, "ground");
        // Material 0 takes the texture "ground" and the palette "ground_pl" (a list of one material index).
        int textures = b.position();
        dictionary(b, 0, "ground");
        int palettes = b.position();
        dictionary(b, 0, "ground_pl");
        int refs = b.position();
        b.putInt(0);
        b.putInt(textures + 20, refs - materials | 1 << 16).putInt(palettes + 20, refs - materials | 1 << 16);
        int material = b.position();
        b.putInt(afterHeader + 20, material - materials);
        b.putShort(materials, (short) (textures - materials)).putShort(materials + 2, (short) (palettes - materials));
        short grey = (short) 0x7FFF;
        b.putShort((short) 0).putShort((short) 44).putInt(grey | grey << 16).putInt(0).putInt(31 << 16 | 0xC0)
                .putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0).putInt(0);
        int shapes = b.position();
        b.put((byte) 0).put((byte) 1).putShort((short) 36).putShort((short) 8).putShort((short) 12).putInt(0x17F);
        b.putInt(0).putShort((short) 4).putShort((short) 8);
        int shapeOffsetAt = b.position();
        b.putInt(0);
        b.put(Arrays.copyOf("ground".getBytes(StandardCharsets.US_ASCII), 16));
        int shape = b.position();
        b.putInt(shapeOffsetAt, shape - shapes);
        int list = shape + 16;
        // The display list: a quad (BEGIN 1), its colour and normal (up), four corners (TEXCOORD in
        // 1/16 texels, the texture 16 times across; VTX_16), END.
        ByteBuffer dl = le(new byte[96]);
        int far = 16 * 8 * 16;
        dl.put(new byte[] {0x40, 0x20, 0x21, 0x22}).putInt(1).putInt(grey).putInt(511 << 10).putShort((short) 0).putShort((short) 0);
        dl.put(new byte[] {0x23, 0x22, 0x23, 0x22});
        dl.putShort((short) 0).putShort((short) 0).putInt(0).putShort((short) 0).putShort((short) far);
        dl.putShort((short) 0).putShort((short) 0).putInt(16384).putShort((short) far).putShort((short) far);
        dl.put(new byte[] {0x23, 0x22, 0x23, 0x41});
        dl.putShort((short) 16384).putShort((short) 0).putInt(16384).putShort((short) far).putShort((short) 0);
        dl.putShort((short) 16384).putShort((short) 0).putInt(0);
        int dlSize = dl.position();
        b.putShort((short) 0).putShort((short) 16).putInt(0).putInt(list - shape).putInt(dlSize);
        b.put(dl.array(), 0, dlSize);
        int end = b.position();
        b.position(header);
        b.putInt(nodes - model).putInt(commands - model).putInt(materials - model).putInt(shapes - model).putInt(nodes - model);
        b.put(new byte[4]).put((byte) 1).put((byte) 1).put((byte) 0).put((byte) 0).putInt(2 * 4096);
        b.putInt(mdl0 + 4, end - mdl0);
        b.putInt(8, end);
        return Arrays.copyOf(b.array(), end);
    }

    /**
     * The world cartridge's items (ItemRegistry.loadMoveArchive: /a/0/2/4, entry i is item 5000 + i,
     * 34 bytes each) and the machines' moves in the ARM9 binary after its four marker ints, one short
     * a machine item in item order. Forced choice, blank but for what a use needs: item 5001 is used
     * (one use segment, the main pocket), item 5002 is a machine (category 2: the machines' pocket,
     * ItemCategory.MOVE_LEARNER_TOOLS) teaching move 2, item 5003 is used as 5001 from the medicine
     * pocket (category 1: the battle bag's first pocket), item 5149 a berry (data.pak gives it its
     * flavours, record 7: what the seed dialogs plant); the others are blank.
     */
    static void items(FileSystem fs) {
        byte[][] entries = new byte[150][34];
        entries[1][10] = 1;
        le(entries[2]).putShort(8, (short) (2 << 7));
        entries[3][10] = 1;
        le(entries[3]).putShort(8, (short) (1 << 7));
        fs.file("/a/0/2/4", narc(entries));
        ByteBuffer arm9 = le(fs.arm9 = new byte[32]);
        arm9.putInt(56165208).putInt(56492888).putInt(59114373).putInt(59245447).putShort((short) 2);
    }

    /**
     * The slot-3 cartridge: the trainer pictures that ScriptedRom.load reads (DataLoader.loadTrainerGraphics),
     * 104 blank ones of five files each (tiles, palette, cells, two unread).
     */
    static byte[] trainers(String gameId) {
        FileSystem fs = new FileSystem();
        Map<Integer, byte[]> pictures = new TreeMap<>();
        for (int i = 0; i < 104; i++) {
            put(put(put(pictures, tiles(), 5 * i), palette(), 5 * i + 1), cells(1), 5 * i + 2);
        }
        fs.file("/poketool/trgra/trfgra.narc", narc(104 * 5, pictures));
        return fs.image(gameId + "E");
    }

    /** The sound cartridge (slot 4): every file that SoundDataManager opens. */
    static byte[] sounds(String gameId) {
        FileSystem fs = new FileSystem();
        fs.file("/a/0/2/7", narc());
        fs.file("/a/0/3/2", narc());
        fs.file("/a/0/4/4", narc());
        fs.file("/data/sound/gs_sound_data.sdat", soundData());
        // initKeyMap: directory 0xF01A file 6 holds the cells (8, 10), the shared palette (6) and
        // tiles (7), and 64 palettes (12..75) with their tiles (76..139).
        Map<Integer, byte[]> table = put(put(put(new TreeMap<>(), cells(), 8, 10), palette(), 6), tiles(), 7);
        for (int i = 0; i < 64; i++) {
            put(table, palette(), 12 + i);
            put(table, tiles(), 76 + i);
        }
        fs.byId(0xF01A, 6, narc(140, table));
        // loadTables: directory 0xF00B file 1, an archive of no textures.
        fs.byId(0xF00B, 1, narc());
        return fs.image(gameId + "E");
    }

    // ---- NDS: the image ----

    static final class Dir {
        final String name;
        final Dir parent;
        final Map<String, Dir> dirs = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        int id = -1;

        Dir(String name, Dir parent) {
            this.name = name;
            this.parent = parent;
        }
    }

    /**
     * The file system as ArchiveIndexReader reads it: a file name table (8-byte directory records,
     * then each directory's name list) and a file allocation table (start and end of each file).
     * Directory n has id 0xF000 + n. The directories that loaders open by id are named after it
     * (f01a) under the root, and ids below them that no path takes are empty directories so named.
     */
    static final class FileSystem {
        final Dir root = new Dir("", null);
        /** The ARM9 binary (DsRom.getSpriteBuffer); 16 zero bytes unless a loader reads it. */
        byte[] arm9 = new byte[16];
        final TreeMap<Integer, Dir> byId = new TreeMap<>();

        void file(String path, byte[] data) {
            String[] parts = path.substring(1).split("/");
            Dir dir = root;
            for (int i = 0; i < parts.length - 1; i++) {
                Dir d = dir;
                dir = dir.dirs.computeIfAbsent(parts[i], n -> new Dir(n, d));
            }
            dir.files.put(parts[parts.length - 1], data);
        }

        void byId(int id, int index, byte[] data) {
            Dir dir = byId.computeIfAbsent(id & 0xFFF, n -> root.dirs.computeIfAbsent(String.format("%04x", 0xF000 | n), s -> new Dir(s, root)));
            for (int i = dir.files.size(); i < index; i++) {
                dir.files.put(Integer.toString(i), null);
            }
            dir.files.put(Integer.toString(index), data);
        }

        byte[] image(String code) {
            // Ids: the root 0, the directories named by id at theirs, the others in breadth-first
            // order in the free ids, empty directories filling the ids short of the highest.
            int highest = byId.isEmpty() ? 0 : byId.lastKey();
            List<Dir> order = new ArrayList<>();
            List<Dir> queue = new ArrayList<>();
            queue.add(root);
            while (!queue.isEmpty()) {
                Dir d = queue.remove(0);
                if (!byId.containsValue(d)) {
                    order.add(d);
                    queue.addAll(d.dirs.values());
                }
            }
            List<Dir> dirs = new ArrayList<>();
            int next = 0;
            for (int n = 0; next < order.size() || n <= highest; n++) {
                Dir d = byId.get(n);
                if (d == null && next < order.size()) {
                    d = order.get(next++);
                } else if (d == null) {
                    d = new Dir(String.format("%04x", 0xF000 | n), root);
                    root.dirs.put(d.name, d);
                }
                d.id = n;
                dirs.add(d);
            }
            // File ids in directory order; each directory's files are consecutive.
            List<byte[]> files = new ArrayList<>();
            int[] firstFile = new int[dirs.size()];
            ByteArrayOutputStream names = new ByteArrayOutputStream();
            int[] nameOffset = new int[dirs.size()];
            for (Dir d : dirs) {
                firstFile[d.id] = files.size();
                nameOffset[d.id] = 8 * dirs.size() + names.size();
                for (Map.Entry<String, byte[]> f : d.files.entrySet()) {
                    byte[] name = f.getKey().getBytes(StandardCharsets.US_ASCII);
                    names.write(name.length);
                    names.write(name, 0, name.length);
                    files.add(f.getValue());
                }
                for (Dir sub : d.dirs.values()) {
                    byte[] name = sub.name.getBytes(StandardCharsets.US_ASCII);
                    names.write(0x80 | name.length);
                    names.write(name, 0, name.length);
                    names.write(sub.id & 0xFF);
                    names.write(0xF0 | (sub.id >> 8));
                }
                names.write(0);
            }
            byte[] fnt = new byte[8 * dirs.size() + names.size()];
            ByteBuffer t = le(fnt);
            for (Dir d : dirs) {
                t.putInt(nameOffset[d.id]);
                t.putShort((short) firstFile[d.id]);
                // The root record holds the number of directories, the others their parent's id.
                t.putShort((short) (d == root ? dirs.size() : 0xF000 | d.parent.id));
            }
            t.put(names.toByteArray());

            // Layout: header, ARM9 binary, FNT, FAT, files; empty files point at the image's end, so
            // that a reader taking a length of 0 as "to the end" reads nothing there either.
            int arm9 = 0x200, arm9Size = this.arm9.length;
            int fntAt = align(arm9 + arm9Size, 16);
            int fatAt = align(fntAt + fnt.length, 16);
            int at = align(fatAt + 8 * files.size(), 16);
            int[] start = new int[files.size()];
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i) != null && files.get(i).length > 0) {
                    start[i] = at;
                    at = align(at + files.get(i).length, 16);
                }
            }
            byte[] image = new byte[at];
            ByteBuffer out = le(image);
            out.position(0x0C);
            out.put(code.getBytes(StandardCharsets.US_ASCII));
            out.putInt(0x20, arm9);
            out.putInt(0x2C, arm9Size); // ends in 4 zero bytes: the BLZ trailer 0 leaves it as it is
            out.position(arm9);
            out.put(this.arm9);
            out.putInt(0x40, fntAt);
            out.putInt(0x44, fnt.length);
            out.putInt(0x48, fatAt);
            out.putInt(0x4C, 8 * files.size());
            out.position(fntAt);
            out.put(fnt);
            for (int i = 0; i < files.size(); i++) {
                byte[] f = files.get(i);
                boolean empty = f == null || f.length == 0;
                out.putInt(fatAt + 8 * i, empty ? image.length : start[i]);
                out.putInt(fatAt + 8 * i + 4, empty ? image.length : start[i] + f.length);
                if (!empty) {
                    out.position(start[i]);
                    out.put(f);
                }
            }
            return image;
        }
    }
}
