/*
 * Maps packed keys to Placeholder2 values in a Cache2 that is filled at construction; lookup packs
 * a MapEntity's layer and two id bytes with ByteUtil.packBytes.
 */
package app.game;

// Singleton lookup table for MapEntity -> Placeholder2 objects.
public final class TableRegistry {
    public static final TableRegistry INSTANCE = new TableRegistry();
    public Cache2 map;

    public static TableRegistry getInstance() {
        return INSTANCE;
    }

    public TableRegistry() {
        this.map = new Cache2();
        this.loadDefaults();
    }

    public final Placeholder2 lookup(MapEntity key) {
        return (Placeholder2) this.map.get(ByteUtil.packBytes(key.layer, key.idLow, key.idHigh));
    }

    public final void loadDefaults() {
        short[] keys;
        short[] type4Ids = keys = new short[5];
        type4Ids[0] = 429;
        type4Ids[1] = 430;
        type4Ids[2] = 431;
        type4Ids[3] = 432;
        type4Ids[4] = 433;
        for (int i = 0, len = keys.length; i < len; i++) {
            // Each key holds 2 in its low byte and the id shifted left by 8; for example, 429
            // gives 2 | 109824 = 109826. Every id gets its own Placeholder2.
            this.map.put(2 | ((keys[i] & 0xffff) << 8),
                    new Placeholder2());
        }
        keys = type4Ids = new short[2];
        type4Ids[0] = 434;
        type4Ids[1] = 435;
        for (int i = 0, len = keys.length; i < len; i++) {
            this.map.put(2 | ((keys[i] & 0xffff) << 8),
                    new Placeholder2());
        }
    }
}
