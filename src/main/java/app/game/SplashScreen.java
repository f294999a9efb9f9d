/*
 * Effect whose build chains a pause, a fade and two emits from the source, combined with a move,
 * then a closing fade, into a 0.6-second layer that is attached under the game-load root layer and
 * registered.
 */
package app.game;

public final class SplashScreen extends Effect {
    public SplashScreen(final Context4 sourceChar) {
        super(sourceChar);
    }

    @Override
    public final Effect build() {
        this.effectLayer = NodeOps.combine(LayerBuilder.create().begin()
                .then(this.pause(0, 0.6F)).then(
                    fade(4, 0, 0.0F, 0.75F, 0.1F)).then(
                        emit((byte) 2, (short) 1680, 2, 14, 166.66667F, 0.9921875F, source)).then(emit((byte) 2, (short) 1376, 2, 14, 2000.0F, 0.0F, source)), move(2, 1, 1280.0F, 640.0F)).then(fade(4, 0, 0.75F, 0.0F, 0.075F)).withDuration(0.6F).finish();
        this.effectLayer.attachTo(GameLoadTask.rootLayer);
        GameLoadTask.register(this.effectLayer);
        return this;
    }
}
