/*
 * Reads an element id and six int values from a packet, then adds those values to the queued
 * experience gain of the matching player in the current battle. read takes the first value
 * unconditionally and the other five only when their bit in the following flag byte is set, so the
 * read order must match the packet's layout. apply first confirms that some battle mode's channel
 * holds the id, and does nothing if none does.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class EffectRecord extends PacketReader {
    public int elementId;
    public LayoutInsets effect;

    public EffectRecord(CompressedSession buffer3, ByteBuffer buffer) {
        super(buffer3, buffer);
    }

    @Override
    public final void read() {
        this.elementId = this.readInt();
        LayoutInsets effect = new LayoutInsets();
        this.effect = effect;
        effect.paddingLeft = this.readInt();
        // each flag bit marks an optional value that follows
        byte b = this.readByte();
        // Flags 5 (bits 1 and 4), for example, read paddingTop then paddingBottom; the other
        // optional fields keep what the new LayoutInsets was constructed with.
        if ((b & 1) != 0) {
            this.effect.paddingTop = this.readInt();
        }
        if ((b & 2) != 0) {
            this.effect.paddingRight = this.readInt();
        }
        if ((b & 4) != 0) {
            this.effect.paddingBottom = this.readInt();
        }
        if ((b & 8) != 0) {
            this.effect.spacing = this.readInt();
        }
        if ((b & 16) != 0) {
            this.effect.offset = this.readInt();
        }
    }

    @Override
    public final void apply() {
        BattleState itemSlot;
        GameState instance = null;
        for (BattleMode battleMode : BattleMode.ALL) {
            SlotTable playerList;
            // Stops at the first battle mode whose channel holds the id; the entry found is only
            // tested for null.
            if ((playerList = getChannels().getChannel(battleMode)) != null && (instance = playerList.findEntry(this.elementId)) != null) {
                break;
            }
        }
        if (instance == null) {
            return;
        }
        // Effects are merged only in a battle whose experience gains are queued (PartyMemberUpdate's test).
        if ((itemSlot = Game2.battle) != null && itemSlot.ruleset != BattleType.DEFAULT) {
            itemSlot = Game2.battle;
            int i = this.elementId;
            LayoutInsets layoutInsets = this.effect;
            Iterator<Action> iterator = itemSlot.pendingEvents.iterator();
            while (iterator.hasNext()) {
                Action object;
                if ((object = iterator.next()) instanceof ExperienceGainAction) {
                    ExperienceGainAction experienceGainAction;
                    // A gain with no player counts as id 0.
                    if (((experienceGainAction = (ExperienceGainAction) object).player == null ? 0 : experienceGainAction.player.id) == i) {
                        LayoutInsets bonus;
                        // Only the first matching gain is changed; with no bonus yet it takes this
                        // record's object itself, not a copy, so later merges also change
                        // this.effect.
                        if ((bonus = experienceGainAction.bonus) == null) {
                            experienceGainAction.bonus = layoutInsets;
                            return;
                        }
                        // Otherwise each field is added in place, e.g. spacing 3 plus 2 becomes 5.
                        bonus.paddingLeft += layoutInsets.paddingLeft;
                        bonus.paddingTop += layoutInsets.paddingTop;
                        bonus.paddingRight += layoutInsets.paddingRight;
                        bonus.paddingBottom += layoutInsets.paddingBottom;
                        bonus.spacing += layoutInsets.spacing;
                        bonus.offset += layoutInsets.offset;
                        return;
                    }
                }
            }
        }
    }
}
