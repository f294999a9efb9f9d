/*
 * Reads a room-state message, then shows, restores or removes the HUD status bar based on it. read
 * branches first on an active flag, then on ranked. Ranked rooms carry a player list; other rooms
 * carry round, mode, per-format enable flags and timestamps, and slot pairs. Every active message
 * ends with category entries grouped by sort mode. apply builds a Report from these fields when no
 * bar exists, or removes the bar when the room is inactive.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RoomStatePacket extends PacketReader
{

    public RoomStatePacket(CompressedSession session, ByteBuffer buffer)
    {
        super(session, buffer);
    }

    public boolean active;
    public boolean ranked;
    public ChatItem[] players = null;
    public FormatCategoryGroup[] teams;
    public SlotPair[] groups;
    public int round;
    public byte mode;

    @Override
    public final void read()
    {
        // An inactive message holds only this int, so players, teams and groups stay null.
        this.active = readInt() == 1;
        if (active) {
            this.ranked = readInt() == 1;
            if (ranked) {
                // Player counts are ints here while later counts are bytes; a negative playerCount
                // skips the loop.
                int playerCount = readInt();
                List<ChatItem> playerList = new ArrayList<>();
                for (int i = 0; i < playerCount; ++i) {
                    playerList.add(readItem());
                }
                players = playerList.toArray(new ChatItem[0]);
            } else {
                // Non-ranked rooms leave players null.
                round = readInt32();
                mode = readByte();
                // readByte is signed, so a count byte of 0x80 or more reads as negative and the
                // loop is skipped.
                byte groupCount = readByte();
                for (int i = 0; i < groupCount; ++i) {
                    byte modeId = readByte();
                    boolean enabled = readInt() == 1;
                    // Each record is a byte id, an int flag and two longs. The second long is read
                    // only to keep later reads aligned.
                    long timestampStart = readLong();
                    readLong();
                    TournamentFormat group = TournamentFormat.byId(modeId);
                    // An id that byId does not resolve still consumes its whole record. Resolved
                    // formats are updated on the object byId returns.
                    if (group != null) {
                        group.timestamp = timestampStart;
                        group.enabled = enabled;
                    }
                }
                // A length byte above 0x7F reads as negative, and the array allocation then throws
                // NegativeArraySizeException.
                groups = new SlotPair[readByte()];
                for (int i = 0; i < groups.length; ++i) {
                    short gX = readShort();
                    short gY = readShort();
                    TournamentFormat type = TournamentFormat.byId(readByte());
                    OrderedEntry[] left = new OrderedEntry[readByte()];
                    for (int j = 0; j < left.length; ++j) {
                        left[j] = readEntry();
                    }
                    OrderedEntry[] right = new OrderedEntry[readByte()];
                    for (int j = 0; j < right.length; ++j) {
                        right[j] = readEntry();
                    }
                    // Each slot pair is read as x, then y, a type byte, and two length-prefixed
                    // runs of entries, left before right.
                    groups[i] = new SlotPair(type, left, right, gX, gY);
                }
            }
            byte count = readByte();
            if (count > 0) {
                Map<SortMode, FormatCategoryGroup> teamMap = new HashMap<>();
                for (int i = 0; i < count; ++i) {
                    byte type = readByte();
                    short maxLevel = readShort();
                    short minMonstersPerPlayer = readShort();
                    short maxMonstersPerPlayer = readShort();
                    short entryFee = readShort();
                    byte requiredClauseId = readByte();
                    // A negative id means no clause and leaves requiredClause null; sortMode below
                    // follows the same rule.
                    BattleClauseType requiredClause = requiredClauseId < 0
                            ? null
                            : BattleClauseType.fromByte(requiredClauseId);
                    byte sortModeId = readByte();
                    SortMode sortMode = sortModeId < 0
                            ? null
                            : SortMode.fromCode(sortModeId);
                    // There is one FormatCategoryGroup per distinct sort mode, created on first use.
                    FormatCategoryGroup currentTeam = teamMap.get(sortMode);
                    // HashMap allows a null key, so all entries without a sort mode share one
                    // group.
                    if (currentTeam == null) {
                        currentTeam = new FormatCategoryGroup(sortMode);
                        teamMap.put(sortMode, currentTeam);
                    }
                    /**
                     * Don't allow duplicates.
                     */
                    SpawnFilter newCategory = new SpawnFilter(type, maxLevel, minMonstersPerPlayer, maxMonstersPerPlayer, entryFee, requiredClause, sortMode);
                    // contains scans the list using SpawnFilter.equals, so that method defines
                    // what counts as a duplicate.
                    if (!currentTeam.children.contains(newCategory)) {
                        currentTeam.children.add(newCategory);
                    }
                }
                // The array has one element per distinct sort mode, with null counted as one.
                teams = teamMap.values().toArray(new FormatCategoryGroup[0]);
                // Sorting removes the dependence on HashMap iteration order. FormatCategoryGroup must be
                // Comparable or this throws ClassCastException.
                Arrays.sort(teams);
            } else {
                // A zero or negative count gives an empty array, so teams is never null while
                // active is true.
                teams = new FormatCategoryGroup[0];
            }
        }
    }

    public final OrderedEntry readEntry()
    {
        byte styleVariantId = readByte();
        if (styleVariantId == (byte)0x00) {
            // Java evaluates arguments left to right, so the reads happen in stream order: short,
            // byte, short.
            return new OrderedEntry(styleVariantId, readShort(), readByte(), readShort());
        } else if (styleVariantId == (byte)0x01) {
            // Variant 1 takes nine bytes after the id: a short, a skipped byte, two bytes, two
            // boolean bytes and a short.
            short r1 = readShort();
            // this byte is read but not used
            readByte();
            byte r2 = readByte();
            byte r3 = readByte();
            return new OrderedEntry(styleVariantId, r1, r2, r3, readByte() == 1, readByte() == 1, readShort());
        }
        // Any other id, including unknown ones, is read as two shorts.
        return new OrderedEntry(styleVariantId, readShort(), readShort());
    }

    @Override
    public final void apply()
    {
        Controller4 client = (Controller4)getSession();
        boolean active = this.active;
        boolean ranked = this.ranked;
        ChatItem[] players = this.players;
        FormatCategoryGroup[] categories = this.teams;
        SlotPair[] groups = this.groups;
        byte mode = this.mode;
        int round = this.round;
        HudManager hudManager = client.session.hud;
        // Without a HUD the packet has no effect.
        if (hudManager != null) {
            if (active) {
                // An existing bar is only un-minimized; the players, categories and groups just
                // read are not passed to it.
                if (hudManager.statusBar != null) {
                    hudManager.statusBar.setMinimized(false, true);
                } else {
                    if (hudManager.statusBar != null) {
                        hudManager.removeComponent(hudManager.statusBar);
                        hudManager.statusBar = null;
                    }
                    // When there is no bar, a new Report is built from this packet's data, then
                    // added, initialized and positioned, in that order.
                    hudManager.statusBar = new Report(hudManager, ranked, players, categories, groups, mode, round);
                    hudManager.addComponent(hudManager.statusBar);
                    hudManager.statusBar.init();
                    // Centers the bar using integer division: an 800 by 600 window with a 300 by
                    // 200 bar gives position 250, 200.
                    hudManager.statusBar.setPosition(Game2.gameClient.getWidth() / 2 - ((Widget) hudManager.statusBar).width / 2,
                            Game2.gameClient.getHeight() / 2 - hudManager.statusBar.height / 2);
                }
            } else {
                // The reference is cleared along with removal, so the next active message builds a
                // fresh Report.
                if (hudManager.statusBar != null) {
                    hudManager.removeComponent(hudManager.statusBar);
                    hudManager.statusBar = null;
                }
            }
        }
    }

}
