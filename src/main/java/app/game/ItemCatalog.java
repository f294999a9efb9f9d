/*
 * Fills the ItemRegistry singleton with item definitions, and adds one Trainer to RecordTable2,
 * through a single static method that runs top to bottom and returns nothing. Most entries are
 * literal constructor calls. The rest come from loops that derive each id and its numeric
 * arguments by arithmetic, or from tables read at call time such as IdTables.itemIds,
 * Region.VALUES and each BodySlot sprite table. One region loop copies items fetched through
 * getOrCreate, builds a name by case-insensitive text substitution, and stores that name in
 * Strings2 under the new item's name index. A flag on Game2.cartridges decides whether items
 * 1106-1118 are built new or only have their pocket fields changed in place.
 */
package app.game;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declared abstract and holding only a static method, so it is called as
 * ItemCatalog.registerItems() and cannot be instantiated directly.
 */
public abstract class ItemCatalog {

    /**
     * Registers every item into the ItemRegistry singleton in one pass. Results depend on state
     * read at call time: IdTables.itemIds, region and body-slot tables, Game2.cartridges, and the
     * sprite keys of two species (BattleManager).
     */
    public static void registerItems() {
        // Main-pocket items
        ItemRegistry.getInstance().register(new Item((short) 1000, (short) 5215, 100000, 100001, (short) 0, ItemCategory.MAIN));
        // Item 1001 passes its own id as the second argument, while item 1004 below reuses 1001
        // there instead of its own id. The same pattern recurs later, where several ids share one
        // leader value such as 1020, 1024 or 1309.
        ItemRegistry.getInstance().register(new Item((short) 1001, (short) 1001, 100002, 100003, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1003, (short) 1003, 100009, 100010, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1004, (short) 1001, 100011, 100012, (short) 0, ItemCategory.MAIN));
        // Items 1190-1192 and 1025-1027 take consecutive pairs from the 4000 range rather than the
        // 100000 range used above: 1025 gets 4000/4001 and 1190 gets 4010/4011.
        ItemRegistry.getInstance().register(new Item((short) 1190, (short) 1190, 4010, 4011, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1191, (short) 1191, 4012, 4013, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1192, (short) 1192, 4014, 4015, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1025, (short) 1025, 4000, 4001, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1026, (short) 1026, 4002, 4003, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1027, (short) 1027, 4004, 4005, (short) 0, ItemCategory.MAIN));
        // Item 1103 uses the pair 101106/101107, so here the third argument does not follow the id
        // + 100000 rule that several loops below use.
        ItemRegistry.getInstance().register(new Item((short) 1103, (short) 1103, 101106, 101107, (short) 0, ItemCategory.MAIN));
        // Items 1120 and 1194 continue the 4000-range pairs at 4008/4009 and 4016/4017. The
        // 4016/4017 pair is used again by item 1297 at the end of the method.
        ItemRegistry.getInstance().register(new Item((short) 1120, (short) 1120, 4008, 4009, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1194, (short) 1194, 4016, 4017, (short) 0, ItemCategory.MAIN));

        // Items 1050-1065, each with a byte range starting at three times its offset from 1050
        for (short itemId = 1050; itemId <= 1065; itemId++) {
            // The third argument is id + 100000, computed as an int, so it cannot overflow a
            // short: 1050 gives 101050 and 1065 gives 101065. Every item in this loop shares the
            // fourth argument 101049.
            Item berry = new Item(itemId, itemId, itemId + 100000, 101049, (short) 0, ItemCategory.MAIN);
            // The offset times three gives start values that step by 3. Item 1052 has offset 2 and
            // group 6, so it passes 6 and 8. The largest, item 1065, gives 45 and 47, so both
            // values fit in a signed byte without wrapping.
            int group = (itemId - 1050) * 3;
            // setCaptureInfo runs before register, so the item already carries these values when
            // it enters the registry.
            berry.setCaptureInfo((byte) group, (byte) (group + 2));
            ItemRegistry.getInstance().register(berry);
        }

        // Items whose ids come from IdTables.itemIds
        for (int slot = 0; slot < 13; slot++) {
            short materialId = IdTables.itemIds[slot];
            // Every item here shares the second argument 350, while the third and fourth arguments
            // step by two per slot: slot 0 gets 101300/101301 and slot 12 gets 101324/101325.
            Item tmItem = new Item(materialId, (short) 350, slot * 2 + 101300, slot * 2 + 101301, (short) 0, ItemCategory.MAIN);
            ItemRegistry.getInstance().register(tmItem);
        }

        ItemRegistry.getInstance().register(new Item((short) 1002, (short) 1002, 100007, 100008, (short) 0, ItemCategory.MAIN));
        // Item 1018 is the first MEDICINE entry and passes a nonzero fifth argument, 30000. Item
        // 1193 below passes 1000 there, and the loop for 1005-1010 passes 15000; the other entries
        // pass 0.
        ItemRegistry.getInstance().register(new Item((short) 1018, (short) 1018, 100031, 100032, (short) 30000, ItemCategory.MEDICINE));
        ItemRegistry.getInstance().register(new Item((short) 1193, (short) 1193, 101130, 101131, (short) 1000, ItemCategory.MAIN));
        // Item 1270 takes 5564 as its second argument, outside the 1000-range ids that most
        // entries use in that position.
        ItemRegistry.getInstance().register(new Item((short) 1270, (short) 5564, 101114, 101115, (short) 0, ItemCategory.MAIN));
        // Items 1100 and 1274 share the fourth argument 101101, and 1274 also takes 1100 as its
        // second argument, which ties the two entries together.
        ItemRegistry.getInstance().register(new Item((short) 1100, (short) 1100, 101099, 101101, (short) 0, ItemCategory.MAIN));
        // Items 1272, 1273 and 1275 all pass 1309 as the second argument, an id this method does
        // not register. They keep their own consecutive third/fourth pairs between 101136 and
        // 101141.
        ItemRegistry.getInstance().register(new Item((short) 1272, (short) 1309, 101136, 101137, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1273, (short) 1309, 101138, 101139, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1274, (short) 1100, 101100, 101101, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1275, (short) 1309, 101140, 101141, (short) 0, ItemCategory.MAIN));
        // Items 1293-1295 each have their own third argument (101164-101166) but share the fourth
        // argument 101167. Item 1296 has its own pair.
        ItemRegistry.getInstance().register(new Item((short) 1293, (short) 1293, 101164, 101167, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1294, (short) 1294, 101165, 101167, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1295, (short) 1295, 101166, 101167, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1296, (short) 1296, 101168, 101169, (short) 0, ItemCategory.MAIN));

        // Fifteen ids in five groups of three. Each group passes its first id as the second
        // argument and shares one fourth argument, which steps by two per group: 101121, 101123,
        // 101125, 101127, 101129. Item 1404, for example, falls in the second group and gets 1403,
        // 101404 and 101123.
        for (short itemId = 1400; itemId <= 1414; ++itemId) {
            // Starts as null, but every id from 1400 to 1414 matches one case, so this loop never
            // passes null to register. Widening the loop bound without adding a matching case
            // would register null.
            Item classItem = null;
            switch (itemId) {
                case 1400:
                case 1401:
                case 1402: {
                    classItem = new Item(itemId, (short) 1400, itemId + 100000, 101121, (short) 0, ItemCategory.MAIN);
                    break;
                }
                case 1403:
                case 1404:
                case 1405: {
                    classItem = new Item(itemId, (short) 1403, itemId + 100000, 101123, (short) 0, ItemCategory.MAIN);
                    break;
                }
                case 1406:
                case 1407:
                case 1408: {
                    classItem = new Item(itemId, (short) 1406, itemId + 100000, 101125, (short) 0, ItemCategory.MAIN);
                    break;
                }
                case 1409:
                case 1410:
                case 1411: {
                    classItem = new Item(itemId, (short) 1409, itemId + 100000, 101127, (short) 0, ItemCategory.MAIN);
                    break;
                }
                case 1412:
                case 1413:
                case 1414: {
                    classItem = new Item(itemId, (short) 1412, itemId + 100000, 101129, (short) 0, ItemCategory.MAIN);
                    break;
                }
            }
            ItemRegistry.getInstance().register(classItem);
        }

        // Items 1415-1419 use id + 100000 as the third argument and share the fourth argument
        // 101420. This is the same shape as the loop above, written out entry by entry.
        ItemRegistry.getInstance().register(new Item((short) 1415, (short) 1415, 101415, 101420, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1416, (short) 1416, 101416, 101420, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1417, (short) 1417, 101417, 101420, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1418, (short) 1418, 101418, 101420, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1419, (short) 1419, 101419, 101420, (short) 0, ItemCategory.MAIN));
        // Six items, 1005 through 1010, take the odd third arguments 100015, 100017 … 100025 and
        // fourth arguments one higher. Slot 3, for example, gives item 1008 with 100021/100022.
        // All six share the fifth argument 15000.
        for (int slot = 0; slot < 6; ++slot) {
            // The cast happens after the addition; the largest result is 1005 + 5 = 1010, well
            // inside short range.
            short itemId = (short) (1005 + slot);
            Item classItem = new Item(itemId, itemId, slot * 2 + 100015, slot * 2 + 100016, (short) 15000, ItemCategory.MAIN);
            ItemRegistry.getInstance().register(classItem);
        }

        // The name of item 5017 is the text searched for in each source name below. It is fetched
        // once, before the region loop, so every region uses the same search text.
        Item baseClassPass = ItemRegistry.getInstance().getOrCreate((short) 5017);
        // The inner loop index i picks the source: i = 0 uses item 5026, i = 1 uses 5025 and i = 2
        // uses 5024. The array order therefore decides which source name each of a region's three
        // items is built from.
        Item[] sourcePasses = new Item[]{
            ItemRegistry.getInstance().getOrCreate((short) 5026),
            ItemRegistry.getInstance().getOrCreate((short) 5025),
            ItemRegistry.getInstance().getOrCreate((short) 5024)
        };
        for (Region region : Region.VALUES) {
            // Excluded regions are skipped entirely, so no items, names or strings are produced
            // for them, and their three ids in the 1250 range stay unused by this loop.
            if (region.isExcluded()) continue;
            // The base item id is 5045 plus the region index, so region index 2 reads item 5047.
            // Only Region.SP_DEFENSE gets two added: if its index were 4, it would read 5051
            // instead of 5049.
            short baseAvatarId = (short) (5045 + region.getIndex());
            if (region == Region.SP_DEFENSE) {
                baseAvatarId = (short) (baseAvatarId + 2);
            }
            for (int i = 0; i < 3; ++i) {
                // Each region owns three consecutive ids starting at 1250 + index * 3, so index 0
                // gives 1250-1252 and index 2 gives 1256-1258. The ids stay distinct across
                // regions because the block width matches the three passes of the inner loop.
                short itemId = (short) (region.getIndex() * 3 + 1250 + i);
                // The fetch sits inside the inner loop, so the same base item is looked up three
                // times per region. Each pass works on the result of copyWithId, not on the base
                // item itself.
                Item avatarPassBase = ItemRegistry.getInstance().getOrCreate(baseAvatarId);
                // classPass, the result of copyWithId on the base item, is what gets a new name
                // index, gets registered and gets its name stored; avatarPassBase only supplies
                // its name to the replacement below.
                Item classPass = avatarPassBase.copyWithId(itemId);
                // The name index is the id plus 240000, for example 241256 for item 1256. It is
                // set before register and before setString reads it back, so the registered item
                // and the stored string use the same index.
                classPass.setNameIndex(itemId + 240000);
                ItemRegistry.getInstance().register(classPass);
                // Builds the name by replacing, case-insensitively, each occurrence of item 5017's
                // name inside the source item's name with the base avatar item's name.
                // Pattern.quote makes the searched name literal text, and Matcher.quoteReplacement
                // keeps any '$' or '\' in the replacement literal. If the searched name does not
                // occur, the source name is stored unchanged.
                String localizedName = sourcePasses[i].getName()
                        .replaceAll(TextUtil.newBuilder("(?i)").append(Pattern.quote(baseClassPass.getName())).toString(),
                        Matcher.quoteReplacement(avatarPassBase.getName()));
                // Writes under classPass.getNameIndex(), the value set just above, rather than
                // recomputing itemId + 240000.
                Strings2.setString(classPass.getNameIndex(), localizedName);
            }
        }

        // Item 1119 begins the BERRIES entries and passes 30 as its second argument, far below the
        // other ids used in that position.
        ItemRegistry.getInstance().register(new Item((short) 1119, (short) 30, 101112, 101113, (short) 0, ItemCategory.BERRIES));
        ItemRegistry.getInstance().register(new Item((short) 1028, (short) 1028, 100045, 100046, (short) 0, ItemCategory.BERRIES));
        ItemRegistry.getInstance().register(new Item((short) 1029, (short) 1029, 100047, 100048, (short) 0, ItemCategory.BERRIES));
        // Ten ids, 1030-1039. Indexes 0 to 9 give the third arguments 100049, 100051 … 100067,
        // each with a fourth argument one higher.
        for (short itemId = 1030; itemId <= 1039; ++itemId) {
            int index = itemId - 1030;
            Item berryItem = new Item(itemId, itemId, index * 2 + 100049, index * 2 + 100050, (short) 0, ItemCategory.BERRIES);
            // Integer division puts each pair of consecutive ids on one value from 0 to 4: ids
            // 1030 and 1031 get 0, and 1038 and 1039 get 4.
            byte montherySlot = (byte) (index / 2);
            // Even indexes get 5 and odd indexes get 10, so the two items of each pair from the
            // line above differ only here. Item 1033 has index 3 and passes setSlot(1, 10).
            byte factorySlot = (byte) (index % 2 == 0 ? 5 : 10);
            // setSlot runs before register, as setCaptureInfo does in the first loop.
            berryItem.setSlot(montherySlot, factorySlot);
            ItemRegistry.getInstance().register(berryItem);
        }

        CartridgeManager cartridges = Game2.cartridges;
        // Game2.cartridges is read at call time and may be null. A null manager takes the same
        // branch as a manager whose flag 1 is clear.
        if (cartridges != null && cartridges.hasFlag((byte) 1)) {
            // With flag 1 set, thirteen new items 1106-1118 are built and registered in BERRIES,
            // with third arguments 101200 + 2 * index. Item 1118 (index 12), for example, gets
            // 101224/101225.
            for (short itemId = 1106; itemId <= 1118; ++itemId) {
                int index = itemId - 1106;
                Item berryItem = new Item(itemId, itemId, index * 2 + 101200, index * 2 + 101201, (short) 0, ItemCategory.BERRIES);
                ItemRegistry.getInstance().register(berryItem);
            }
        } else {
            // Without the flag, these ids are neither built nor registered here. Instead, the item
            // getOrCreate returns for each id has its pocket type and sort key changed in place to
            // BERRIES.
            for (short itemId = 1106; itemId <= 1118; ++itemId) {
                Item berryItem = ItemRegistry.getInstance().getOrCreate(itemId);
                berryItem.pocketType = ItemCategory.BERRIES;
                // Both fields are assigned directly, and nothing on this path calls register.
                berryItem.sortBase = ItemCategory.BERRIES.key;
            }
        }

        // Each body slot's sprite table is walked through values(), so the entries are visited in
        // that table's own iteration order. Slots are processed in BodySlot.ALL order.
        for (BodySlot bodySlot : BodySlot.ALL) {
            for (AvatarPartSprite sprite : bodySlot.getSpriteTable().values()) {
                // Sprites whose remapped id is zero or negative get no item, so only positive
                // remapped ids become item ids.
                if (sprite.getRemappedId() < 1) continue;
                short itemId = sprite.getRemappedId();
                // The name index gives each part its own block of 1000 above 20000, and & 0xFFFF
                // reads the sprite id as unsigned. Part index 3 with sprite id 42 gives 20000 +
                // 3000 + 42 = 23042. A sprite id of 1000 or more would run into the next part's
                // block.
                int nameIndex = 20000 + sprite.part.index * 1000 + (sprite.spriteId & 0xFFFF);
                // Every item here passes -1 as the second argument, shares the fourth argument
                // 19999 and goes into COSMETICS.
                Item avatarItem = new Item(itemId, (short) -1, nameIndex, 19999, (short) 0, ItemCategory.COSMETICS);
                // The item keeps a reference to its sprite through setOwner, and markSeen is
                // applied before register, as with item 1022 below.
                avatarItem.setOwner(sprite);
                avatarItem.markSeen();
                ItemRegistry.getInstance().register(avatarItem);
            }
        }

        // Item 1019 is MEDICINE, while item 1021 next to it is MAIN yet passes 1019 as its second
        // argument.
        ItemRegistry.getInstance().register(new Item((short) 1019, (short) 1019, 100033, 100034, (short) 0, ItemCategory.MEDICINE));
        ItemRegistry.getInstance().register(new Item((short) 1021, (short) 1019, 100037, 100038, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1129, (short) 1129, 100080, 100081, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1236, (short) 1236, 101603, 101608, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1237, (short) 1237, 101604, 101609, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1238, (short) 1238, 101605, 101610, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1239, (short) 1239, 101606, 101611, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1240, (short) 1240, 101607, 101612, (short) 0, ItemCategory.MAIN));
        // From here down to item 1290, many entries pass one of a few leader ids (1020, 1128, 1024
        // or 1131) as the second argument. Neighbouring pairs often share a fourth argument: 1127
        // and 1128 share 100078, 1234 and 1235 share 101601, and 1285 and 1286 share 101640.
        ItemRegistry.getInstance().register(new Item((short) 1020, (short) 1020, 100069, 100036, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1122, (short) 1020, 100077, 100070, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1127, (short) 1020, 101600, 100078, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1128, (short) 1128, 101602, 100078, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1234, (short) 1020, 101629, 101601, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1235, (short) 1128, 101630, 101601, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1276, (short) 1020, 101638, 101631, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1277, (short) 1128, 101639, 101631, (short) 0, ItemCategory.MAIN));
        // Items 1285 and 1286 take the third arguments 100035 and 100079, below the 1016xx values
        // of the entries just above.
        ItemRegistry.getInstance().register(new Item((short) 1285, (short) 1020, 100035, 101640, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1286, (short) 1128, 100079, 101640, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1124, (short) 1124, 100073, 100074, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1023, (short) 1023, 100041, 100042, (short) 0, ItemCategory.MAIN));
        // Item 1022 is built into a local so that markSeen can run before register. It is the only
        // entry in this block handled that way.
        Item bikeVoucher = new Item((short) 1022, (short) 1022, 100039, 100040, (short) 0, ItemCategory.MAIN);
        bikeVoucher.markSeen();
        ItemRegistry.getInstance().register(bikeVoucher);
        // Items 1123, 1126, 1130, 1278 and 1289 pass 1024 as the second argument, and 1279 and
        // 1290 pass 1131. Again each pair shares a fourth argument, such as 100083 for 1130 and
        // 1131.
        ItemRegistry.getInstance().register(new Item((short) 1024, (short) 1024, 100071, 100044, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1123, (short) 1024, 100075, 100072, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1126, (short) 1024, 100082, 100076, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1130, (short) 1024, 101144, 100083, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1131, (short) 1131, 101145, 100083, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1278, (short) 1024, 101158, 101146, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1279, (short) 1131, 101157, 101146, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1289, (short) 1024, 100043, 101159, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1290, (short) 1131, 100084, 101159, (short) 0, ItemCategory.MAIN));

        // Six ids alternate between two leaders. Even ids 1500, 1502 and 1504 pass 1500 with the
        // fourth argument 101117; odd ids 1501, 1503 and 1505 pass 1501 with 101119. Item 1503
        // thus gets 1501, 101503 and 101119.
        for (short itemId = 1500; itemId <= 1505; ++itemId) {
            // Every id from 1500 to 1505 hits one of the cases, so crestItem is never null when it
            // reaches register.
            Item crestItem = null;
            switch (itemId) {
                case 1500:
                case 1502:
                case 1504: {
                    crestItem = new Item(itemId, (short) 1500, itemId + 100000, 101117, (short) 0, ItemCategory.MAIN);
                    break;
                }
                case 1501:
                case 1503:
                case 1505: {
                    crestItem = new Item(itemId, (short) 1501, itemId + 100000, 101119, (short) 0, ItemCategory.MAIN);
                    break;
                }
            }
            ItemRegistry.getInstance().register(crestItem);
        }

        // Items 1506-1530, twenty-five MOVE_LEARNER_TOOLS entries, all share the pair
        // 101142/101143 and differ only in the second argument. Values such as 5332 and 5330
        // repeat across many of these ids.
        ItemRegistry.getInstance().register(new Item((short) 1506, (short) 5350, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1507, (short) 5332, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1508, (short) 5330, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1509, (short) 5332, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1510, (short) 5333, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1511, (short) 5328, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1512, (short) 5332, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1513, (short) 5330, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1514, (short) 5332, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1515, (short) 5338, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1516, (short) 5333, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1517, (short) 5399, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1518, (short) 5332, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1519, (short) 5330, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1520, (short) 5403, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1521, (short) 5353, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1522, (short) 5332, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1523, (short) 5332, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1524, (short) 5338, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1525, (short) 5334, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1526, (short) 5399, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1527, (short) 5338, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1528, (short) 5334, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1529, (short) 5399, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1530, (short) 5335, 101142, 101143, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));

        // Items 1531-1533 take their own third arguments 101147-101149 with fourth arguments
        // 101150-101152. Item 1534 reuses 1533 as its second argument, and 1535 passes 5533.
        ItemRegistry.getInstance().register(new Item((short) 1531, (short) 1531, 101147, 101150, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1532, (short) 1532, 101148, 101151, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1533, (short) 1533, 101149, 101152, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1287, (short) 1287, 101641, 101642, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1288, (short) 1288, 101643, 101644, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1534, (short) 1533, 101645, 101646, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1535, (short) 5533, 101647, 101648, (short) 0, ItemCategory.MAIN));

        // A Trainer with arguments 1000 and true is built between the item blocks, and its four
        // setup calls run in the listed order. It is the only object in this method placed in a
        // table other than ItemRegistry and Strings2.
        Trainer trainer = new Trainer((short) 1000, true);
        trainer.prepare();
        trainer.initialize();
        trainer.configure();
        trainer.complete();
        // The trainer is added only after complete() returns, so the table receives it after all
        // four setup steps have run.
        RecordTable2.getInstance().add(trainer);

        // Items 1225-1233 take third arguments counting up from 100085, and items 1227 through
        // 1230 share the fourth argument 100093.
        ItemRegistry.getInstance().register(new Item((short) 1225, (short) 1225, 100085, 100086, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1226, (short) 1226, 100087, 100088, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1227, (short) 1227, 100089, 100093, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1228, (short) 1228, 100090, 100093, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1229, (short) 1229, 100091, 100093, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1230, (short) 1230, 100092, 100093, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1231, (short) 1231, 100094, 100095, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1232, (short) 1232, 100096, 100097, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1233, (short) 1233, 100098, 100099, (short) 0, ItemCategory.MAIN));

        // These six entries alternate between the second arguments 1225 and 1226, so each of those
        // two items gains three further entries, each with its own pair.
        ItemRegistry.getInstance().register(new Item((short) 1241, (short) 1225, 101153, 101133, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1242, (short) 1226, 101155, 101135, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1283, (short) 1225, 101160, 101154, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1284, (short) 1226, 101162, 101156, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1291, (short) 1225, 101132, 101161, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1292, (short) 1226, 101134, 101163, (short) 0, ItemCategory.MAIN));

        // Items 1243-1248 take consecutive pairs from 101613 to 101624, one pair per id.
        ItemRegistry.getInstance().register(new Item((short) 1243, (short) 1243, 101613, 101614, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1244, (short) 1244, 101615, 101616, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1245, (short) 1245, 101617, 101618, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1246, (short) 1246, 101619, 101620, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1247, (short) 1247, 101621, 101622, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1248, (short) 1248, 101623, 101624, (short) 0, ItemCategory.MAIN));

        ItemRegistry.getInstance().register(new Item((short) 1280, (short) 1280, 101632, 101633, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1282, (short) 1282, 101634, 101635, (short) 0, ItemCategory.MAIN));

        // Items 1249 and 1271 are the only KEY_ITEMS entries this method registers.
        ItemRegistry.getInstance().register(new Item((short) 1249, (short) 1249, 101625, 101626, (short) 0, ItemCategory.KEY_ITEMS));
        ItemRegistry.getInstance().register(new Item((short) 1271, (short) 1271, 101627, 101628, (short) 0, ItemCategory.KEY_ITEMS));

        // Item 1299 and items 1420-1421 take consecutive pairs from 101170 to 101175, registered
        // well after the 1400-1419 entries above.
        ItemRegistry.getInstance().register(new Item((short) 1299, (short) 1299, 101170, 101171, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1420, (short) 1420, 101172, 101173, (short) 0, ItemCategory.MAIN));
        ItemRegistry.getInstance().register(new Item((short) 1421, (short) 1421, 101174, 101175, (short) 0, ItemCategory.MAIN));

        // Items 1600-1718 are 119 MOVE_LEARNER_TOOLS entries that pass 0 for both the third and
        // fourth arguments, unlike items 1506-1530, which share 101142/101143. Within this run
        // only the second argument differs from one entry to the next.
        ItemRegistry.getInstance().register(new Item((short) 1600, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1601, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1602, (short) 5349, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1603, (short) 5349, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1604, (short) 5401, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1605, (short) 5351, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1606, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1607, (short) 5401, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1608, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1609, (short) 5328, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1610, (short) 5367, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1611, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1612, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1613, (short) 5329, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1614, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1615, (short) 5403, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1616, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1617, (short) 5340, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1618, (short) 5350, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1619, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1620, (short) 5328, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1621, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1622, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1623, (short) 5403, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1624, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1625, (short) 5367, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1626, (short) 5403, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1627, (short) 5350, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1628, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1629, (short) 5367, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1630, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1631, (short) 5328, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1632, (short) 5351, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1633, (short) 5340, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1634, (short) 5362, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1635, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1636, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1637, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1638, (short) 5349, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1639, (short) 5349, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1640, (short) 5403, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1641, (short) 5411, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1642, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1643, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1644, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1645, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1646, (short) 5349, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1647, (short) 5329, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1648, (short) 5362, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1649, (short) 5401, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1650, (short) 5351, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1651, (short) 5353, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1652, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1653, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1654, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1655, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        // Second argument 5392 appears only on this item and on item 1668, while 5332 and 5330
        // recur throughout the run.
        ItemRegistry.getInstance().register(new Item((short) 1656, (short) 5392, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1657, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1658, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1659, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1660, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1661, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1662, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1663, (short) 5362, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1664, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1665, (short) 5367, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1666, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1667, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1668, (short) 5392, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1669, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1670, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1671, (short) 5353, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1672, (short) 5351, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1673, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1674, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1675, (short) 5403, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1676, (short) 5329, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1677, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1678, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1679, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1680, (short) 5328, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1681, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1682, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1683, (short) 5328, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1684, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1685, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1686, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1687, (short) 5362, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1688, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1689, (short) 5328, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1690, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1691, (short) 5353, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1692, (short) 5345, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1693, (short) 5340, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1694, (short) 5353, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1695, (short) 5349, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1696, (short) 5349, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1697, (short) 5329, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1698, (short) 5350, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1699, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1700, (short) 5328, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1701, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1702, (short) 5330, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1703, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1704, (short) 5411, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1705, (short) 5362, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1706, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1707, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1708, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1709, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1710, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1711, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1712, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1713, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1714, (short) 5350, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1715, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1716, (short) 5332, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        ItemRegistry.getInstance().register(new Item((short) 1717, (short) 5403, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));
        // Item 1718 ends the run of 119; the entries after it return to MAIN.
        ItemRegistry.getInstance().register(new Item((short) 1718, (short) 5335, 0, 0, (short) 0, ItemCategory.MOVE_LEARNER_TOOLS));

        // Items 1297 and 1298 show the icons of species 249 and 148 in their plain form (a
        // monster's getIconId). Item 1297 reuses the 4016/4017 pair from item 1194.
        ItemRegistry.getInstance().register(new Item((short) 1297, BattleManager.resolveForm((byte) 0, (short) 249), 4016, 4017, (short) 0, ItemCategory.MAIN));
        // Like the 1600-1718 run, item 1298 passes 0 for both the third and fourth arguments,
        // rather than reusing a pair as item 1297 does.
        ItemRegistry.getInstance().register(new Item((short) 1298, BattleManager.resolveForm((byte) 0, (short) 148), 0, 0, (short) 0, ItemCategory.MAIN));
        // Item 1281 is registered last, after the BattleManager calls, and takes its own pair
        // 101636/101637. Its neighbours 1280 and 1282 were registered earlier in the method.
        ItemRegistry.getInstance().register(new Item((short) 1281, (short) 1281, 101636, 101637, (short) 0, ItemCategory.MAIN));
    }
}
