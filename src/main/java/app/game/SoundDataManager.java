/*
 * Builds sprite and texture lookup tables from archive sections and answers lookups against them.
 * initKeyMap expands one archive region into sampleTable and then calls loadTables, which fills
 * banks 0 and 1 with fixed key-to-entry-number pairs, decodes the texture sections of a second
 * archive into entryCache under their 1-based positions, and resolves each bank's pairs into its
 * registry while dropping the pair cache. lookupKey reads entryCache directly for bank 4 or a bank
 * registry otherwise, and remaps the variant index by the array's length. The remaining overrides
 * open single files from the text table when called.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SoundDataManager extends DsRom
{
    /**
     * Zero-length result for a bank key with no resolved entry; lookupKey treats it as a miss
     * because its length is below 1.
     */
    public static final PixmapTexture[] EMPTY_ENTRIES;
    /**
     * Passed to the superclass constructor; set in the static block, so it is filled before any
     * instance is built.
     */
    public static String[] SOUND_KEYS;
    /**
     * Variant remap for 16-element arrays: n2 from 0 to 9 selects array[KEY_MAP_A[n2]].
     */
    public static short[] KEY_MAP_A;
    /**
     * Variant remap for 17-element arrays, also accepting n2 from 0 to 9.
     */
    public static short[] KEY_MAP_B;
    /**
     * Variant remap for 8-element arrays; it has nine values, so only n2 from 0 to 8 is accepted.
     */
    public static short[] KEY_MAP_C;
    /**
     * Bank id to ServiceHolder; replaced by a new map holding banks 0 and 1 each time loadTables
     * runs.
     */
    public ByteObjectMap bankTable;
    /**
     * 65 rows of 6 columns: initKeyMap fills rows 0 to 63 completely and row 64 only in columns 0
     * and 1.
     */
    public PixmapTexture[][] sampleTable;
    /**
     * Decoded texture arrays keyed by the 1-based position of their section in the texture
     * archive; bank 4 lookups read it directly and the banks resolve into it.
     */
    public ShortObjectMap entryCache;
    
    /**
     * Resolves one bank: each key in its pair cache is mapped to an entry number, and if
     * entryCache holds that number the key is registered with that texture array. Keys whose entry
     * was not decoded are left out, so lookupKey later sees EMPTY_ENTRIES for them. Returning true
     * keeps the bank walk in loadTables going to the next bank.
     */
    private boolean collectMarkedEntries(final byte b, final ServiceHolder holder) {
        final ShortValueMap cache = holder.cache;
        final int count = cache.size;
        // Keys are copied out first and resolved afterwards; a slot state of 1 marks an occupied
        // slot.
        final short[] array = new short[count];
        final short[] keys = cache.keys;
        int length = keys.length;
        // Walks the slots from the last index down; i advances only on occupied slots, so the
        // array ends up holding count keys when size equals the number of occupied slots.
        for (int i = 0; length > 0; --length) {
            if (cache.buffer[length - 1] == 1) {
                array[i++] = keys[length - 1];
            }
        }
        for (int j = 0; j < count; ++j) {
            final short key = array[j];
            // Gives the entry number stored for this key, so bank 0 key 60 yields 38, and registry
            // gets entryCache's array 38 if that section was decoded.
            final short mapShort = holder.cache.mapShort(key);
            if (this.entryCache.containsKey(mapShort)) {
                holder.registry.put(key, (PixmapTexture[])this.entryCache.get(mapShort));
            }
        }
        // The pair cache is emptied and dropped once resolved; from here on only registry serves
        // lookups for this bank, and holder.cache is null.
        holder.cache.clear();
        holder.cache = null;
        return true;
    }
    
    /**
     * Only allocates the tables; nothing is read until initKeyMap runs.
     */
    public SoundDataManager(final DataReader dataReader) {
        super(dataReader, true, SoundDataManager.SOUND_KEYS);
        this.sampleTable = new PixmapTexture[65][6];
        this.entryCache = new ShortObjectMap();
    }
    
    /**
     * Has to run before lookupKey gives results, since the banks and entryCache are only filled at
     * its end through loadTables.
     */
    public final void initKeyMap() {
        // Entry 6 of region 61466 is expanded by ModelLoader2 into a list of sections that the
        // fixed indexes below read from.
        final PendingState2 andSortTable = new ModelLoader2().load(this, (FileSection)((PendingState2)textTable.regionsById.get(61466)).entries.get(6));
        final FileSection fileSection = (FileSection)andSortTable.entries.get(10);
        // Section 10 becomes the sprite renderer shared by all 64 palette rows; section 8's
        // renderer feeds only row 64.
        final SpriteRenderer spriteRenderer = new SpriteRenderer(fileSection, 0);
        spriteRenderer.load();
        final FileSection fileSection2 = (FileSection)andSortTable.entries.get(8);
        final SpriteRenderer spriteRenderer2 = new SpriteRenderer(fileSection2, 0);
        spriteRenderer2.load();
        final FileSection fileSection3 = (FileSection)andSortTable.entries.get(6);
        final PaletteTexture paletteTexture = new PaletteTexture(fileSection3);
        paletteTexture.readTexture();
        final FileSection fileSection4 = (FileSection)andSortTable.entries.get(7);
        final SampleLoader sampleLoader = new SampleLoader(fileSection4, false);
        sampleLoader.readHeader();
        // Row 64 combines section 8's renderer with the header from section 7 and the palette from
        // section 6, once as a screen layout in column 0 and once as a model in column 1.
        this.sampleTable[64][0] = new PixmapTexture(new ScreenLayoutBuilder(spriteRenderer2, sampleLoader, paletteTexture));
        this.sampleTable[64][1] = new PixmapTexture(new ModelBuilder(spriteRenderer2, sampleLoader, paletteTexture));
        // Row i takes its palette from section i + 12 and its header from section i + 76, so
        // sections 12 to 75 and 76 to 139 must exist; row 3, for instance, uses sections 15 and
        // 79.
        for (int i = 0; i < 64; ++i) {
            final FileSection fileSection5 = (FileSection)andSortTable.entries.get(i + 12);
            final PaletteTexture paletteTexture2 = new PaletteTexture(fileSection5);
            paletteTexture2.readTexture();
            final FileSection fileSection6 = (FileSection)andSortTable.entries.get(i + 76);
            final SampleLoader sampleLoader2 = new SampleLoader(fileSection6, false);
            sampleLoader2.readHeader();
            // Six variants per row, each a TilePixmapSource given its column b along with the
            // shared renderer, header and palette.
            for (byte b = 0; b < 6; ++b) {
                this.sampleTable[i][b] = new PixmapTexture(new TilePixmapSource(spriteRenderer, sampleLoader2, paletteTexture2, b));
            }
        }
        this.loadTables();
    }
    
    /**
     * Rebuilds both banks from fixed key-to-entry-number pairs, decodes the texture archive into
     * entryCache, then resolves each bank's pairs against it; the resolution has to come last
     * because it looks entries up in entryCache.
     */
    public final void loadTables() {
        (this.bankTable = new ByteObjectMap(2)).put((byte)0, new ServiceHolder());
        this.bankTable.put((byte)1, new ServiceHolder());
        final ServiceHolder holder = (ServiceHolder)this.bankTable.getValue((byte)0);
        // Bank 0 pairs, key first and entry number second; several keys share one entry, as keys
        // 36 and 44 both map to 140 and keys 32 and 34 both map to 19.
        holder.cache.put((short)60, (short)38);
        holder.cache.put((short)14, (short)70);
        holder.cache.put((short)15, (short)71);
        holder.cache.put((short)16, (short)114);
        holder.cache.put((short)17, (short)115);
        holder.cache.put((short)21, (short)122);
        holder.cache.put((short)22, (short)6);
        holder.cache.put((short)18, (short)116);
        holder.cache.put((short)23, (short)146);
        holder.cache.put((short)31, (short)128);
        holder.cache.put((short)19, (short)121);
        holder.cache.put((short)24, (short)7);
        holder.cache.put((short)20, (short)117);
        holder.cache.put((short)27, (short)131);
        holder.cache.put((short)30, (short)127);
        holder.cache.put((short)28, (short)29);
        holder.cache.put((short)32, (short)19);
        holder.cache.put((short)47, (short)9);
        holder.cache.put((short)48, (short)120);
        holder.cache.put((short)29, (short)14);
        holder.cache.put((short)59, (short)30);
        holder.cache.put((short)33, (short)129);
        holder.cache.put((short)35, (short)20);
        holder.cache.put((short)39, (short)142);
        holder.cache.put((short)40, (short)143);
        holder.cache.put((short)41, (short)123);
        holder.cache.put((short)42, (short)126);
        holder.cache.put((short)52, (short)137);
        holder.cache.put((short)58, (short)85);
        holder.cache.put((short)50, (short)174);
        holder.cache.put((short)43, (short)139);
        holder.cache.put((short)44, (short)140);
        holder.cache.put((short)45, (short)12);
        holder.cache.put((short)46, (short)118);
        holder.cache.put((short)54, (short)49);
        holder.cache.put((short)55, (short)26);
        holder.cache.put((short)61, (short)138);
        holder.cache.put((short)62, (short)145);
        holder.cache.put((short)63, (short)183);
        holder.cache.put((short)57, (short)144);
        holder.cache.put((short)90, (short)190);
        holder.cache.put((short)37, (short)2);
        holder.cache.put((short)36, (short)140);
        holder.cache.put((short)38, (short)1);
        holder.cache.put((short)56, (short)132);
        holder.cache.put((short)53, (short)180);
        holder.cache.put((short)91, (short)58);
        holder.cache.put((short)64, (short)134);
        holder.cache.put((short)67, (short)56);
        holder.cache.put((short)92, (short)95);
        holder.cache.put((short)71, (short)161);
        holder.cache.put((short)25, (short)122);
        holder.cache.put((short)26, (short)186);
        holder.cache.put((short)78, (short)129);
        holder.cache.put((short)79, (short)157);
        holder.cache.put((short)34, (short)19);
        holder.cache.put((short)68, (short)133);
        holder.cache.put((short)69, (short)194);
        holder.cache.put((short)70, (short)57);
        holder.cache.put((short)65, (short)135);
        holder.cache.put((short)66, (short)136);
        holder.cache.put((short)96, (short)93);
        holder.cache.put((short)97, (short)92);
        holder.cache.put((short)69, (short)57);
        holder.cache.put((short)49, (short)175);
        holder.cache.put((short)89, (short)3);
        holder.cache.put((short)75, (short)158);
        holder.cache.put((short)80, (short)168);
        holder.cache.put((short)81, (short)165);
        holder.cache.put((short)82, (short)163);
        holder.cache.put((short)83, (short)166);
        holder.cache.put((short)84, (short)156);
        holder.cache.put((short)87, (short)226);
        holder.cache.put((short)86, (short)169);
        holder.cache.put((short)85, (short)164);
        holder.cache.put((short)73, (short)182);
        holder.cache.put((short)76, (short)192);
        holder.cache.put((short)74, (short)159);
        holder.cache.put((short)72, (short)170);
        holder.cache.put((short)95, (short)94);
        holder.cache.put((short)51, (short)162);
        holder.cache.put((short)109, (short)195);
        holder.cache.put((short)107, (short)229);
        holder.cache.put((short)110, (short)319);
        holder.cache.put((short)118, (short)437);
        holder.cache.put((short)119, (short)414);
        holder.cache.put((short)121, (short)353);
        holder.cache.put((short)122, (short)328);
        holder.cache.put((short)123, (short)331);
        holder.cache.put((short)124, (short)332);
        holder.cache.put((short)125, (short)351);
        holder.cache.put((short)126, (short)385);
        holder.cache.put((short)127, (short)399);
        holder.cache.put((short)128, (short)378);
        holder.cache.put((short)129, (short)379);
        holder.cache.put((short)130, (short)365);
        holder.cache.put((short)131, (short)339);
        holder.cache.put((short)132, (short)383);
        holder.cache.put((short)133, (short)320);
        holder.cache.put((short)135, (short)229);
        holder.cache.put((short)136, (short)444);
        holder.cache.put((short)137, (short)445);
        holder.cache.put((short)138, (short)443);
        holder.cache.put((short)148, (short)719);
        holder.cache.put((short)149, (short)718);
        holder.cache.put((short)150, (short)717);
        holder.cache.put((short)139, (short)449);
        holder.cache.put((short)140, (short)450);
        holder.cache.put((short)141, (short)575);
        holder.cache.put((short)143, (short)574);
        holder.cache.put((short)142, (short)576);
        holder.cache.put((short)144, (short)212);
        holder.cache.put((short)145, (short)211);
        holder.cache.put((short)146, (short)582);
        holder.cache.put((short)111, (short)403);
        holder.cache.put((short)134, (short)366);
        holder.cache.put((short)147, (short)439);
        holder.cache.put((short)112, (short)361);
        holder.cache.put((short)114, (short)316);
        holder.cache.put((short)117, (short)412);
        holder.cache.put((short)120, (short)69);
        holder.cache.put((short)115, (short)338);
        holder.cache.put((short)116, (short)314);
        holder.cache.put((short)113, (short)334);
        holder.cache.put((short)88, (short)193);
        final ServiceHolder holder2 = (ServiceHolder)this.bankTable.getValue((byte)1);
        // Bank 1 pairs work the same way with keys of their own: key 14 maps to 7 here while bank
        // 0 maps key 14 to 70.
        holder2.cache.put((short)5, (short)1);
        holder2.cache.put((short)6, (short)2);
        holder2.cache.put((short)7, (short)121);
        holder2.cache.put((short)8, (short)6);
        holder2.cache.put((short)9, (short)28);
        holder2.cache.put((short)10, (short)120);
        holder2.cache.put((short)11, (short)114);
        holder2.cache.put((short)12, (short)115);
        holder2.cache.put((short)13, (short)9);
        holder2.cache.put((short)14, (short)7);
        holder2.cache.put((short)15, (short)28);
        holder2.cache.put((short)16, (short)8);
        holder2.cache.put((short)17, (short)35);
        holder2.cache.put((short)18, (short)18);
        holder2.cache.put((short)19, (short)17);
        holder2.cache.put((short)20, (short)13);
        holder2.cache.put((short)21, (short)19);
        holder2.cache.put((short)22, (short)20);
        holder2.cache.put((short)23, (short)58);
        holder2.cache.put((short)24, (short)6);
        holder2.cache.put((short)25, (short)127);
        holder2.cache.put((short)26, (short)125);
        holder2.cache.put((short)27, (short)30);
        holder2.cache.put((short)28, (short)56);
        holder2.cache.put((short)29, (short)129);
        holder2.cache.put((short)30, (short)130);
        holder2.cache.put((short)31, (short)50);
        holder2.cache.put((short)32, (short)51);
        holder2.cache.put((short)33, (short)11);
        holder2.cache.put((short)34, (short)15);
        holder2.cache.put((short)35, (short)4);
        holder2.cache.put((short)36, (short)5);
        holder2.cache.put((short)37, (short)34);
        holder2.cache.put((short)38, (short)68);
        holder2.cache.put((short)39, (short)185);
        holder2.cache.put((short)40, (short)85);
        holder2.cache.put((short)42, (short)139);
        holder2.cache.put((short)43, (short)140);
        holder2.cache.put((short)44, (short)49);
        holder2.cache.put((short)45, (short)56);
        holder2.cache.put((short)46, (short)26);
        holder2.cache.put((short)47, (short)118);
        holder2.cache.put((short)48, (short)40);
        holder2.cache.put((short)49, (short)54);
        holder2.cache.put((short)50, (short)52);
        holder2.cache.put((short)51, (short)47);
        holder2.cache.put((short)52, (short)7);
        holder2.cache.put((short)53, (short)115);
        holder2.cache.put((short)54, (short)114);
        holder2.cache.put((short)55, (short)36);
        holder2.cache.put((short)56, (short)21);
        holder2.cache.put((short)57, (short)22);
        holder2.cache.put((short)58, (short)134);
        holder2.cache.put((short)59, (short)95);
        holder2.cache.put((short)65, (short)9);
        holder2.cache.put((short)66, (short)122);
        holder2.cache.put((short)67, (short)68);
        holder2.cache.put((short)68, (short)32);
        holder2.cache.put((short)76, (short)478);
        holder2.cache.put((short)77, (short)380);
        holder2.cache.put((short)78, (short)305);
        holder2.cache.put((short)79, (short)495);
        holder2.cache.put((short)80, (short)323);
        holder2.cache.put((short)81, (short)564);
        holder2.cache.put((short)82, (short)94);
        holder2.cache.put((short)83, (short)24);
        holder2.cache.put((short)84, (short)25);
        holder2.cache.put((short)85, (short)136);
        holder2.cache.put((short)86, (short)93);
        holder2.cache.put((short)87, (short)92);
        holder2.cache.put((short)95, (short)619);
        holder2.cache.put((short)96, (short)619);
        holder2.cache.put((short)98, (short)594);
        holder2.cache.put((short)99, (short)46);
        holder2.cache.put((short)110, (short)33);
        holder2.cache.put((short)116, (short)58);
        holder2.cache.put((short)134, (short)60);
        holder2.cache.put((short)136, (short)68);
        holder2.cache.put((short)187, (short)711);
        holder2.cache.put((short)188, (short)712);
        holder2.cache.put((short)189, (short)162);
        holder2.cache.put((short)190, (short)40);
        holder2.cache.put((short)200, (short)708);
        holder2.cache.put((short)201, (short)709);
        holder2.cache.put((short)202, (short)710);
        holder2.cache.put((short)203, (short)631);
        holder2.cache.put((short)204, (short)683);
        holder2.cache.put((short)208, (short)594);
        holder2.cache.put((short)209, (short)323);
        holder2.cache.put((short)210, (short)485);
        holder2.cache.put((short)211, (short)609);
        holder2.cache.put((short)212, (short)683);
        holder2.cache.put((short)213, (short)140);
        holder2.cache.put((short)214, (short)629);
        holder2.cache.put((short)220, (short)592);
        holder2.cache.put((short)223, (short)57);
        holder2.cache.put((short)225, (short)612);
        holder2.cache.put((short)226, (short)687);
        holder2.cache.put((short)227, (short)135);
        holder2.cache.put((short)228, (short)187);
        holder2.cache.put((short)229, (short)450);
        holder2.cache.put((short)232, (short)717);
        holder2.cache.put((short)237, (short)580);
        holder2.cache.put((short)238, (short)581);
        // Entry 1 of region 61451 is the texture archive whose sections are numbered from 1 below.
        final FileSection fileSection = (FileSection)((PendingState2)textTable.regionsById.get(61451)).entries.get(1);
        final PendingState2 load = new ModelLoader2().load(this, fileSection);
        // n counts from 1 to match the entry numbers in the banks: the section at index n - 1 is
        // stored under n, so entry number 38 names the 38th section. Null sections are skipped.
        for (short n = 1; n <= load.entries.size(); ++n) {
            final FileSection fileSection2 = (FileSection)load.entries.get(n - 1);
            if (fileSection2 != null) {
                final ByteBuffer readBuffer = fileSection2.readBuffer(false);
                final Logger2 log = BtxReader.LOG;
                // "BTX0" magic
                final boolean b = readBuffer.getInt(readBuffer.position()) == 811095106;
                // Sections without this magic get no entryCache entry, so bank keys pointing at
                // them stay unresolved.
                if (b) {
                    final BtxReader btxReader = new BtxReader(readBuffer);
                    boolean b2;
                    // The loaded flag comes from the file header when there is one, otherwise from
                    // the first block in the list.
                    if (btxReader.fileHeader != null) {
                        b2 = btxReader.fileHeader.loaded;
                    }
                    else {
                        b2 = ((Tex0File)btxReader.blockList.get(0)).loaded;
                    }
                    if (b2) {
                        // One PixmapTexture per image in the first block, each a SpriteSource
                        // bound to its image index; the array length is what lookupKey later uses
                        // to choose a key map.
                        final PixmapTexture[] array = new PixmapTexture[btxReader.firstBlock.images.count];
                        for (int i = 0; i < array.length; ++i) {
                            array[i] = new PixmapTexture(new SpriteSource(btxReader, i));
                        }
                        this.entryCache.put(n, array);
                    }
                }
            }
        }
        final ByteObjectMap bankTable = this.bankTable;
        final ByteObjectMap byteObjectMap = bankTable;
        // Adapts collectMarkedEntries to the map's tester shape; as it returns true, no bank ends
        // the walk early.
        final ByteObjectTester function = (byte b, Object o) -> this.collectMarkedEntries(b, (ServiceHolder) o);
        final byte[] states = bankTable.buffer;
        // visits every occupied slot until the callback returns false
        for (int n2 = bankTable.values.length; n2 > 0; --n2) {
            if (states[n2 - 1] == 1) {
                // In this map the key bytes sit in values and the holders in values2, at the same
                // slot index.
                final byte key = bankTable.values[n2 - 1];
                final Object value = byteObjectMap.values2[n2 - 1];
                if (!function.test(key, value)) {
                    break;
                }
            }
        }
    }
    
    /**
     * Reloads and expands the archive on each call and wraps section n in a LevelDataLoader, or
     * returns null when n is at or past the section count.
     */
    @Override
    public final CollisionLayer getCollisionLayer(final short n) {
        final PendingState2 load = new ModelLoader2().load(this, textTable.getFile("/a/0/3/2"));
        if (n >= load.entries.size()) {
            return null;
        }
        return new LevelDataLoader((FileSection)load.entries.get(n));
    }
    
    @Override
    public final void loadScripts() {
        // Opens the sound data file as a BinaryHeaderReader and keeps it in scriptTable.
        this.scriptTable = new BinaryHeaderReader(textTable.getFile("/data/sound/gs_sound_data.sdat"));
    }
    
    /**
     * Returns variant n2 of key n in bank b, or null on a miss. Bank 4 reads entryCache by entry
     * number; banks 0 and 1 read their registry; any other bank has no holder and yields null. A
     * key that was never resolved yields EMPTY_ENTRIES, which also ends in null.
     */
    public final PixmapTexture lookupKey(final byte b, final short n, final short n2) {
        PixmapTexture[] array = null;
        if (b == 4) {
            array = (PixmapTexture[])this.entryCache.get(n);
        }
        else {
            final ServiceHolder holder = (ServiceHolder)this.bankTable.getValue(b);
            if (holder != null) {
                final PixmapTexture[] array2 = (PixmapTexture[])holder.registry.get(n);
                if (array2 == null) {
                    array = SoundDataManager.EMPTY_ENTRIES;
                }
                else {
                    array = array2;
                }
            }
        }
        // Arrays of length 16, 17 and 8 remap n2 through their key map and reject n2 past the
        // map's end; any other length uses n2 unchanged.
        if (array != null && array.length >= 1) {
            short n3;
            // With 16 elements and n2 of 3, KEY_MAP_A[3] is 12, so array[12] is returned.
            if (array.length == 16) {
                final short[] key_MAP_A = SoundDataManager.KEY_MAP_A;
                if (10 <= n2) {
                    return null;
                }
                n3 = key_MAP_A[n2];
            }
            else if (array.length == 17) {
                final short[] key_MAP_B = SoundDataManager.KEY_MAP_B;
                if (10 <= n2) {
                    return null;
                }
                n3 = key_MAP_B[n2];
            }
            else if (array.length == 8) {
                final short[] key_MAP_C = SoundDataManager.KEY_MAP_C;
                if (9 <= n2) {
                    return null;
                }
                n3 = key_MAP_C[n2];
            }
            else {
                n3 = n2;
            }
            // An index past the end falls back to the first variant: a 5-element array asked for
            // n2 of 7 returns array[0].
            if (array.length <= n3) {
                return array[0];
            }
            return array[n3];
        }
        return null;
    }
    
    @Override
    public final Tex0File getTexture(final SceneKind sceneKind, final int n) {
        // Loads and expands the archive on each call and takes section n; the result depends on n
        // alone.
        final FileSection fileSection = (FileSection)new ModelLoader2().load(this, textTable.getFile("/a/0/4/4")).entries.get(n);
        return new BtxReader(fileSection.readBuffer(false)).firstBlock;
    }
    
    @Override
    public final void loadSections() {
        // One loader for the messages category serves as both mainText and altText, so both read
        // the same text.
        final ScriptTextLoader loader = new ScriptTextLoader(this, TextCategory.MESSAGES, textTable.getFile("/a/0/2/7"));
        this.mainText = loader;
        this.altText = loader;
    }
    
    @Override
    public final byte getVersion() {
        return 4;
    }
    
    @Override
    public final SlotContainer createSlots() {
        return null;
    }
    
    @Override
    public final ObjectDefinition getObjectDefinition(final int n) {
        throw null;
    }
    
    static {
        EMPTY_ENTRIES = new PixmapTexture[0];
        SoundDataManager.SOUND_KEYS = new String[] { "IPG", "IPK" };
        // Ten values each, all below 16 in KEY_MAP_A and below 17 in KEY_MAP_B, so for those
        // lengths the remapped index always lands inside the array and the array[0] fallback is
        // not reached.
        SoundDataManager.KEY_MAP_A = new short[] { 11, 0, 2, 12, 14, 8, 10, 1, 3, 11 };
        SoundDataManager.KEY_MAP_B = new short[] { 12, 0, 2, 13, 15, 9, 11, 1, 3, 12 };
        // Nine values, all below 8, so n2 from 0 to 8 always lands inside an 8-element array.
        SoundDataManager.KEY_MAP_C = new short[] { 2, 0, 4, 2, 3, 0, 1, 4, 5 };
    }
}
