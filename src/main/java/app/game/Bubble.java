package app.game;

/**
 * One of ArenaScene2's level bubbles: a copy of its model, drawn only while it is not above
 * zOffset, the height ArenaScene2 gives it each update (the player's height plus 2.25).
 */
public final class Bubble extends Actor {
    // The bubble places itself: ArenaScene2 positions it through sprite.
    public final Bubble sprite;
    public float zOffset;

    public Bubble(final Actor actor) {
        super(actor);
        this.sprite = this;
    }

    public final void setPosition(final float x, final float y, final float z) {
        this.transform.setTranslation(x, y, z);
    }

    @Override
    public final boolean canMove(final CameraBase camera) {
        if (this.transform.val[13] > this.zOffset) {
            return false;
        }
        return super.canMove(camera);
    }
}
