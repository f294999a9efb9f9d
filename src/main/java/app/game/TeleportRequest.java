/*
 * Carries one record as a final id plus public mutable fields, each read through its own getter.
 * The constructor assigns seventeen fields. category, tier, flags, damage, range, bonus, penalty
 * and the four fields declared after extra are never assigned here and keep their Java defaults.
 * getGender returns type and getMoney returns value, so each pair reads the same field. hasBit
 * tests one bit of mask, addressed by a group and an index within that group.
 */
package app.game;

public final class TeleportRequest {

    public final int id;
    public String name;
    public int level;
    public byte type;
    public int rarity;
    public long seed;
    public int value;
    public int weight;
    public int price;
    public short slot;
    public int stack = 0;
    public byte quality;
    public byte category;
    public byte tier;
    public byte flags;
    public short damage;
    public short range;

    public short bonus = 0;
    public short penalty = 0;

    public short defense;
    public byte speed;
    public short mask;
    public byte pos = 0;
    public byte extra = 0;
    /** Hours played, the party slot in use and two training counters; no record in the tree carries them. */
    public int hours;
    public byte activeSlot;
    public int trainingLevel;
    public int defaultLevel;

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getLevel() {
        return level;
    }

    public final byte getType() {
        return type;
    }

    public final byte getGender() {
        return type;
    }

    public final int getRarity() {
        return rarity;
    }

    public final long getSeed() {
        return seed;
    }

    public final int getValue() {
        return value;
    }

    // The three balances follow RewardCurrency's order: value is MONEY, weight COINS, price BP.
    public final int getMoney() {
        return value;
    }

    public final byte getActiveSlot() {
        return activeSlot;
    }

    public final int getWeight() {
        return weight;
    }

    public final int getPrice() {
        return price;
    }

    public final short getSlot() {
        return slot;
    }

    public final int getStack() {
        return stack;
    }

    public final byte getQuality() {
        return quality;
    }

    public final byte getCategory() {
        return category;
    }

    public final byte getTier() {
        return tier;
    }

    public final byte getFlags() {
        return flags;
    }

    public final short getDamage() {
        return damage;
    }

    public final short getRange() {
        return range;
    }

    public final short getDefense() {
        return defense;
    }

    public final boolean hasBit(byte grp, byte bit) {
        // The bit index is grp*3 + bit; for example, grp 2 with bit 1 gives bit 7 (128). The test
        // is true when that bit is already set in mask. Only indices 0..15 land on the short: 1 <<
        // 16 casts to 0, which the OR test reports as set.
        int bitVal = (short) (1 << (grp * 3 + bit));
        short m = mask;
        return (m | bitVal) == m;
    }

    public final byte getExtra() {
        return extra;
    }

    public TeleportRequest(int id, String name, int level, byte type,
            int rarity, long seed, int value, int weight, int price,
            short slot, int stack, byte quality,
            short defense, byte speed, short mask, byte pos, byte extra) {
        // The season lookup runs before any field is assigned, and its result is not kept.
        RegionState.getInstance().currentSeason();
        this.id = id;
        this.name = name;
        this.level = level;
        this.type = type;
        this.rarity = rarity;
        this.seed = seed;
        this.value = value;
        this.weight = weight;
        this.price = price;
        this.slot = slot;
        this.stack = stack;
        this.quality = quality;
        this.defense = defense;
        this.speed = speed;
        this.mask = mask;
        this.pos = pos;
        this.extra = extra;
    }

    static {
        // The logger is fetched once when the class loads and is not stored.
        LoggerFactory.getLogger(TeleportRequest.class);
    }
}
