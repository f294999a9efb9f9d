package app.game;

/**
 * An actor of a map's sprite layer that moves from current to target; StopGuard holds the
 * player's input until it arrives, and stops it when another map is loaded.
 */
public class EffectHost extends Actor {
    public final SpriteLayer owner;
    public final Vector3 current = new Vector3();
    public final Vector3 target = new Vector3();

    public EffectHost(SpriteLayer owner, Actor model) {
        super(model);
        this.owner = owner;
    }

    /** The map the host moves on. */
    public final AbstractMapView getChainBuilder() {
        return this.owner.game;
    }

    /** Ends the move where the host stands. */
    public void stop() {
        this.transform.getTranslation(this.current);
        this.target.set(this.current);
    }
}
