/*
 * Builds a layered effect of a pulsing sweep, two stripes, three frames of icon 596 with fills,
 * and a sprite merged in through NodeOps.combine, then registers it for drawing.
 */
package app.game;

public final class RecipePanel extends Effect {
    public RecipePanel(Context4 target) {
        super(target);
    }

    @Override
    public Effect build() {

        // The pulse is named with true at the opening group and with false after the fade, so it
        // brackets the stripe, frame, fill and sprite layers; the final group is empty.
        LayerBuilder builder = NodeOps.combine(
        LayerBuilder.create()
                .group()
                    .named(pulse(18, true))
                    .add(sweep(1,0.4f))
                    .end()
                .group()
                    .add(stripe( (byte)2, (short)1438, 1, 16, 166.66667f, 0.8984375f, defaultTexture))
                    .add(stripe( (byte)2, (short)1423, 2, 16, 0f, 0.9375f, defaultTexture))
                    .named(iconKey(596))
                    .add(frame(596, 0, 11, 8, 0.5f))
                    .add(frame(596, 1, 11, 8, 0.5f))
                    .add(frame(596, 2, 11, 8, 0.5f))
                    .add(fill(16, 1)),
                    sprite(16, 2, 6, 0.016F,0.032f, 0.19995117f , -0.19995117f) )
                .add(fill(16, 0))
                .add(fade(0.4f))
                .named(pulse(18, false))
                .end()
                .group()
                    .end();

        // As in the other panels: store the builder in effect, set the default pass, then register
        // effect.
        effect = builder;
        builder.setPass(GameLoadTask.DEFAULT_PASS);
        GameLoadTask.register(effect);

        return this;
    }
}
