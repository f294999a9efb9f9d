package app.game;

/**
 * The kind of a battle side as the match packet sends it (code = position; readSlot builds the
 * side's Status from it): a player, wild units, a trainer by id, a trainer with its own name and
 * looks, two kinds of sides made of several (CompositeAction2), or no side. Each kind gives the
 * side's battle music (statA) and victory sound (statB) per game mode, and the trainers' default
 * victory sound per trainer type (defaultStatB). The tree holds no ids for these beyond
 * TrainerSprite's own: each table has the one entry its readers need, 0, which the sound manager
 * plays as the music of the current state.
 */
public enum EntityKind {
    PLAYER,
    WILD,
    TRAINER,
    NAMED_TRAINER,
    GROUP,
    GROUP2,
    NULL;

    public static final EntityKind[] VALUES = values();

    public final short[] statA = {0};
    public final short[] statB = {0};
    public final short[] defaultStatB = this.statB;

    public static EntityKind fromCode(byte code) {
        return VALUES[code];
    }
}
