package app.game;

/** Pool of scratch vectors. */
public final class Vec3Pool extends ObjectPool2 {
    @Override
    public final Object newObject() {
        return new Vector3();
    }
}
