/*
 * Builds a scene layer that follows a pause with two effects and frames 0–4 of resource 582. These
 * are combined with a motion on target 16, with 16 toggled on and off around them, and then faded
 * out. The layer is registered with the scene registry and queued for loading.
 */
package app.game;

public final class GrassLayer extends Effect {

    public GrassLayer(final Context4 context4) {
        super(context4);
    }

    @Override
    public final Effect build() {
        final LayerBuilder layer1 = NodeOps.combine(LayerBuilder.create().begin().add(pause(1, 0.4f)).end().begin()
                .add(effect((byte)2, (short)1438, 1, 16, 0.0f, 0.9375f, channel))
                .add(effect((byte)2, (short)1475, 2, 16, 250.0f, 0.9375f, channel)).use(resource(582))
                .add(frame(582, 0, 11, 8, 0.25f)).add(frame(582, 1, 11, 8, 0.25f)).add(frame(582, 2, 11, 8, 0.25f))
                .add(frame(582, 3, 11, 8, 0.25f)).add(frame(582, 4, 11, 8, 0.25f)).add(toggle(16, 1)),
                motion(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f)).add(toggle(16, 0)).add(fadeOut(0.4f)).end().begin().end();
        sceneLayer = layer1;
        layer1.register(GameLoadTask.sceneRegistry);
        GameLoadTask.enqueue(sceneLayer);
        return this;
    }
}
