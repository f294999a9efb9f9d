/*
 * Message of kind 83 that carries a player id. When spawned, it looks up or creates the matching
 * item and queues a mode-switch action built from the first unit with the second as its target. It
 * then shows a notice naming the first unit and the item.
 */
package app.game;

public final class StandingPacket
extends Tile
implements EntitySpawnCallback {
    public final short playerId;

    public StandingPacket(short playerId2) {
        this.playerId = playerId2;
    }

    @Override
    public final byte getKind() {
        return 83;
    }

    @Override
    public final void spawnEntity(Context4 t, Context4 t2, boolean bl, boolean bl3, short s, boolean bl2, Board s2, Combatant c) {
        Item item = ItemRegistry.INSTANCE.getOrCreate(this.playerId);
        ModeSwitchAction modeSwitchAction = new ModeSwitchAction((byte)0, new Fx1Builder(t).withTarget(t2));
        s2.actions.add(modeSwitchAction);
        s2.showNotice(Strings2.compose(TextCategory.MESSAGES, 14, s2.textPicker.pickLine(914, t), new String[]{t.getDisplayName(), Strings2.get(item.nameIndex)}), "");
    }
}
