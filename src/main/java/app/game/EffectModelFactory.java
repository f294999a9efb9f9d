package app.game;

/**
 * Makes one effect model (Assets): the model at entry model of archive, with the animations at the
 * given entries (SpriteBuilder), built once as a master that each create copies. The archive and
 * entries are set by whoever loads the field's archives; the tree names none, so without an archive
 * the master is an empty model (a stand-in: the 3D world draws nothing for the effect).
 */
public final class EffectModelFactory {
    public PendingState2 archive;
    public int model;
    public int[] animations = new int[0];
    public Actor master;

    /** The master actor, built on first use. */
    public Actor master() {
        if (this.master == null) {
            this.master = this.archive == null ? new Actor(new ModelLoader())
                    : SpriteBuilder.getInstance().createActor(this.archive, this.model, this.animations);
        }
        return this.master;
    }

    public Actor create() {
        return master().copy();
    }
}
