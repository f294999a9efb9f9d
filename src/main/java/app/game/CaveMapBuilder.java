/*
 * Composes the cave effect layer in stages. It starts with a sweep block, then adds two resource
 * bursts and an icon-307 block with two stripes and a tint. NodeOps.combine merges all of that
 * with a mesh, and fade and tint steps follow. The finished layer gets the palette, is registered,
 * and build returns this; 240/256f evaluates to 0.9375.
 */
package app.game;

public final class CaveMapBuilder extends Effect
{

    public CaveMapBuilder(Context4 invoker)
    {
        super(invoker);
    }

    @Override
    public final Effect build()
    {
        layer = NodeOps.combine(LayerBuilder
                .create()
                .begin()
                    .add(sweep(1, 0.25f))
                .end()
                .begin()
                    .add(burst((byte)2, (short)1437, 1, 14, 0f, 240 / 256f, resource))
                    .add(burst((byte)2, (short)1723, 2, 16, 166.66667f, 240 / 256f, resource))
                    .with(icon(307))
                    .add(stripe(307, 0, 11, 8, 0.5f))
                    .add(stripe(307, 1, 11, 8, 0.5f))
                    .add(tint(16, 1)),
            mesh(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)
        )
        .add(fade(0.25f))
        .add(tint(16, 0))
        .end()
        .begin()
        .end();
        layer.setPalette(palette);
        register(layer);
        return this;
    }

}
