/*
 * An Effect that is never locked out; build makes a named layer, attaches the shared present
 * handler to it and registers it with GameLoadTask.
 */
package app.game;

public final class SpawnPresentRecord extends Effect {
    @Override
    public final boolean isLockedOut(boolean p) {
        return false;
    }

    @Override
    public final Effect build() {
        LayerBuilder layer = LayerBuilder.create().withSettings().
                withName(nameFor("spawn_present")).
                build();
        // Must come before register, which reads region rather than the local layer.
        region = layer;
        layer.attach(GameLoadTask.presentHandler);
        GameLoadTask.register(region);
        // Returns itself so the call can be chained.
        return this;
    }

    public SpawnPresentRecord(Context4 caller) {
        super(caller);
    }
}
