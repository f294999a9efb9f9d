/*
 * Builds a fire-style effect as one chained node: a layer that opens, shows an animated texture
 * with a scroll and two sounds at the same depth, then four tween calls that run from 0 to 0.625
 * and back twice, then closes and resets the layer mode. The combined node is stored in the
 * inherited IntRegion field, attached to GameLoadTask.activeEffects and registered with
 * GameLoadTask, and build returns this effect so callers can chain on it.
 */
package app.game;

public final class FireEffectBuilder extends Effect
{
    @Override
    public Effect build() 
    {
        // depth is passed to both sounds, every tween and both setLayerMode calls, so the mode is
        // set to 1 and later back to 0 at that same depth.
        int depth = 16;
        float gap = 0.25f;
        float speed = 0.4f;
        short id1 = 1478;
        short id2 = 1479;
        short id3 = 288;
        
        // The combine calls nest outward: the innermost joins the builder chain with the first
        // tween, each enclosing call appends one more tween, and close, setLayerMode and the final
        // end/begin/end then continue on the combined result.
        IntRegion = NodeOps.combine(
                NodeOps.combine(
                NodeOps.combine(
                NodeOps.combine(
                LayerBuilder.create()
                            .begin()
                            .add(open(1, speed))
                            .end()
                            .begin()
                            .with(useTexture(id3))
                            .add(frameStep(id3, 0, 11, 8, 0.5f))
                            .add(setLayerMode(depth, 1))
                            .add(scroll(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                .add(sound((byte) 2, id1, 1, depth, 0f, 0.8984375f, soundSource))
                .add(sound((byte) 2, id2, 2, depth, 0f, 0.625f, soundSource))
                , 
                tween(depth,  gap, 0f, 0.625f, Config.toGdxColor(0))
                ), 
                tween(depth,  gap, 0.625f, 0f, Config.toGdxColor(0))
                ), 
                tween(depth,  gap, 0f, 0.625f, Config.toGdxColor(0))
                ), 
                tween(depth,  gap, 0.625f, 0f, Config.toGdxColor(0))
                )
                .add(close(speed))
                .add(setLayerMode(depth, 0))
                .end()
                .begin()
                .end();
        // Attach and register only after the whole chain is built, so the active list never holds
        // a half-built node.
        IntRegion.attachTo(GameLoadTask.activeEffects);
        GameLoadTask.register(IntRegion);
        return this;
    }

    
    
    public FireEffectBuilder(Context4 parent)
    {
        super(parent);
    }
}
