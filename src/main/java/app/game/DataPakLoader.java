/*
 * Decompresses data/data.pak, checks its version and applies each typed record to shared game
 * tables. load turns the gzip file into a little-endian ByteBuffer, validates the header and
 * passes that same buffer to applyRecord once per record, so each record's reads begin exactly
 * where the previous one's ended. applyRecord switches on the type byte and writes into
 * repositories and registries reached through static instances, creating missing entries in
 * several cases. TableLoader.INSTANCE.loaded is set only after every record has been applied.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the data.pak file and applies the data records from it.
 * Each record is a (type byte, size int) header followed by the payload.
 */
public abstract class DataPakLoader {
    /**
     * Shared logger for the version mismatch and for any exception raised while loading.
     */
    public static final Logger2 LOG = LoggerFactory.getLogger(DataPakLoader.class);
    
    /**
     * Loads and applies all records from data/data.pak.
     * Returns true on success, false on failure.
     */
    public static boolean load() {
        // The file is opened before the try block, so an exception thrown by open propagates
        // instead of producing a false return.
        DataReader reader = GameContext2.fileSystem.open("data/data.pak");
        try {
            // The whole file is read and gunzipped in memory, and every multi-byte field below is
            // little-endian: bytes 0x75 0x00 0x00 0x00 read as the int 117.
            ByteBuffer buf = ByteBuffer.wrap(GzipUtil.gunzip(reader.readBytes())).order(ByteOrder.LITTLE_ENDIAN);
            // The first 8 bytes of the decompressed data are skipped unread, so the version int is
            // taken from offset 8.
            buf.position(buf.position() + 8);
            int dataVersion = buf.getInt();
            // Any version other than 117 stops loading before a single record is applied.
            if (117 != dataVersion) {
                LOG.error("Mismatched data.pak version. Expected 117 got " + dataVersion);
                return false;
            }
            
            // The record count is one signed byte, so 0 to 127 records drive the loop; a byte of
            // 0x80 or above reads as negative and the loop body never runs.
            int recordCount = buf.get();
            for (int i = 0; i < recordCount; i++) {
                // As written, applyRecord returns true for every type, so failures in practice
                // arrive as exceptions caught below; records applied before a failure are not
                // undone.
                if (!applyRecord(buf)) {
                    return false;
                }
            }
            // Reached only when the version matched and every record was applied.
            TableLoader.INSTANCE.loaded = true;
            
            return true;
        } catch (Exception e) {
            LOG.error("Error loading data package", e);
            return false;
        }
    }
    
    /**
     * Reads one record and dispatches by its type byte. The size field is read but
     * only the unknown-type branch actually uses it (skips the record).
     */
    public static boolean applyRecord(ByteBuffer buf) {
        // Known types never consult recordSize, so each case must consume exactly its own payload;
        // reading one byte too few or too many shifts the header of every following record.
        final int recordType = buf.get();
        final int recordSize = buf.getInt();
        switch (recordType) {
            case 1:
                // Type 1: for each tile, a list of (move short, status byte) pairs replaces the
                // tile's statusEffects. The list is read even for unknown tile ids, which keeps
                // the buffer aligned.
                short msCount = buf.getShort();
                for (int i = 0; i < msCount; i++) {
                    short tileId = buf.getShort();
                    // Masking with 0xff makes the count range 0 to 255 instead of a signed byte.
                    int tileStatusCount = buf.get() & 0xff;
                    ArrayList<ByteShortPair2> statuses = new ArrayList<>();
                    for (int j = 0; j < tileStatusCount; j++) {
                        short move = buf.getShort();
                        byte status = buf.get();
                        statuses.add(new ByteShortPair2(status, move));
                    }
                    Monster tile = TileDataRepository.getInstance().getTile(tileId);
                    if (tile != null) {
                        tile.statusEffects = statuses;
                    }
                }
                break;
            case 2:
                // Type 2: for each tile, a learn kind and up to 255 moves; the compacted array
                // goes into teachableMoves at the kind's index, so each kind's slot is replaced
                // independently.
                short mmCount = buf.getShort();
                for (int i = 0; i < mmCount; i++) {
                    Monster tile;
                    short tileId = buf.getShort();
                    LearnMethod kind = (LearnMethod) LearnMethod.KINDS.getValue(buf.get());
                    int mmSmCount = 0xff & buf.get();
                    // The array starts at 10 entries and doubles when full: the 11th move gives
                    // newIndex 11, which exceeds 10, so it grows to max(20, 11) = 20.
                    short[] moves = new short[10];
                    int count = 0;
                    for (int j = 0; j < mmSmCount; j++) {
                        short move = buf.getShort();
                        int newIndex = count + 1;
                        if (newIndex > moves.length) {
                            short[] oldShortArr = moves;
                            short[] newShortArr = new short[Math.max(oldShortArr.length << 1, newIndex)];
                            System.arraycopy(oldShortArr, 0, newShortArr, 0, oldShortArr.length);
                            moves = newShortArr;
                        }
                        moves[count] = move;
                        count = newIndex;
                    }
                    if ((tile = TileDataRepository.getInstance().getTile(tileId)) != null) {
                        // Only the first count entries are copied, so a tile with 3 moves gets a
                        // length-3 array and one with none gets an empty array.
                        short[] compactMoves = new short[count];
                        if (count != 0) {
                            if (count > 0) {
                                System.arraycopy(moves, 0, compactMoves, 0, count);
                            } else {
                                throw new ArrayIndexOutOfBoundsException(0);
                            }
                        }
                        tile.teachableMoves[kind.index] = compactMoves;
                    }
                }
                break;
            case 3:
                // Type 3: parsing is delegated entirely to ItemUpdatePacket, which is built from
                // the buffer and then reads its updates from the same buffer.
                ItemUpdatePacket iuPacket  = new ItemUpdatePacket(buf);
                iuPacket.readUpdates(buf);
                break;
            case 4:
                // Type 4: this reader is created over the same buffer and later supplies each
                // reward action through readProperty.
                ObjectReader vcPacket  = new IdleTask(buf);
                short vcCount = buf.getShort();
                for (int i = 0; i < vcCount; i++) {
                    short villainId = buf.getShort();
                    byte typeCode = buf.get();
                    // Type codes missing from BY_CODE fall back to UnitType.DEFAULT instead of
                    // failing.
                    UnitType villainType = UnitType.BY_CODE.contains(typeCode)
                            ? (UnitType) UnitType.BY_CODE.getValue(typeCode)
                            : UnitType.DEFAULT;
                    // updateFields is a bit mask where each set bit means its field follows, in
                    // bit order. For example 0x0005 reads a rank byte, then a tier byte, and
                    // leaves level and the other fields as they were.
                    short updateFields = buf.getShort();
                    UnitData villain = ItemDefinitions.getInstance().getDefinition(villainId);
                    // Unknown ids get a new UnitData registered in the definitions table before
                    // the fields are applied.
                    if (villain == null) {
                        villain =  new UnitData(villainId, PokemonType.NONE);
                        ItemDefinitions.getInstance().table.putEntry(villain.unitId, villain);
                    }
                    // Unlike the masked fields, type is overwritten on every update.
                    villain.type = villainType;
                    if ((updateFields & 1) != 0) {
                        villain.rank = buf.get();
                    }
                    if ((updateFields & 2) != 0) {
                        villain.level = buf.getShort();
                    }
                    if ((updateFields & 4) != 0) {
                        villain.tier = buf.get();
                    }
                    if ((updateFields & 8) != 0) {
                        villain.owner = PokemonType.fromId(buf.get());
                    }
                    if ((updateFields & 16) != 0) {
                        villain.baseValue = buf.getShort();
                    }
                    if ((updateFields & 32) != 0) {
                        villain.category = buf.get();
                    }
                    if ((updateFields & 64) != 0) {
                        villain.variant = buf.get();
                    }
                    // Bit 128 has no payload; evolving is set or cleared on every update, so an
                    // entry without the bit ends up false.
                    villain.evolving = (updateFields & 128) != 0;
                    if ((updateFields & 256) != 0) {
                        villain.group = buf.get();
                    }
                    // Bit 512 introduces two byte-counted region lists, each followed by a type
                    // byte, then a possession flag that is true only for byte 1, then a lock byte.
                    if ((updateFields & 512) != 0) {
                        int regionCount = buf.get();
                        Region[] rewardRegions = new Region[regionCount];
                        for (int j = 0; j < regionCount; j++) {
                            rewardRegions[j] = Region.fromId(buf.get());
                        }
                        byte rewardType = buf.get();
                        int locationCount = buf.get();
                        Region[] locationRegions = new Region[locationCount];
                        for (int j = 0; j < locationCount; j++) {
                            locationRegions[j] = Region.fromId(buf.get());
                        }
                        byte locationType = buf.get();
                        boolean requiredPossession = buf.get() == 1;
                        byte lock = buf.get();
                        villain.items = rewardRegions;
                        villain.carried = locationRegions;
                        villain.statusCondition = rewardType;
                        villain.pokerusDays = locationType;
                        villain.shiny = requiredPossession;
                        villain.ballRate = lock;
                    }
                    // Priority groups are read for every entry regardless of the mask: an int
                    // priority and a byte-counted list of actions per group, with the new array
                    // replacing skills.
                    int countTiers = buf.get();
                    PriorityGroup[] priorityGroups = new PriorityGroup[countTiers];
                    for (int j = 0; j < countTiers; j++) {
                        int priority = buf.getInt();
                        int actionsCount = buf.get();
                        RewardDescriber[] actions = new RewardDescriber[actionsCount];
                        for (int k = 0; k < actionsCount; k++) {
                            actions[k] =  vcPacket.readProperty();
                        }
                        priorityGroups[j] =  new PriorityGroup(priority, actions);
                    }
                    villain.skills = priorityGroups;
                }
                break;
            case 5:
                // Type 5: each group key is followed by a short-counted list of fixed 11-byte
                // items, whose second field is read and discarded.
                short csCount = buf.getShort();
                for (int i = 0; i < csCount; i++) {
                    short ncPId = buf.getShort();
                    Group3 csPacket  = new Group3(ncPId);
                    short ciCount = buf.getShort();
                    for (int j = 0; j < ciCount; j++) {
                        byte idType = buf.get();
                        buf.getShort();
                        byte subId = buf.get();
                        byte categoryCode = buf.get();
                        // The six trailing bytes are passed as constructor arguments, and Java
                        // evaluates arguments left to right, so they match file order.
                        ItemRecord4 candyInfo = new ItemRecord4(idType, subId, (Category) Category.CATEGORIES.getValue(categoryCode),
                                buf.get(), buf.get(), buf.get(), buf.get(),
                                buf.get(), buf.get());
                        // The string id is idType * 1000 + 140000 + unsigned subId: idType 2 and
                        // subId 0xFF give 2000 + 140000 + 255 = 142255, with "???" as the
                        // fallback.
                        String name = Strings2.lookup((idType * 1000) + 140000 + (subId & 0xff), "???");
                        try {
                            // serial joins all the digits in the name and label removes them, so
                            // "A12b3" gives serial 123 and label "Ab". A name without digits, such
                            // as the "???" fallback, leaves nothing to parse, and serial becomes
                            // -1.
                            candyInfo.serial = Integer.parseInt(name.replaceAll("\\D+", ""));
                        } catch (NumberFormatException e) {
                            candyInfo.serial = -1;
                        }
                        candyInfo.label = name.replaceAll("\\d", "");
                        csPacket.entries.add(candyInfo);
                    }
                    ResourceHolder2.instance.pool.putEntry(csPacket.key, csPacket);
                }
                break;
            case 6:
                // Type 6: a per-tile header mask selects optional sections; an unknown id first
                // gets a new Monster registered in tileMap.
                short mvsCount = buf.getShort();
                for (int i = 0; i < mvsCount; i++) {
                    Monster mon;
                    short mapTileId = buf.getShort();
                    short mvsHeader = buf.getShort();
                    if ((mon = TileDataRepository.getInstance().getTile(mapTileId)) == null) {
                        mon = new Monster(mapTileId);
                        TileDataRepository.getInstance().tileMap.put(mon.speciesId, mon);
                    }
                    // Bit 1 carries two breed-group bytes. Bits 2 and 64 carry no payload and only
                    // set shiny and fainted; they never clear them.
                    if ((mvsHeader & 1) != 0) {
                        byte firstBreed = buf.get();
                        BreedGroup firstBreedGroup = (BreedGroup) BreedGroup.BY_CODE.getValue(firstBreed);
                        BreedGroup eggGroup = (BreedGroup) BreedGroup.BY_CODE.getValue(buf.get());
                        mon.breedState = firstBreedGroup;
                        mon.eggState = eggGroup;
                    }
                    if ((mvsHeader & 2) != 0) {
                        mon.shiny = true;
                    }
                    if ((mvsHeader & 64) != 0) {
                        mon.fainted = true;
                    }
                    if ((mvsHeader & 4) != 0) {
                        // Bit 4 reads one short per non-ignored Region, in ALL order, while
                        // ignored regions consume no bytes. A value of -1 leaves that stat
                        // unchanged, and ordinals beyond 5 are read but dropped.
                        for (Region stat : Region.ALL) {
                            short value;
                            if (!stat.ignored && (value = buf.getShort()) != -1) {
                                switch (stat.ordinal()) {
                                    case 0:
                                        mon.hp = value;
                                        break;
                                    case 1:
                                        mon.attack = value;
                                        break;
                                    case 2:
                                        mon.defense = value;
                                        break;
                                    case 3:
                                        mon.spAttack = value;
                                        break;
                                    case 4:
                                        mon.spDefense = value;
                                        break;
                                    case 5:
                                        mon.speed = value;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    if ((mvsHeader & 8) != 0) {
                        // Bit 8 always consumes exactly three shorts, which fill ivs[0] to ivs[2].
                        for (int slot = 0; slot < 3; slot++) {
                            short value = buf.getShort();
                            if (slot >= 0 && slot <= 2) {
                                mon.ivs[slot] = value;
                            }
                        }
                    }
                    if ((mvsHeader & 16) != 0) {
                        // Bit 16's status short also packs a 2-bit value for each non-ignored
                        // Region at bit shift*2. For example, status 0b1110 gives 2 for shift 0
                        // and 3 for shift 1.
                        mon.status = buf.getShort();
                        for (Region stat : Region.ALL) {
                            if (!stat.ignored) {
                                mon.movePp[stat.shift] = (byte) ((mon.status >> (stat.shift * 2)) & 3);
                            }
                        }
                    }
                    if ((mvsHeader & 32) != 0) {
                        // Bit 32 reads a signed byte count, then that many move shorts, and the
                        // result replaces learnedMoves.
                        int count = buf.get();
                        short[] moves = new short[count];
                        for (int j = 0; j < count; j++) {
                            moves[j] = buf.getShort();
                        }
                        mon.learnedMoves = moves;
                    }
                }
                break;
            case 7:
                // Type 7: each entry is a fixed 15-byte block applied to every registered item
                // whose itemNumber equals the id, or whose positive overrideId does.
                short idCount = buf.getShort();
                for (int i = 0; i < idCount; i++) {
                    short itemId = buf.getShort();
                    int[] extraData = new int[5];
                    for (int j = 0; j < 5; j++) {
                        // The extra bytes are stored sign-extended, so 0xFF becomes -1.
                        extraData[j] = buf.get();
                    }
                    byte firstFlag = buf.get();
                    byte secondFlag = buf.get();
                    short firstValue = buf.getShort();
                    byte thirdFlag = buf.get();
                    byte fourthFlag = buf.get();
                    short secondValue = buf.getShort();
                    ItemRegistry registry = ItemRegistry.INSTANCE;
                    // items whose id or positive base id matches
                    ArrayList<Item> matches = new ArrayList<>();
                    for (Item item : (Collection<Item>) registry.itemsById.values()) {
                        if (item.itemNumber != itemId) {
                            short baseId = item.overrideId;
                            if (baseId <= 0 || baseId != itemId) {
                                continue;
                            }
                        }
                        matches.add(item);
                    }
                    // Every matching item receives the same extraData array instance, so a change
                    // made through one item is seen by the others; with no matches the values are
                    // dropped.
                    for (Item itemDef : matches) {
                        itemDef.extraData = extraData;
                        itemDef.dataByte = firstFlag;
                        itemDef.dataType = secondFlag;
                        itemDef.dataValue = firstValue;
                        itemDef.modeByte = thirdFlag;
                        itemDef.modeType = fourthFlag;
                        itemDef.modeValue = secondValue;
                    }
                }
                break;
            case 8:
                // Type 8: each 11-byte entry builds a PartyMember keyed in settings by its first
                // byte; the second int is read and discarded.
                int xsCount = buf.getShort();
                for (int i = 0; i < xsCount; i++) {
                    byte xPic = buf.get();
                    byte xText = buf.get();
                    int xSkill1 = buf.getInt();
                    buf.getInt();
                    byte xSkill3 = buf.get();
                    PartyMember xListingInfo = new PartyMember(xPic, xText, xSkill1, xSkill3);
                    ConfigHolder.instance.settings.put(xPic, xListingInfo);
                }
                break;
            case 9:
                // Type 9: each 15-byte entry keeps only the id, the kind and the float, and skips
                // one int and two shorts.
                short mphCount = buf.getShort();
                for (int i = 0; i < mphCount; i++) {
                    short itemId = buf.getShort();
                    ItemKind effectKind = (ItemKind) ItemKind.KINDS.getValue(buf.get());
                    buf.getInt();
                    buf.getShort();
                    float effectValue = buf.getFloat();
                    buf.getShort();
                    SharedStore.INSTANCE.store.putEntry(itemId, new ItemEntry4(itemId, effectKind, effectValue));
                }
                break;
            case 10:
                // Type 10: each entry builds a fresh Monster rather than updating an existing one,
                // marked shiny and set to CANT_BREED for both breed fields.
                short apCount  = buf.getShort();
                for (int i = 0; i < apCount; i++) {
                    short mapTileId = buf.getShort();
                    Monster mp = new Monster(mapTileId);
                    mp.shiny =  true;
                    mp.breedState = BreedGroup.CANT_BREED;
                    mp.eggState = BreedGroup.CANT_BREED;
                    PokemonType type1 = PokemonType.fromId(buf.get());
                    PokemonType type2 = PokemonType.fromId(buf.get());
                    mp.typeA = type1;
                    mp.typeB = type2;
                    // Unlike type 6, every Region in ORDER consumes a short here, with no ignored
                    // check and no -1 sentinel.
                    for (Region stat : Region.ORDER) {
                        short value = buf.getShort();
                        switch (stat.ordinal()) {
                            case 0:
                                mp.hp = value;
                                break;
                            case 1:
                                mp.attack = value;
                                break;
                            case 2:
                                mp.defense = value;
                                break;
                            case 3:
                                mp.spAttack = value;
                                break;
                            case 4:
                                mp.spDefense = value;
                                break;
                            case 5:
                                mp.speed = value;
                                break;
                            default:
                                break;
                        }
                    }
                    for (int slot = 0; slot < 3; slot++) {
                        short value = buf.getShort();
                        if (slot >= 0 && slot <= 2) {
                            mp.ivs[slot] = value;
                        }
                    }
                    // A friendship short ends the entry, so for n regions in ORDER each entry is
                    // 12 + 2n bytes.
                    mp.friendship = buf.getShort();
                    TileDataRepository.getInstance().tileMap.put(mp.speciesId, mp);
                }
                break;
            case 11:
                // Type 11: each type has a short-counted list of tile ids, and each known tile's
                // ppLevels entry for that type is set to its 1-based position, so the third id in
                // the list gets 3.
                byte typesCount = buf.get();
                for (byte i = 0; i < typesCount; i++) {
                    byte typeId = buf.get();
                    short ppPId = buf.getShort();
                    for (short j = 1; j < ppPId + 1; j++) {
                        short tileId = buf.getShort();
                        Monster tile;
                        if ((tile = TileDataRepository.getInstance().getTile(tileId)) != null) {
                            tile.ppLevels[typeId] = j;
                        }
                    }
                }
                break;
            case 12:
                // Type 12: an effectsLen of zero or less keeps the shared UnitInfo.DEFAULT_EFFECTS
                // array; otherwise (effect short, byte) pairs are read and stored as (byte,
                // short).
                short shortIdsCount  = buf.getShort();
                for (short i = 0; i < shortIdsCount; i++) {
                    short listingId = buf.getShort();
                    short tier = buf.getShort();
                    byte rarity = buf.get();
                    int effectsLen = buf.get();
                    ByteShortPair[] pairs = UnitInfo.DEFAULT_EFFECTS;
                    if (effectsLen > 0) {
                        ArrayList<ByteShortPair> pairsList = new ArrayList<>();
                        for (short j = 0; j < effectsLen; j++) {
                            short eff = buf.getShort();
                            byte m = buf.get();
                            pairsList.add(new ByteShortPair(m, eff));
                        }
                        pairs = pairsList.toArray(new ByteShortPair[0]);
                    }
                    ServiceHolder2.SHARED.store.putEntry(listingId, new UnitInfo(listingId, pairs, tier, rarity));
                }
                break;
            case 13:
                // Type 13 is parsed entirely by ConfigReader2, starting from the current buffer
                // position.
                ConfigReader2.readConfig(buf);
                break;
            case 14:
                int instanceId = InstanceCounterBase.instanceCount;
                // Type 14: each pattern entry is created in TableLoader.patterns the first time it
                // is seen, then a property mask selects which single-byte fields follow.
                short pmCount = buf.getShort();
                for (int i = 0; i < pmCount; i++) {
                    byte listingId = buf.get();
                    TableLoader loader = TableLoader.INSTANCE;
                    HeaderData patternListing = (HeaderData) loader.patterns.getValue(listingId);
                    if (patternListing == null) {
                        patternListing = new HeaderData(listingId);
                        loader.patterns.put(listingId, patternListing);
                    }
                    byte propertyCode = buf.get();
                    if ((propertyCode & 1) != 0) {
                        patternListing.mode = buf.get();
                    }
                    if ((propertyCode & 2) != 0) {
                        patternListing.extra = buf.get();
                    }
                    if ((propertyCode & 4) != 0) {
                        // Bit 4's one-byte payload is read and dropped only to keep the buffer
                        // aligned.
                        buf.get();
                    }
                }
                break;
            case 15:
                // Type 15: entries are keyed by table id and config id, with an EntryTableView
                // created for a missing config; mask bits 1, 2 and 4 set maxIndex, defaultIndex
                // and minIndex.
                short rmCount = buf.getShort();
                for (int i = 0; i < rmCount; i++) {
                    byte tableId = buf.get();
                    short configId = buf.getShort();
                    ResourcePair2 resourcePair =  (ResourcePair2) SkillRegistry.instance.tableMap.getValue(tableId);
                    TileSet tableInstance = (TileSet) resourcePair.first.get(configId);
                    if (tableInstance == null) {
                        tableInstance = new EntryTableView();
                        resourcePair.first.putAt(configId, tableInstance);
                    }
                    byte propertyCode = buf.get();
                    if ((propertyCode & 1) != 0) {
                        tableInstance.maxIndex = buf.get();
                    }
                    if ((propertyCode & 2) != 0) {
                        tableInstance.defaultIndex = buf.get();
                    }
                    if ((propertyCode & 4) != 0) {
                        tableInstance.minIndex = buf.get();
                    }
                }
                break;
            default:
                // unknown record type: skip its payload
                buf.position(buf.position() + recordSize);
        }
        return true;
    }
}
