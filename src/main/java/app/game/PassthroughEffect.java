/*
 * Tile that reports kind 40 and also serves as an EntitySpawnCallback. Every argument of
 * spawnEntity is ignored, so a spawn routed to it changes no state.
 */
package app.game;

/// Kind 40; its spawn callback does nothing.
public final class PassthroughEffect extends Tile implements EntitySpawnCallback {
    @Override
    public byte getKind() {
        return 40;
    }

    @Override
    public void spawnEntity(Context4 target, Context4 attacker, boolean hit, boolean played, short direction, boolean ignorePassables, Board origin, Combatant movement) {
    }
}
