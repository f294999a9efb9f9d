package app.game;

/**
 * A pause in the battle's animations: its tree waits the given seconds, then runs the action (if
 * any). Played as a step, it holds the queue until the pause is over.
 */
public final class DeferredReadyScene extends Effect {
    public final float delay;
    public final Runnable then;

    public DeferredReadyScene(Context4 unit, float delay, Runnable then) {
        super(unit);
        this.delay = delay;
        this.then = then;
    }

    @Override
    public final Effect build() {
        LayerBuilder tree = LayerBuilder.create();
        tree.tracker = this.trees;
        tree.pushPause(this.delay);
        if (this.then != null) {
            tree.push(ActionFactory.of((index, tween) -> this.then.run()));
        }
        this.layer = tree;
        GameLoadTask.register(tree);
        return this;
    }
}
