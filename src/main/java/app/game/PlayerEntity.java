package app.game;

/**
 * A side played by a player: the player's name and looks, and the item the player holds with its
 * value and extra byte, as the match packet sends them.
 */
public final class PlayerEntity extends Status {
    public final String name;
    public final Appearance appearance;
    public final HeldItem item;
    public final short itemValue;
    public final byte itemExtra;

    public PlayerEntity(byte slot, String name, Appearance appearance, HeldItem item, short itemValue, byte itemExtra, GameMode mode) {
        super(slot);
        this.name = name;
        this.appearance = appearance;
        this.item = item;
        this.itemValue = itemValue;
        this.itemExtra = itemExtra;
        // As with a side of several (CompositeAction2): in player-as-monster mode it starts out finished.
        if (mode == BattleMode.PLAYER_AS_MONSTER) {
            this.markFinished();
        }
    }

    @Override
    public final EntityKind getStatTable() {
        return EntityKind.PLAYER;
    }

    @Override
    public final String getKey() {
        return this.name;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
