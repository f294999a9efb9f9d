/*
 * Builds a spark-style effect as one chained node: a sound, opening the layer with shader 29 and
 * layer 2 toggled on, fades and particles while layers 0 and 1 are toggled off, staggered sounds,
 * an animated texture over three frame rows, drift and scroll, then layers 0 and 1 back on, a mode
 * reset, close and a last fade. As in the fire builder, the result is stored in IntRegion,
 * attached to GameLoadTask.activeEffects, registered, and build returns this effect.
 */
package app.game;

public final class SparkEffectBuilder extends Effect
{
    @Override
    public Effect build() 
    {
        // depth is shared by every sound and both setLayerMode calls, so mode 1 is set and later
        // reset to 0 at that depth.
        int depth = 16;
        float speed = 0.4f;
        short id1 = 1423;
        short id2 = 1475;
        short id3 = 1420;
        short id4 = 545;
        
        // Four combine calls nest: the innermost joins the opening chain with fade(4, ...), the
        // next joins the continued chain with scroll, the next with fade(3, ...), and the
        // outermost appends fade(2, ...) after close.
        IntRegion = NodeOps.combine(
                NodeOps.combine(
                NodeOps.combine(
                NodeOps.combine(
                    LayerBuilder.create()
                            .begin()
                            .add(sound((byte) 2, id1, 1, depth, 1000f/6f, 0.78125f, soundSource))
                            .add(open(1, speed))
                            .with(useShader(29))
                            .with(layerToggle(2, true))
                            ,
                            fade(4,   0, 0f, 0.9375f, 0.025f))
                            .add(particles(4, 24, 0, 1.44f))
                            .with(layerToggle(0, false))
                            .with(layerToggle(1, false)
                            )
                    .add(fade(3,   0, 0.8125f, 0f, 0.025f))
                    .add(sound((byte) 2, id2, 1, depth,    0f, 0.9375f, soundSource))
                    .add(sound((byte) 2, id2, 1, depth, 1000f/3f, 0.9375f, soundSource))
                    .add(sound((byte) 2, id2, 1, depth, 1500f/3f, 0.46875f, soundSource))
                    .add(sound((byte) 2, id2, 1, depth, 2000f/3f, 0.3125f, soundSource))
                    .add(sound((byte) 2, id2, 1, depth, 2500f/3f, 0.078125f, soundSource))
                    
                    .add(sound((byte) 2, id3, 2, depth, 1000f/6f, 0.859375f, soundSource))
                    .add(sound((byte) 2, id3, 2, depth, 1500f/6f, 0.859375f, soundSource))
                    .add(sound((byte) 2, id3, 2, depth, 2000f/6f, 0.859375f, soundSource))
                    .add(sound((byte) 2, id3, 2, depth, 2500f/6f, 0.859375f, soundSource))
                    .add(sound((byte) 2, id3, 2, depth, 3000f/6f, 0.859375f, soundSource))
                    
                    .with(useTexture(id4))
                    .add(frameStep(id4, 0, 11, 8, 0.5f))
                    .add(frameStep(id4, 1, 11, 8, 0.5f))
                    .add(frameStep(id4, 2, 11, 8, 0.5f))
                    
                    .add(setLayerMode(depth, 1))
                    .add(
                        drift(16, 2, 16, 0.016f, 0.016f, 0.19995117f, 0f))
                    ,
                    scroll(16, 2, 4, 0.016f, 0.032f, -0.19995117f, 0.19995117f))
                    ,
                    fade(3,   0, 0f, 0.9375f, 0.025f))
                    .with(layerToggle(0, true))
                    .with(layerToggle(1, true)
                )
                .add(setLayerMode(depth, 0))
                .add(close(speed))
                ,
                fade(2,   0, 0.9375f, 0f, 0.025f));
        // Attach and register only once the whole chain is built.
        IntRegion.attachTo(GameLoadTask.activeEffects);
        GameLoadTask.register(IntRegion);
        return this;
    }

    
    
    public SparkEffectBuilder(Context4 parent)
    {
        super(parent);
    }
}
