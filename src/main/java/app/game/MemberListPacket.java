/*
 * Performs an item action on the board. It first shows who used which item, then stops for item
 * ids 5063 and 5064 or when no groups are listed. Otherwise, for each Combatant group, it resolves
 * a display name, queues a switch action when the unit is found on the board, and applies each of
 * the group's tiles. For a unit not on the board, passable tiles are not applied, and passable
 * kind-0 tiles are turned into a message instead.
 */
package app.game;

import java.util.ArrayList;

/**
 * Announces an action and applies its effects to each affected group.
 */
public final class MemberListPacket extends Action {

    public MemberListPacket(byte source, short action, short target, String name, Combatant[] buffs) {
        this.source = source;
        this.action = action;
        this.target = target;
        this.name = name;
        this.buffs = buffs;
    }

    public byte source;
    public short action;
    public short target;
    public String name;
    public Combatant[] buffs;

    @Override
    public final void perform(Board board) {
        final Status entity = board.roster.getEntity(this.source);
        final Item item = ItemRegistry.INSTANCE.getOrCreate(this.action);
        // This runs before either early return, so the announcement appears even for actions 5063
        // and 5064 or an empty buffs array.
        board.showMessage(Strings2.format((byte) 2, TextCategory.MESSAGES, 15, 33,
                new String[]{entity.getName(), Strings2.text(item.nameIndex)}));
        if (this.action == 5064 || this.action == 5063) {
            return;
        } else if (this.buffs.length == 0) {
            board.showMessage(Strings2.message(TextCategory.MESSAGES, 15, 68));
            return;
        }
        for (Combatant group : this.buffs) {
            final Context4 actor =
                    board.roster.findUnit(group.objectId);
            String playerName;
            // The name falls back in this order: the board unit's display name, the party member's
            // title, this.name when it is non-empty, and finally the text at target + 150000. For
            // example, target 12 reads text 150012.
            if (actor == null) {
                GameState party = Game2.session.getChannel(BattleMode.PARTY).findMember(group.objectId);
                if (party != null) {
                    playerName = party.getTitle();
                } else if (!this.name.isEmpty()) {
                    playerName = this.name;
                } else {
                    playerName = Strings2.text(this.target + 150000);
                }
            } else {
                playerName = actor.getDisplayName();
            }
            if (actor != null) {
                board.pendingActions.add(new ModeSwitchAction((byte) 0,
                        new ItemUseEffect2(actor).createFor(actor)));
            }
            // Becomes 1 if any tile in the group has kind 84. Its only effect is to choose which
            // message text a kind-0 tile produces.
            int marked = 0;
            for (Tile buff : (ArrayList<Tile>) group.effects) {
                if (buff.getKind() == 84) {
                    marked = 1;
                }
            }
            for (Tile badge : (ArrayList<Tile>) group.effects) {
                // For a group whose unit is not on the board, passable tiles are never applied.
                // Kind-0 ones produce a message; the rest are skipped without output.
                if (actor == null && badge.isPassable()) {
                    if (badge.getKind() == 0) {
                        String text;
                        if (marked != 0) {
                            int messageId = board.roster.resolveMessage(3, actor);
                            text = Strings2.format((byte) 2, TextCategory.MESSAGES, 14, messageId, new String[]{playerName});
                        } else {
                            text = Strings2.format((byte) 2, TextCategory.MESSAGES, 14, 387, new String[]{playerName});
                        }
                        board.showMessage(text);
                    }
                    continue;
                }
                // Reached for every tile when the unit is on the board. When the unit is absent,
                // it is reached only for non-passable tiles, and then actor is passed as null.
                board.applyEffect(actor, actor, badge, false, false, (short) 0, true, group);
            }
        }
    }
}
