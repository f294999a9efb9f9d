package app.game;

public final class LootRules extends Command {

    @Override
    public boolean canMerge(BoardPiece box, BoardPiece neigh, ActiveEntry actor, byte dir) {
        // Merging is never allowed. The penalty is applied only to visible actors and only while
        // gameClient is inactive. Locked takes precedence over hidden.
        if (actor.isVisible()) {
            if (Game2.gameClient.isActive()) {
                return false;
            }
            int m;
            if (actor.isLocked()) {
                m = 75;
            } else if (actor.isHidden()) {
                m = 100;
            } else {
                m = 150;
            }
            box.addEffect(new MovementPenalty(m));
            // The sound plays only for flying actors.
            if (actor.isFlying()) {
                Game2.soundPlayer.play((byte) 2, (short) 1662, true, 0.0f);
            }
        }
        return false;
    }

    @Override
    public boolean allowsAttach() {
        return false;
    }

    @Override
    public void onVisit(ActiveEntry actor, BoardPiece box) {
        // pruneEffects() runs for every visible actor before the logger check, so pruning happens
        // even while the logger is active.
        if (actor.isVisible() && !box.pruneEffects() && !Game2.gameClient.isActive()) {
            box.addEffect(new MovementPenalty(0));
        }
    }

}
