package app.game;

/**
 * Effect that is never deferred and presents itself on a newly built, registered layer.
 */
public final class SpawnPresentRecord extends Effect {
    @Override
    public final boolean shouldDefer(boolean p) {
        return false;
    }

    @Override
    public final Effect initPresent() {
        LayerBuilder layer = LayerBuilder.create().withSettings().
                withName(nameFor("spawn_present")).
                build();
        // region is set before attach and register, so both act on this layer.
        region = layer;
        layer.attach(Director.presentHandler);
        Director.register(region);
        return this;
    }

    public SpawnPresentRecord(BattleUnit caller) {
        super(caller);
    }
}
