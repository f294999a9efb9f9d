package app.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The battle being played, as the match packet describes it: its kind and ruleset, the sides and
 * their units by slot (slotGrid), the player's side, the per-side and per-slot statuses, and the
 * events the packets queue for the Board (addEvent). It also picks the variant of a battle text
 * for a unit: the line for the player's own unit, a wild one or a trainer's one (textId).
 */
public class BattleState {
    /** The time limits (short[]) a format may draw from. */
    public static final HashMap<Byte, short[]> SLOT_CODES = new HashMap<>();

    public final BattleType battleType;
    public final BattleType ruleset;
    public BattleState2 state;
    public final int battleId;
    public final byte ruleFlags;
    public final byte extraFlags;
    public final GameMode gameMode;
    public final byte timerState;
    public final short timerValue;
    /** The partner's party channel in a tag battle, if any. */
    public final BattleMode partner;
    public final boolean hasBit2;
    public final boolean hasBit4;
    /** The formats in play, also read as teams. */
    public final SortMode[] mapIds, teams;
    /** The clauses in force. */
    public final BattleClauseType[] sides;
    public final Region[] players;
    public final byte playerSide;
    public final boolean replay;
    /** One rule (name, title, wild or not) per side. */
    public final Status[] sideRules;
    /** The units of each side by slot. */
    public Context4[][] slotGrid;
    public final FrameBytes[] sideStatus;
    public final SlotHandle[][] slotStatus;

    public final ArrayList<Action> pendingEvents = new ArrayList<>();
    public final ArrayList<Action> history = new ArrayList<>();
    public final ArrayList<ItemEvent> events = new ArrayList<>();
    /** The dex entries (species ids) the server has updated during this battle. */
    public final UpdatedEntries entryList = new UpdatedEntries();
    public RemainingCounter lastResult;
    public TimedCounter[] pendingSlots;
    public boolean[] slotReady;
    public Object[] slotRequests;
    public boolean paused;
    public boolean finished;
    public boolean ended;
    public boolean rematch;
    public boolean locked;
    public boolean initialized;
    public int turnIndex;
    public int timeoutMinutes;
    public short frame;
    public byte defaultFormat;
    public short timeLimit;
    public Weather mode;
    /** The ground the battle is on. */
    public final Terrain tier;
    public ConfigMode config;
    public TournamentFormat session;
    public short turnCounter;

    public BattleState(BattleType battleType, BattleState2 state, int battleId, byte ruleFlags, byte extraFlags, Terrain terrain,
            GameMode gameMode, byte timerState, short timerValue, BattleMode partner, boolean hasBit2, boolean hasBit4, SortMode[] mapIds,
            BattleClauseType[] clauses, BattleType ruleset, Region[] players, byte playerSide, boolean replay, Status[] sideRules,
            Context4[][] units) {
        this.battleType = battleType;
        this.state = state;
        this.battleId = battleId;
        this.ruleFlags = ruleFlags;
        // The match's first option byte (8) is the battle's timeout, the first of the rules the screen's tooltip lists (options 8, 16, 32, 256).
        this.timeoutMinutes = ruleFlags & 255;
        this.extraFlags = extraFlags;
        this.tier = terrain;
        this.gameMode = gameMode;
        this.timerState = timerState;
        this.timerValue = timerValue;
        this.partner = partner;
        this.hasBit2 = hasBit2;
        this.hasBit4 = hasBit4;
        this.mapIds = this.teams = mapIds;
        this.sides = clauses;
        this.ruleset = ruleset;
        this.players = players;
        this.playerSide = playerSide;
        this.replay = replay;
        this.sideRules = sideRules;
        this.slotGrid = units;
        this.sideStatus = new FrameBytes[units.length];
        this.slotStatus = new SlotHandle[units.length][6];
        this.slotReady = new boolean[units.length];
        this.slotRequests = new Object[units.length];
        for (int side = 0; side < units.length; ++side) {
            this.sideStatus[side] = new FrameBytes();
        }
    }

    /** The other side of a two-sided battle. */
    public static byte invert(byte side) {
        return (byte) (side == 0 ? 1 : 0);
    }

    public final int getSideCount() {
        return this.slotGrid.length;
    }

    public final int teamCount() {
        return this.getSideCount();
    }

    public final Context4[] getSlotsOf(byte side) {
        return this.slotGrid[side];
    }

    public final byte getSlotCountOf(byte side) {
        return (byte) this.slotGrid[side].length;
    }

    public final Context4 getSlot(byte side, byte slot) {
        Context4[] units = this.slotGrid[side];
        return slot >= 0 && slot < units.length ? units[slot] : null;
    }

    public final byte getPlayerSide() {
        return this.playerSide;
    }

    public final byte getActiveSide() {
        return this.playerSide;
    }

    public final byte getActiveSlot() {
        return this.playerSide;
    }

    public final byte getOpponentSide() {
        return invert(this.playerSide);
    }

    /** The side now at the front of the view. */
    public final byte getCurrentRow() {
        return this.playerSide;
    }

    public final Status getAsset(byte side) {
        return this.sideRules[side];
    }

    public final Status getSideRule(byte side) {
        return this.sideRules[side];
    }

    public final BattleState2 getState() {
        return this.state;
    }

    public final BattleType getRuleset() {
        return this.ruleset;
    }

    public final boolean isReplay() {
        return this.replay;
    }

    public final boolean hasPartner() {
        return this.partner != null;
    }

    /** A trainer battle: the opposing side has a trainer rather than wild units. */
    public final boolean isTrainerBattle() {
        return this.battleType != BattleType.WILD && this.battleType != BattleType.HORDE_BATTLE;
    }

    /** Every side has sent its units. */
    public final boolean allSidesReady() {
        for (Context4[] units : this.slotGrid) {
            if (units == null) {
                return false;
            }
        }
        return true;
    }

    /** The unit on the board with the given battle turn id (its tag in the packets). */
    public final Context4 findSlotByTag(int tag) {
        for (Context4[] units : this.slotGrid) {
            for (Context4 unit : units) {
                if (unit != null && unit.getBattleTurn() == tag) {
                    return unit;
                }
            }
        }
        return null;
    }

    public final Context4 findUnit(int tag) {
        return this.findSlotByTag(tag);
    }

    public final Context4 lookup(int tag) {
        return this.findSlotByTag(tag);
    }

    public final Context4 find(int tag) {
        return this.findSlotByTag(tag);
    }

    public final Context4 findSlotById(int tag) {
        return this.findSlotByTag(tag);
    }

    /** How many units of the side hold an entry. */
    public final int countSlotsWithEntry(byte side) {
        int count = 0;
        for (Context4 unit : this.slotGrid[side]) {
            if (unit != null) {
                ++count;
            }
        }
        return count;
    }

    public final FrameBytes getSlotStatus(byte side) {
        return side >= 0 && side < this.sideStatus.length ? this.sideStatus[side] : null;
    }

    public final FrameBytes getVisualState(byte side) {
        return this.getSlotStatus(side);
    }

    /** The status of a party slot of a side, made on first use. */
    public final SlotHandle findSlotStatus(byte side, byte slot, int id) {
        SlotHandle handle = this.slotStatus[side][slot];
        if (handle == null) {
            handle = this.slotStatus[side][slot] = new SlotHandle(null, side, slot);
        }
        return handle;
    }

    public final SlotHandle[] getSlotStatuses(byte side) {
        for (byte slot = 0; slot < 6; ++slot) {
            this.findSlotStatus(side, slot, 0);
        }
        return this.slotStatus[side];
    }

    /** The status of the player's own party slot. */
    public final SlotHandle findSlotByEntry(int slot) {
        return slot >= 0 && slot < 6 ? this.slotStatus[this.playerSide][slot] : null;
    }

    public final void resetSlot(int side) {
        this.slotReady[side] = false;
        this.slotRequests[side] = null;
    }

    public final boolean isSlotReady(int side) {
        return this.slotReady[side];
    }

    /** The first side's request still waiting for an answer. */
    public final Object findPendingRequest() {
        for (Object request : this.slotRequests) {
            if (request != null) {
                return request;
            }
        }
        return null;
    }

    public final byte getDefaultFormat() {
        return this.defaultFormat;
    }

    public final short getTimeLimit() {
        return this.timeLimit;
    }

    /**
     * Takes a species off the entries updated during this battle: true when it was there, that is
     * when catching it has just added it to the dex.
     */
    public final boolean tryRemoveEntry(short id) {
        return this.entryList.remove(id);
    }

    public final void addEvent(Action event) {
        synchronized (this.pendingEvents) {
            this.pendingEvents.add(event);
        }
    }

    /** Queues the battle's result (the side, the items of both sides, level and count) as an event. */
    public final void queueReplayEvent(byte side, AbstractDataEntry[] left, AbstractDataEntry[] right, int level, int extraCount,
            AbstractDataEntry[] last, byte flag) {
        this.addEvent(new RewardNotifier(side, left, right, level, extraCount, last));
    }

    /**
     * The battle text for a unit: base for the player's own unit, base + 1 for a wild one and
     * base + 2 for a trainer's.
     */
    public final int textId(int base, Context4 unit) {
        return base + this.variant(unit == null ? this.playerSide : unit.slotIndex);
    }

    /** The battle text about two units: three variants of the first, each with three of the second. */
    public final int textId(int base, Context4 first, Context4 second) {
        return this.textId(base, first) + 2 * this.variant(first == null ? this.playerSide : first.slotIndex) + this.variant(second == null ? this.playerSide : second.slotIndex);
    }

    public final int sideTextId(int base, byte side) {
        return base + this.variant(side);
    }

    private int variant(byte side) {
        if (side == this.playerSide) {
            return 0;
        }
        return this.isTrainerBattle() ? 2 : 1;
    }

    // The names the ops read a battle text variant or a unit by.
    public final int addSlotCost(int base, Context4 unit) { return this.textId(base, unit); }
    public final int count(int base, Context4 unit) { return this.textId(base, unit); }
    public final int countFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int findIndex(int base, Context4 unit) { return this.textId(base, unit); }
    public final int getBattleActionName(int base, Context4 unit) { return this.textId(base, unit); }
    public final int getText(int base, Context4 unit) { return this.textId(base, unit); }
    public final int idFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int indexFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int lookup(int base, Context4 unit) { return this.textId(base, unit); }
    public final int lookupIndex(int base, Context4 unit) { return this.textId(base, unit); }
    public final int lookupMessage(int base, Context4 unit) { return this.textId(base, unit); }
    public final int messageId(int base, Context4 unit) { return this.textId(base, unit); }
    public final int messageIdFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int messageIndex(int base, Context4 unit) { return this.textId(base, unit); }
    public final int nextInt(int base, Context4 unit) { return this.textId(base, unit); }
    public final int pick(int base, Context4 unit) { return this.textId(base, unit); }
    public final int pickLine(int base, Context4 unit) { return this.textId(base, unit); }
    public final int pickVariant(int base, Context4 unit) { return this.textId(base, unit); }
    public final int register(int base, Context4 unit) { return this.textId(base, unit); }
    public final int resolve(int base, Context4 unit) { return this.textId(base, unit); }
    public final int resolveFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int resolveId(int base, Context4 unit) { return this.textId(base, unit); }
    public final int resolveIndex(int base, Context4 unit) { return this.textId(base, unit); }
    public final int resolveMessage(int base, Context4 unit) { return this.textId(base, unit); }
    public final int roll(int base, Context4 unit) { return this.textId(base, unit); }
    public final int rollFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int select(int base, Context4 unit) { return this.textId(base, unit); }
    public final int selectIndex(int base, Context4 unit) { return this.textId(base, unit); }
    public final int styleFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int unitMessageId(int base, Context4 unit) { return this.textId(base, unit); }
    public final int variantFor(int base, Context4 unit) { return this.textId(base, unit); }
    public final int addPairCost(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int evaluate(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int pairMessageId(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int pickFor(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int pickPairLine(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int resolveForPair(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int select(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int variantForPair(int base, Context4 first, Context4 second) { return this.textId(base, first, second); }
    public final int addSideCost(int base, byte side) { return this.sideTextId(base, side); }
    public final int format(int base, byte side) { return this.sideTextId(base, side); }
    public final Context4 findSlot(int tag) { return this.findSlotByTag(tag); }
    public final Context4 getEntity(int tag) { return this.findSlotByTag(tag); }
    public final int slotCount() { return this.getSideCount(); }
    public final byte slotCount(byte side) { return this.getSlotCountOf(side); }
    public final byte unitCount(byte side) { return this.getSlotCountOf(side); }
    public final Context4 unitAt(byte side, byte slot) { return this.getSlot(side, slot); }
    public final Context4 getUnit(byte side, byte slot) { return this.getSlot(side, slot); }
    public final Context4 getMember(byte side, byte slot) { return this.getSlot(side, slot); }
    public final Status getSide(byte side) { return this.getSideRule(side); }
    public final Status getEntity(byte side) { return this.getSideRule(side); }
    public final Status lookup(byte side) { return this.getSideRule(side); }
    public final boolean isLocked() { return this.locked; }

    /** Species ids whose dex entry changed: noted by the packet thread, taken by the board. */
    public static final class UpdatedEntries {
        private final HashSet<Short> ids = new HashSet<>();

        public synchronized void refresh(short id) {
            this.ids.add(id);
        }

        public synchronized boolean remove(short id) {
            return this.ids.remove(id);
        }
    }
}
