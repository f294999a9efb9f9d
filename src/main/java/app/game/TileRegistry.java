/*
 * Builds four byte-keyed tables of Cell objects, indexed 0 to 3, and serves them through a shared
 * static instance. The constructor first fills every table with its own default Cell for each of
 * the 256 byte keys. It then overwrites chosen keys: registerPrimary puts one object into tables 0
 * and 1, and registerSecondary puts one object into tables 2 and 3. A registered cell is therefore
 * shared by its pair of tables, while unregistered defaults stay separate per table. After
 * registration the constructor sets ranks, revealed marks and locked flags through getTile and
 * setFlagged, and that has to come after the registrations so the changes land on the cells that
 * stay in the tables. lookupEntry and getTile read one table by index, while setFlagged also takes
 * -1 and -2 to mean a pair of tables.
 */
package app.game;

/**
 * Declared final, so no subclass can change how the tables are built or looked up.
 */
public final class TileRegistry {

    /**
     * Created when the class initialises, so the whole table build in the constructor runs at that
     * point. The field is public and not final, so any code that assigns it changes what
     * getInstance returns from then on.
     */
    public static TileRegistry sharedInstance = new TileRegistry();

    /**
     * Returns whatever sharedInstance holds at the moment of the call, with no lazy creation and
     * no locking.
     */
    public static TileRegistry getInstance() {
        return sharedInstance;
    }

    /**
     * Every method here indexes this array directly, so a table number outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException. Tables 0 and 1 share the cells passed to registerPrimary,
     * and tables 2 and 3 share the cells passed to registerSecondary.
     */
    public final ByteObjectMap[] tables = new ByteObjectMap[4];

    /**
     * The constructor is public, so other instances can be built; each one gets its own tables and
     * its own Cell objects, apart from those held by sharedInstance.
     */
    public TileRegistry() {
        byte tableIndex = 0;

        // All four tables are filled before any registration, so the later getTile calls on keys
        // that no registration covers, such as 14 to 17 in tables 2 and 3, find a default Cell to
        // update.
        while (tableIndex < tables.length) {
            tables[tableIndex] = new ByteObjectMap();
            // An int counter is used because a byte can never reach 128; a byte loop testing < 128
            // would wrap from 127 to -128 and never end. Casting the int visits each byte value
            // exactly once, from -128 through 127.
            int mapKey = -128;

            while (mapKey < 128) {
                byte entryKey = (byte) mapKey;

                // Each table gets its own default object per key, so tables 0 and 1 hold two
                // different defaults for the same key until a registration puts one shared cell in
                // both. The forced setting depends only on tableIndex, so all 256 defaults in a
                // single table get the same value.
                Cell entryValue = new Cell(entryKey);
                entryValue.setForced(BitPairs.isLowPair(tableIndex));

                tables[tableIndex].put(entryKey, entryValue);
                mapKey += 1;
            }

            tableIndex += 1;
        }

        Direction[] dirSet0 = new Direction[]{
            Direction.look_down,
            Direction.look_left,
            Direction.look_right,
            Direction.look_up
        };

        // From here on, each registerPrimary call replaces the two default cells stored under the
        // cell's type in tables 0 and 1 with this one object. The direction arrays are passed
        // exactly as built, including their order and any trailing null.
        registerPrimary(new DirectionalTile((byte) 1, (byte) 0, dirSet0));

        // WalkDirections is given no key here, so the slot it fills is whatever cell.type its own
        // constructor sets.
        registerPrimary(new WalkDirections());

        Direction[] dirSet2 = new Direction[]{
            Direction.walk_up,
            Direction.walk_down,
            null
        };

        registerPrimary(new DirectionalTile((byte) 3, (byte) 0, dirSet2));

        Direction[] dirSet3 = new Direction[]{
            Direction.walk_up,
            Direction.walk_down,
            null
        };

        registerPrimary(new DirectionalTile((byte) 4, (byte) 0, dirSet3));

        Direction[] dirSet4 = new Direction[]{
            Direction.walk_left,
            Direction.walk_right,
            null
        };

        registerPrimary(new DirectionalTile((byte) 5, (byte) 2, dirSet4));

        Direction[] dirSet5 = new Direction[]{
            Direction.walk_left,
            Direction.walk_right,
            null
        };

        registerPrimary(new DirectionalTile((byte) 6, (byte) 2, dirSet5));

        Direction[] dirSet6 = new Direction[]{
            Direction.look_up,
            Direction.look_down
        };

        registerPrimary(new DirectionalTile((byte) 13, (byte) 1, dirSet6));

        Direction[] dirSet7 = new Direction[]{
            Direction.look_left,
            Direction.look_right
        };

        registerPrimary(new DirectionalTile((byte) 14, (byte) 2, dirSet7));

        Direction[] dirSet8 = new Direction[]{
            Direction.look_up,
            Direction.look_left
        };

        registerPrimary(new DirectionalTile((byte) 15, (byte) 1, dirSet8));

        Direction[] dirSet9 = new Direction[]{
            Direction.look_up,
            Direction.look_right
        };

        registerPrimary(new DirectionalTile((byte) 16, (byte) 1, dirSet9));

        Direction[] dirSet10 = new Direction[]{
            Direction.look_down,
            Direction.look_left
        };

        registerPrimary(new DirectionalTile((byte) 17, (byte) 0, dirSet10));

        Direction[] dirSet11 = new Direction[]{
            Direction.look_down,
            Direction.look_right
        };

        registerPrimary(new DirectionalTile((byte) 18, (byte) 0, dirSet11));

        Direction[] dirSet12 = new Direction[]{
            Direction.look_up,
            Direction.look_down,
            Direction.look_left
        };

        registerPrimary(new DirectionalTile((byte) 19, (byte) 1, dirSet12));

        Direction[] dirSet13 = new Direction[]{
            Direction.look_up,
            Direction.look_down,
            Direction.look_right
        };

        registerPrimary(new DirectionalTile((byte) 20, (byte) 1, dirSet13));

        Direction[] dirSet14 = new Direction[]{
            Direction.look_up,
            Direction.look_left,
            Direction.look_right
        };

        registerPrimary(new DirectionalTile((byte) 21, (byte) 1, dirSet14));

        Direction[] dirSet15 = new Direction[]{
            Direction.look_down,
            Direction.look_left,
            Direction.look_right
        };

        registerPrimary(new DirectionalTile((byte) 22, (byte) 0, dirSet15));

        Direction[] dirSet16 = new Direction[]{
            Direction.look_down,
            Direction.look_right,
            Direction.look_up,
            Direction.look_left
        };

        // dirSet16 and dirSet17 hold the same four look directions and differ only in order: down,
        // right, up, left for key 23 against down, left, up, right for key 24.
        registerPrimary(new VariantSet((byte) 23, (byte) 0, dirSet16));

        Direction[] dirSet17 = new Direction[]{
            Direction.look_down,
            Direction.look_left,
            Direction.look_up,
            Direction.look_right
        };

        registerPrimary(new VariantSet((byte) 24, (byte) 0, dirSet17));

        // Keys 25 and 26 pass walk_up and walk_down in opposite orders, as keys 27 and 28 do with
        // walk_left and walk_right. Each of the four also gets a different second byte.
        Cell cell0 = new PairTile((byte) 25, (byte) 1, Direction.walk_up,
                Direction.walk_down);
        registerPrimary(cell0);

        Cell cell1 = new PairTile((byte) 26, (byte) 0, Direction.walk_down,
                Direction.walk_up);
        registerPrimary(cell1);

        Cell cell2 = new PairTile((byte) 27, (byte) 2, Direction.walk_left,
                Direction.walk_right);
        registerPrimary(cell2);

        Cell cell3 = new PairTile((byte) 28, (byte) 3, Direction.walk_right,
                Direction.walk_left);
        registerPrimary(cell3);

        byte[] seq0 = new byte[]{
            1,
            3
        };

        registerPrimary(new ZigzagPattern((byte) 29, seq0));

        byte[] seq1 = new byte[]{
            2,
            1
        };

        registerPrimary(new ZigzagPattern((byte) 32, seq1));

        byte[] seq2 = new byte[]{
            1,
            2
        };

        registerPrimary(new ZigzagPattern((byte) 33, seq2));

        byte[] seq3 = new byte[]{
            3,
            0
        };

        registerPrimary(new ZigzagPattern((byte) 36, seq3));

        byte[] seq4 = new byte[]{
            2,
            1
        };

        registerPrimary(new ZigzagPattern((byte) 37, seq4));

        byte[] seq5 = new byte[]{
            0,
            3
        };

        registerPrimary(new ZigzagPattern((byte) 40, seq5));

        byte[] seq6 = new byte[]{
            3,
            1
        };

        registerPrimary(new ZigzagPattern((byte) 41, seq6));

        byte[] seq7 = new byte[]{
            0,
            2
        };

        registerPrimary(new ZigzagPattern((byte) 44, seq7));

        byte[] seq8 = new byte[]{
            1,
            2,
            0,
            3
        };

        // seq8 through seq15 are eight distinct orderings of 0, 1, 2 and 3, registered at keys 45
        // to 52. The secondary TileCycles at keys 37 to 44 reuse the same eight orderings in the
        // same sequence.
        registerPrimary(new TileCycle((byte) 45, seq8));

        byte[] seq9 = new byte[]{
            0,
            3,
            1,
            2
        };

        registerPrimary(new TileCycle((byte) 46, seq9));

        byte[] seq10 = new byte[]{
            2,
            0,
            3,
            1
        };

        registerPrimary(new TileCycle((byte) 47, seq10));

        byte[] seq11 = new byte[]{
            3,
            1,
            2,
            0
        };

        registerPrimary(new TileCycle((byte) 48, seq11));

        byte[] seq12 = new byte[]{
            1,
            3,
            0,
            2
        };

        registerPrimary(new TileCycle((byte) 49, seq12));

        byte[] seq13 = new byte[]{
            0,
            2,
            1,
            3
        };

        registerPrimary(new TileCycle((byte) 50, seq13));

        byte[] seq14 = new byte[]{
            2,
            1,
            3,
            0
        };

        registerPrimary(new TileCycle((byte) 51, seq14));

        byte[] seq15 = new byte[]{
            3,
            0,
            2,
            1
        };

        registerPrimary(new TileCycle((byte) 52, seq15));

        // The final loop gives keys 68 to 71 and 77 to 80 the ranks 0, 1, 2 and 3 in turn, which
        // follows the down, up, left, right order used here. Because that loop runs later, the
        // ranks land on these registered objects rather than on the defaults they replaced.
        registerPrimary(new SingleChildNode((byte) 68, Direction.onspot_down_slow));

        registerPrimary(new SingleChildNode((byte) 69, Direction.onspot_up_slow));

        registerPrimary(new SingleChildNode((byte) 70, Direction.onspot_left_slow));

        registerPrimary(new SingleChildNode((byte) 71, Direction.onspot_right_slow));

        registerPrimary(new SingleChildNode((byte) 77, Direction.onspot_down));

        registerPrimary(new SingleChildNode((byte) 78, Direction.onspot_up));

        registerPrimary(new SingleChildNode((byte) 79, Direction.onspot_left));

        registerPrimary(new SingleChildNode((byte) 80, Direction.onspot_right));

        // CostedAction, FixedCodeCommand and FixedGroup are given no key here, so each is stored
        // under the cell.type it carries.
        Cell cell20 = new CostedAction(Direction.look_down, Direction.look_up,
                Direction.look_down, Direction.look_left);
        registerPrimary(cell20);

        Cell cell21 = new FixedCodeCommand(Direction.look_down,
                Direction.look_up, Direction.look_left);
        registerPrimary(cell21);

        registerPrimary(new FixedGroup(Direction.custom_miniboss_pumpking));

        // Secondary
        Direction[] nDirSet0 = new Direction[]{
            Direction.nds_look_down,
            Direction.nds_look_left,
            Direction.nds_look_right,
            Direction.nds_look_up
        };

        // Secondary registrations reuse keys that primaries already use, such as 3 to 6 and 13.
        // They go only into tables 2 and 3, so the primary cells in tables 0 and 1 are untouched.
        // These cells are not marked primary, because registerSecondary never sets that flag.
        registerSecondary(new DirectionalTile((byte) 2, (byte) 0, nDirSet0));

        Direction[] nDirSet1 = new Direction[]{
            Direction.nds_walk_16_right,
            Direction.nds_walk_16_down,
            Direction.nds_walk_16_left,
            Direction.nds_walk_16_up,
            null
        };

        registerSecondary(new DirectionalTile((byte) 3, (byte) 0, nDirSet1));

        Direction[] nDirSet2 = new Direction[]{
            Direction.nds_walk_16_down,
            Direction.nds_walk_16_up,
            null
        };

        registerSecondary(new DirectionalTile((byte) 4, (byte) 0, nDirSet2));

        Direction[] nDirSet3 = new Direction[]{
            Direction.nds_walk_16_right,
            Direction.nds_walk_16_left,
            null
        };

        registerSecondary(new DirectionalTile((byte) 5, (byte) 2, nDirSet3));

        Direction[] nDirSet4 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_left,
            null
        };

        registerSecondary(new DirectionalTile((byte) 6, (byte) 1, nDirSet4));

        Direction[] nDirSet5 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_right,
            null
        };

        registerSecondary(new DirectionalTile((byte) 7, (byte) 1, nDirSet5));

        Direction[] nDirSet6 = new Direction[]{
            Direction.nds_look_down,
            Direction.nds_look_left,
            null
        };

        registerSecondary(new DirectionalTile((byte) 8, (byte) 0, nDirSet6));

        Direction[] nDirSet7 = new Direction[]{
            Direction.nds_look_down,
            Direction.nds_look_right,
            null
        };

        registerSecondary(new DirectionalTile((byte) 9, (byte) 0, nDirSet7));

        Direction[] nDirSet8 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_down,
            Direction.nds_look_left,
            null
        };

        registerSecondary(new DirectionalTile((byte) 10, (byte) 1, nDirSet8));

        Direction[] nDirSet9 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_down,
            Direction.nds_look_right,
            null
        };

        registerSecondary(new DirectionalTile((byte) 11, (byte) 1, nDirSet9));

        Direction[] nDirSet10 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_left,
            Direction.nds_look_right,
            null
        };

        registerSecondary(new DirectionalTile((byte) 12, (byte) 1, nDirSet10));

        Direction[] nDirSet11 = new Direction[]{
            Direction.nds_look_down,
            Direction.nds_look_left,
            Direction.nds_look_right,
            null
        };

        registerSecondary(new DirectionalTile((byte) 13, (byte) 0, nDirSet11));
        
        // Keys 14 to 17 get no secondary registration, so tables 2 and 3 each still hold a
        // separate default Cell there. Both tables must be set, or the two would disagree. The
        // ranks run 14 to 1, 15 to 0, 16 to 2 and 17 to 3, the same pattern the final loop gives
        // keys 7 to 10.
        this.getTile((byte) 2, (byte) 14).setRank((byte) 1);
        this.getTile((byte) 3, (byte) 14).setRank((byte) 1);
        
        this.getTile((byte) 2, (byte) 15).setRank((byte) 0);
        this.getTile((byte) 3, (byte) 15).setRank((byte) 0);
        
        this.getTile((byte) 2, (byte) 16).setRank((byte) 2);
        this.getTile((byte) 3, (byte) 16).setRank((byte) 2);
        
        this.getTile((byte) 2, (byte) 17).setRank((byte) 3);
        this.getTile((byte) 3, (byte) 17).setRank((byte) 3);

        Direction[] nDirSet12 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_left,
            Direction.nds_look_down,
            Direction.nds_look_right
        };

        registerSecondary(new VariantSet((byte) 18, (byte) 1, nDirSet12));

        Direction[] nDirSet13 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_right,
            Direction.nds_look_down,
            Direction.nds_look_left
        };

        registerSecondary(new VariantSet((byte) 19, (byte) 1, nDirSet13));

        // All four PairTiles are built with 20, each with a different second byte (0, 1, 3, 2) and
        // a pair of opposite walk directions. They are never put into a table themselves; they
        // reach the tables only as the contents of the IndexedArraySelector registered under 20.
        Cell[] nCellSet0 = new Cell[]{
            new PairTile((byte) 20, (byte) 0, Direction.nds_walk_16_down,
                    Direction.nds_walk_16_up),
            new PairTile((byte) 20, (byte) 1, Direction.nds_walk_16_up,
                    Direction.nds_walk_16_down),
            new PairTile((byte) 20, (byte) 3, Direction.nds_walk_16_right, Direction.nds_walk_16_left),
            new PairTile((byte) 20, (byte) 2, Direction.nds_walk_16_left,
                    Direction.nds_walk_16_right)
        };

        registerSecondary(new IndexedArraySelector((byte) 20, nCellSet0));

        byte[] nSeq0 = new byte[]{
            1,
            3
        };

        registerSecondary(new ZigzagPattern((byte) 21, nSeq0));

        byte[] nSeq1 = new byte[]{
            2,
            0
        };

        registerSecondary(new ZigzagPattern((byte) 24, nSeq1));

        byte[] nSeq2 = new byte[]{
            3,
            0
        };

        registerSecondary(new ZigzagPattern((byte) 28, nSeq2));

        byte[] nSeq3 = new byte[]{
            2,
            1
        };

        registerSecondary(new ZigzagPattern((byte) 29, nSeq3));

        byte[] nSeq4 = new byte[]{
            0,
            2
        };

        registerSecondary(new ZigzagPattern((byte) 32, nSeq4));

        byte[] nSeq5 = new byte[]{
            3,
            1
        };

        registerSecondary(new ZigzagPattern((byte) 33, nSeq5));

        byte[] nSeq6 = new byte[]{
            0,
            2
        };

        registerSecondary(new ZigzagPattern((byte) 36, nSeq6));

        byte[] nSeq7 = new byte[]{
            1,
            2,
            0,
            3
        };

        // These are the same eight orderings as the primary TileCycles at keys 45 to 52, here
        // stored at keys 37 to 44 in tables 2 and 3.
        registerSecondary(new TileCycle((byte) 37, nSeq7));

        byte[] nSeq8 = new byte[]{
            0,
            3,
            1,
            2
        };

        registerSecondary(new TileCycle((byte) 38, nSeq8));

        byte[] nSeq9 = new byte[]{
            2,
            0,
            3,
            1
        };

        registerSecondary(new TileCycle((byte) 39, nSeq9));

        byte[] nSeq10 = new byte[]{
            3,
            1,
            2,
            0
        };

        registerSecondary(new TileCycle((byte) 40, nSeq10));

        byte[] nSeq11 = new byte[]{
            1,
            3,
            0,
            2
        };

        registerSecondary(new TileCycle((byte) 41, nSeq11));

        byte[] nSeq12 = new byte[]{
            0,
            2,
            1,
            3
        };

        registerSecondary(new TileCycle((byte) 42, nSeq12));

        byte[] nSeq13 = new byte[]{
            2,
            1,
            3,
            0
        };

        registerSecondary(new TileCycle((byte) 43, nSeq13));

        byte[] nSeq14 = new byte[]{
            3,
            0,
            2,
            1
        };

        registerSecondary(new TileCycle((byte) 44, nSeq14));

        Direction[] nDirSet14 = new Direction[]{
            Direction.nds_look_up,
            Direction.nds_look_down,
            null
        };

        registerSecondary(new DirectionalTile((byte) 45, (byte) 1, nDirSet14));

        Direction[] nDirSet15 = new Direction[]{
            Direction.nds_look_left,
            Direction.nds_look_right,
            null
        };

        // This registers the left/right DirectionalTile at key 46, beside the up/down tile at
        // key 45.
        registerSecondary(new DirectionalTile((byte) 46, (byte) 2, nDirSet15));

        // catId takes the values 63, 64, 65 and 66. Each pass builds four fresh VariantSets, so
        // every key gets its own objects, each holding a single on-spot direction. The second
        // bytes are 0, 1, 3 and 2 for up, down, right and left. The byte counter stops at 67, far
        // below 127, so it cannot wrap.
        byte catId = 63;

        while (catId <= 66) {
            Cell[] nCellSet3 = new Cell[]{
                new VariantSet(catId, (byte) 0,
                        new Direction[]{Direction.nds_onspot_16_up}),
                new VariantSet(catId, (byte) 1,
                        new Direction[]{Direction.nds_onspot_16_down}),
                new VariantSet(catId, (byte) 3,
                        new Direction[]{Direction.nds_onspot_16_right}),
                new VariantSet(catId, (byte) 2,
                        new Direction[]{Direction.nds_onspot_16_left})
            };

            registerSecondary(new IndexedArraySelector(catId, nCellSet3));
            catId += 1;
        }

        Direction[] nDirSet16 = new Direction[]{
            Direction.look_down,
            Direction.look_up,
            Direction.look_down,
            Direction.look_left
        };

        // HeavyUnitFactory, FixedIdMessage, TripleListTile and GroupNode are given no key here, so
        // their slots come from their own cell.type. They are passed the plain look directions
        // rather than the nds ones used above.
        registerSecondary(new HeavyUnitFactory(nDirSet16));

        Direction[] nDirSet17 = new Direction[]{
            Direction.look_down,
            Direction.look_up
        };

        registerSecondary(new FixedIdMessage(nDirSet17));

        Direction[] nDirSet18 = new Direction[]{
            Direction.look_down,
            Direction.look_up,
            Direction.look_left
        };

        registerSecondary(new TripleListTile(nDirSet18));

        Direction[] nDirSet19 = new Direction[]{
            Direction.custom_miniboss_pumpking
        };

        registerSecondary(new GroupNode(nDirSet19));
        // groupId 0 and then 1 covers tables 0 and 1. Where a key holds a registered primary cell,
        // such as 68 to 71 and 77 to 80, both passes reach the same object and set the same value
        // again. Where a key still holds its default, such as 7 to 12 or 53 to 67 with no keyed
        // registration above, each table has its own Cell, so both passes are needed. Keys 11 and
        // 53 to 62 get rank 0, while 64 to 67, 68 to 71, 72 to 75 and 77 to 80 each run 0, 1, 2,
        // 3.
        byte groupId = 0;

        while (groupId <= 1) {
            this.getTile(groupId, (byte) 7).setRank((byte) 1);
            this.getTile(groupId, (byte) 8).setRank((byte) 0);
            this.getTile(groupId, (byte) 9).setRank((byte) 2);
            this.getTile(groupId, (byte) 10).setRank((byte) 3);
            this.getTile(groupId, (byte) 11).setRank((byte) 0);
            this.getTile(groupId, (byte) 53).setRank((byte) 0);
            this.getTile(groupId, (byte) 54).setRank((byte) 0);
            this.getTile(groupId, (byte) 55).setRank((byte) 0);
            this.getTile(groupId, (byte) 56).setRank((byte) 0);
            this.getTile(groupId, (byte) 57).setRank((byte) 0);
            this.getTile(groupId, (byte) 58).setRank((byte) 0);
            this.getTile(groupId, (byte) 59).setRank((byte) 0);
            this.getTile(groupId, (byte) 60).setRank((byte) 0);
            this.getTile(groupId, (byte) 61).setRank((byte) 0);
            this.getTile(groupId, (byte) 62).setRank((byte) 0);

            this.getTile(groupId, (byte) 64).setRank((byte) 0);
            this.getTile(groupId, (byte) 65).setRank((byte) 1);
            this.getTile(groupId, (byte) 66).setRank((byte) 2);
            this.getTile(groupId, (byte) 67).setRank((byte) 3);
            this.getTile(groupId, (byte) 68).setRank((byte) 0);
            this.getTile(groupId, (byte) 69).setRank((byte) 1);
            this.getTile(groupId, (byte) 70).setRank((byte) 2);
            this.getTile(groupId, (byte) 71).setRank((byte) 3);
            this.getTile(groupId, (byte) 72).setRank((byte) 0);
            this.getTile(groupId, (byte) 73).setRank((byte) 1);
            this.getTile(groupId, (byte) 74).setRank((byte) 2);
            this.getTile(groupId, (byte) 75).setRank((byte) 3);
            this.getTile(groupId, (byte) 77).setRank((byte) 0);
            this.getTile(groupId, (byte) 78).setRank((byte) 1);
            this.getTile(groupId, (byte) 79).setRank((byte) 2);
            this.getTile(groupId, (byte) 80).setRank((byte) 3);

            // Keys 12, 63 and 76 are marked revealed rather than given a rank, in both tables,
            // like the ranks above.
            this.getTile(groupId, (byte) 12).markRevealed();
            this.getTile(groupId, (byte) 63).markRevealed();
            this.getTile(groupId, (byte) 76).markRevealed();
            groupId += 1;
        }

        // Every key listed here (1 and 13 to 24) was registered through registerPrimary above, so
        // each lock lands on a cell shared by tables 0 and 1. This has to run after registration;
        // otherwise the flag would sit on defaults that were later replaced.
        byte[] gsArray0 = new byte[]{
            1,
            13,
            14,
            15,
            16,
            17,
            18,
            19,
            20,
            21,
            22,
            23,
            24
        };

        this.setFlagged((byte) -1, gsArray0);

        // Every key listed here (2, 6 to 13, 18, 19, 45 and 46) was registered through
        // registerSecondary, so each lock lands on a cell shared by tables 2 and 3.
        byte[] gsArray1 = new byte[]{
            2,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            18,
            19,
            45,
            46
        };

        this.setFlagged((byte) -2, gsArray1);
    }

    /**
     * Takes the cell stored under srcTileId in the table numbered secondaryCatId and returns what
     * its withType gives for destTileId. Only 0 to 3 are valid here; unlike setFlagged, the pair
     * codes -1 and -2 are not accepted and throw ArrayIndexOutOfBoundsException.
     */
    public final Cell lookupEntry(byte secondaryCatId, byte srcTileId,
            byte destTileId) {
        // The cast holds for every entry placed by this class, since the constructor and both
        // register methods only ever store Cell objects.
        return ((Cell) tables[secondaryCatId].getValue(srcTileId)).
                withType(destTileId);
    }

    // -1 targets tables 0 and 1, -2 targets tables 2 and 3
    public final void setFlagged(byte groupId, byte... keys) {
        // Each pair code recurses once into each table of its pair. The nested calls pass 0 to 3,
        // so they fall through to the loop below instead of recursing again. For example, -1 with
        // keys {1, 13} locks the cells at 1 and 13 in table 0 and then in table 1.
        if (groupId == -1) {
            this.setFlagged((byte) 0, keys);
            this.setFlagged((byte) 1, keys);
            return;
        }

        if (groupId == -2) {
            this.setFlagged((byte) 2, keys);
            this.setFlagged((byte) 3, keys);
            return;
        }

        // Any groupId other than -1 and -2 is used directly as a table index, so it must be 0 to
        // 3. An empty keys array locks nothing, and a key whose lookup gives null is skipped
        // instead of throwing NullPointerException.
        for (byte key : keys) {
            Cell tmp = this.getTile(groupId, key);

            if (tmp != null) {
                tmp.locked = true;
            }
        }
    }

    /**
     * The key comes from cell.type, and the same object goes into both tables, so a change made
     * through a lookup in either table is seen through the other. Only primary registrations set
     * the primary flag.
     */
    public final void registerPrimary(Cell cell) {
        tables[0].put(cell.type, cell);
        tables[1].put(cell.type, cell);

        cell.primary = true;
    }

    /**
     * Shares one object between tables 2 and 3 in the same way, but leaves the cell's primary flag
     * as it was.
     */
    public final void registerSecondary(Cell cell) {
        tables[3].put(cell.type, cell);
        tables[2].put(cell.type, cell);
    }

    /**
     * Has no range check, so groupId must be 0 to 3, and the pair codes -1 and -2 throw here. The
     * constructor relies on this single-table access when it sets ranks and marks one table at a
     * time.
     */
    public final Cell getTile(byte groupId, byte tileId) {
        return (Cell) tables[groupId].getValue(tileId);
    }

}
