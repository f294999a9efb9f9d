package app.game;

/**
 * The world step set while the server answers a move item the player used (Controller4): it
 * ends when the answer for the player's id arrives (HitPointsPacket hands it on).
 */
public final class StorylineWaitTask extends TurnHook {
    public final NamedEntity player;
    public boolean answered;

    public StorylineWaitTask(NamedEntity player) {
        this.player = player;
    }

    @Override
    public final boolean isPlayable() {
        return this.answered;
    }

    @Override
    public final byte getCategory() {
        return this.player.info.rotation;
    }

    @Override
    public final void onDamage(int unitId, byte outcome) {
        if (unitId == this.player.id) {
            this.answered = true;
        }
    }
}
