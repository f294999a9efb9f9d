/*
 * Decodes a battle-roster packet into a side-by-spot grid of units, then installs that grid into
 * the current battle and refreshes the battle HUD. read() must run first. It fills entries, fills
 * the six slot statuses of each side, and fills per-region stat arrays. apply() later swaps
 * entries into the battle's slotGrid and redraws. Both methods read the shared Game2.battle state.
 * The byte layout depends on that state: sides without a side rule, empty spots and special slot
 * codes carry no further bytes. So the battle must match the sender's for the stream to stay
 * aligned.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.AbstractMap;

public final class EntryTableReader extends PacketReader {

    public EntryTableReader(CompressedSession session, ByteBuffer packet) {
        super(session, packet);
    }

    /**
     * Indexed [side][spot]. A side's row stays null when the battle has no rule for it, and a spot
     * stays null when its id was 0.
     */
    public Context4[][] entries;

    @Override
    public final void read() {
        byte sides;
        // The outer array is sized from the first byte even when no battle exists. In that case
        // nothing else is read and every row stays null.
        this.entries = new Context4[sides = this.readByte()][];
        BattleState battleState = Game2.battle;
        if (battleState == null) {
            return;
        }
        ConfigMode configMode = battleState.config;
        Region[] regionEnums = battleState.players;
        for (byte side = 0; side < sides; side = (byte)(side + 1)) {
            byte spots;
            // A side with no rule contributes no bytes at all, not even a spot count.
            if (battleState.getSideRule(side) == null) continue;
            this.entries[side] = new Context4[spots = this.readByte()];
            for (byte spot = 0; spot < spots; spot = (byte)(spot + 1)) {
                int n;
                // An id of 0 marks an empty spot that has no further fields.
                if ((n = this.readInt()) == 0) continue;
                // The arguments are evaluated left to right, so this order must match the packet's
                // field order exactly.
                Context4 battleUnit = new Context4(side, spot, n, this.readShort(), this.readByte(), this.readString(), this.readByte(), this.readByte(), this.readByte(), this.readByte(), this.readByte(), ParticleType.fromId(this.readByte()), this.readShort(), this.readShort(), this.readByte(), this.readByte());
                this.entries[side][spot] = battleUnit;
                battleUnit = this.entries[side][spot];
                // The ruleset decides by spot index alone. The flag is stored on the unit, and the
                // matching highlight update or clear runs at once.
                if (!(battleUnit.showHighlight = battleState.ruleset.isHighlighted(spot))) {
                    battleUnit.clearHighlight();
                } else {
                    battleUnit.updateHighlight();
                }
            }
            // Each side always carries exactly six slot records after its spots.
            for (byte slot = 0; slot < 6; slot = (byte)(slot + 1)) {
                int n = this.readInt();
                SlotHandle slotHandle = battleState.findSlotStatus(side, slot, n);
                // The codes 0, -1 and -2 are stored directly as the slot state, and no further
                // bytes follow them.
                if (n == 0 || n == -1 || n == -2) {
                    slotHandle.state = (byte)n;
                    continue;
                }
                // All nine fields are read before the unit lookup, so the stream position is the
                // same whichever branch runs below.
                short n3 = this.readShort();
                byte b4 = this.readByte();
                String string = this.readString();
                byte b5 = this.readByte();
                byte b6 = this.readByte();
                byte cooldown = this.readByte();
                short n4 = this.readShort();
                short n5 = this.readShort();
                byte n6 = this.readByte();
                Context4 battleUnit = null;
                // Links a slot to the spot unit whose battle turn equals the slot's id. The first
                // match wins.
                for (Context4 candidate : this.entries[side]) {
                    if (candidate == null || candidate.getBattleTurn() != n) continue;
                    battleUnit = candidate;
                    break;
                }
                ActorRecord battlerState;
                if (battleUnit != null) {
                    battlerState = battleUnit.state;
                    // Special flags, cooldown, move type and stance are kept from the existing
                    // unit. The other values come from the packet.
                    battlerState.configure(n3, b4, string, battlerState.data.specialFlags, b5, b6, battlerState.cooldown, battleUnit.getMoveType(), battleUnit.state.stance, n4, n5, n6);
                    battleUnit.setController(slotHandle);
                } else {
                    // No unit on the board yet, so a fresh record is parked on the slot as
                    // pending. Its flags and move type start at zero, its stance at NONE, and the
                    // read cooldown byte is widened to short.
                    ActorRecord created = new ActorRecord(n);
                    slotHandle.pending = created;
                    slotHandle.state = 1;
                    created.handle = slotHandle;
                    slotHandle.pending.configure(n3, b4, string, (byte)0, b5, b6, (short)cooldown, (byte)0, ParticleType.NONE, n4, n5, n6);
                    slotHandle.state = 1;
                    slotHandle.pending.handle = slotHandle;
                    battlerState = created;
                }
                // Stat arrays exist only when a config mode is set. For example, ordinal 0 with
                // two regions reads four shorts per slot.
                if (configMode == null || regionEnums.length <= 0) continue;
                for (Region region : regionEnums) {
                    // ordinal 1 carries one value per region, ordinals 0 and 2 carry two
                    int ordinal;
                    if ((ordinal = configMode.ordinal()) != 0) {
                        if (ordinal == 1) {
                            short[] arrs = new short[1];
                            arrs[0] = this.readShort();
                            ((AbstractMap)battlerState.statsByKind).put(region, arrs);
                            continue;
                        }
                        if (ordinal != 2) {
                            throw new UnsupportedOperationException("");
                        }
                    }
                    short[] arrs = new short[2];
                    arrs[0] = this.readShort();
                    arrs[1] = this.readShort();
                    ((AbstractMap)battlerState.statsByKind).put(region, arrs);
                }
            }
        }
    }

    @Override
    public final void apply() {
        BattleState battleState = Game2.battle;
        BattleScreen screen = Game2.gameClient.battleScreen;
        if (screen == null) {
            return;
        }
        Board board = screen.hud;
        if (battleState == null || board == null) {
            return;
        }
        // Nothing is installed until the battle state reports ready.
        if (!battleState.state.ready) {
            return;
        }
        Context4[][] battleRules = this.entries;
        // Units in the old grid are disposed before the reference is replaced, because they would
        // otherwise be left live but unreachable.
        if (battleState.slotGrid != null) {
            for (byte side = 0; side < battleState.slotGrid.length; side = (byte)(side + 1)) {
                if (battleState.slotGrid[side] == null) continue;
                for (byte spot = 0; spot < battleState.slotGrid[side].length; spot = (byte)(spot + 1)) {
                    Context4 unit = battleState.slotGrid[side][spot];
                    if (unit == null) continue;
                    unit.dispose();
                }
            }
        }
        battleState.slotGrid = battleRules;
        battleState.state = BattleState2.RUNNING;
        RemainingCounter timer;
        // A pending result stops its timer if it is running, and then it is discarded.
        if ((timer = battleState.lastResult) != null) {
            boolean timed;
            if (timed = timer.timed) {
                if (!timed) {
                    RemainingCounter.LOG.error("Attempt to stop timer which is not running.", new RuntimeException());
                }
                timer.timed = false;
            }
            battleState.lastResult = null;
        }
        // Runs after slotGrid is replaced, so each new unit refreshes against the installed grid.
        for (byte side = 0; side < this.entries.length; side = (byte)(side + 1)) {
            if (this.entries[side] == null) continue;
            for (byte spot = 0; spot < this.entries[side].length; spot = (byte)(spot + 1)) {
                Context4 unit;
                if ((unit = this.entries[side][spot]) == null) continue;
                unit.refreshFromBattle(battleState);
            }
        }
        // The HUD is reset to its default mode, every info panel is hidden, and every slot status
        // of each panel side is redrawn.
        screen.mode = BattleMode.DEFAULT;
        for (byte side = 0; side < board.infoPanels.length; side = (byte)(side + 1)) {
            for (UnitInfoPanel panel : board.infoPanels[side]) {
                panel.setVisible(false);
            }
            for (SlotHandle slotHandle : board.battle.getSlotStatuses(side)) {
                board.refreshSlot(slotHandle);
            }
        }
        // Layout comes before redraw so the redraw uses the refreshed slot positions.
        board.relayout();
        board.redraw();
    }

}
