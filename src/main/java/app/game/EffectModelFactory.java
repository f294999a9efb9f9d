package app.game;

/**
 * Makes one effect model (Assets): the model at entry model of archive, with the animations at the
 * given entries (SpriteBuilder), built once as a master that each create copies. The archive and
 * entries are set by whoever loads the field's archives; the tree names none.
 */
public final class EffectModelFactory {
    public PendingState2 archive;
    public int model;
    public int[] animations = new int[0];
    public Actor master;

    /** The master actor, built on first use. */
    public Actor master() {
        if (this.master == null) {
            this.master = SpriteBuilder.getInstance().createActor(this.archive, this.model, this.animations);
        }
        return this.master;
    }

    public Actor create() {
        return master().copy();
    }
}
