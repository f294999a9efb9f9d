/*
 * Builds a pulsing effect of a sweep, three stripes and two frames of icon 567, with the second
 * frame merged through NodeOps.combine and a fade after it, then registers it under the default
 * pass.
 */
package app.game;

public final class StatusPanel extends Effect {
    public StatusPanel(Context4 target) {
        super(target);
    }

    @Override
    public Effect build() {

        LayerBuilder builder =  NodeOps.combine(
            LayerBuilder.create()
                .group()
                    .named(pulse(18, true))
                    .add(sweep(0,0.4f))
                    .end()
                .group()
                    .add(stripe( (byte)2, (short)1461, 1, 14, 0f, 0.9375f, defaultTexture)) 
                    .add(stripe( (byte)2, (short)1461, 1, 14, 500f, 0.234375f, defaultTexture))
                    .add(stripe( (byte)2, (short)1483, 2, 14, 0f, 0.78125f, defaultTexture))
                    .named(iconKey(567))
                    .add(frame(567, 0, 9, 8, 0.5f)), 
                    frame(567, 1, 9, 8, 0.5f))
                .add(fade(0.4f))
                .named(pulse(18, false))
                .end()
                .group()
               .end();

        // effect must be set before register, which is handed effect rather than the local
        // builder.
        effect = builder;
        builder.setPass(GameLoadTask.DEFAULT_PASS);
        GameLoadTask.register(effect);
        return this;
    }
}
