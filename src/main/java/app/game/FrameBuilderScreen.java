/*
 * Battle-unit effect whose build() assembles one tween timeline of slide, sprite, frame, layer,
 * shake and delay tweens plus a sound callback. It then starts the timeline on the shared tween
 * manager and registers it for tracking.
 */
package app.game;

public final class FrameBuilderScreen extends Effect
{

    public FrameBuilderScreen(Context4 battleunit)
    {
        super(battleunit);
    }

    @Override
    public final Effect build()
    {
        // NodeOps.combine joins a builder chain with one extra frameTween, and chaining then
        // continues on its result, so the nesting decides where each frame tween falls.
        timeline = NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().push(slideTween(0, 0.4F)).end().begin().push(spriteTween((byte)2, (short)1449, 1, 14, 116.666664F, 0.546875F, unit)).push(spriteTween((byte)2, (short)1701, 2, 14, 0.0F, 0.3125F, unit)).pushCallback(soundCallback(397)), frameTween(397, 2, 9, 8, 0.5F)).push(slideTween(1, 0.4F)).end().begin().push(spriteTween((byte)2, (short)1442, 2, 16, 0.0F, 0.9375F, unit)).push(spriteTween((byte)2, (short)1420, 1, 16, 166.66667F, 0.9921875F, unit)).push(spriteTween((byte)2, (short)1436, 0, 16, 116.666664F, 0.9921875F, unit)).push(layerTween(16, 1)).push(shakeTween(16, 2, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).push(frameTween(397, 3, 11, 8, 0.25F)).push(frameTween(397, 1, 11, 8, 0.25F)), frameTween(397, 0, 11, 8, 0.125F)).push(delayTween(0.4F)).push(layerTween(16, 0)).end().begin().end();
        // The timeline runs on GameLoadTask's shared tween manager, not on one owned by this
        // effect.
        timeline.start(GameLoadTask.tweenManager);
        GameLoadTask.track(timeline);
        return this;
    }
}
