/*
 * Command that allows interaction only while the actor's frame differs from expectedKind, ignoring
 * the piece, entity and coordinates it is given.
 */
package app.game;

public final class EntityStateCheck extends Command {
    public AnimatedActor state;
    public int expectedKind;

    public EntityStateCheck(AnimatedActor state, int expected) {
        this.state = state;
        expectedKind = expected;
    }

    @Override
    public final boolean canInteract(BoardPiece piece, ActiveEntry entity, byte x, byte y) {
        return state.frame != expectedKind;
    }
}
