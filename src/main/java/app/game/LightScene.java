/*
 * Builds a layered effect with a LayerBuilder chain. The layers are two sprites from the effect's
 * texture, fade-in and fade-out, a mask on timeline 281 and three pulses on that timeline, the
 * third blended at 0.8. A tint is combined in, a tail is added, and the chain closes with an empty
 * chain. The builder is stored in effects, attached to GameLoadTask.root and submitted, and build
 * returns this effect.
 */
package app.game;

public final class LightScene extends Effect {

    public LightScene(Context4 unit) { super(unit); }

    @Override
    public final Effect build() {
        LayerBuilder fx = LayerBuilder.create();
        fx = fx.chain();
        fx = fx.withStrength(0.4f);
        fx = fx.add(this.sprite((byte)2, (short)1358, 1, 14, 0.0f, 0.9375f, this.texture));
        fx = fx.add(this.sprite((byte)2, (short)1471, 2, 14, 166.66667f, 0.9375f, this.texture));
        fx = fx.add(this.fade(14, 1));
        fx = fx.withMask(this.timeline(281));
        fx = fx.add(this.pulse(281, 0, 9, 8, 0.5f));
        fx = fx.add(this.pulse(281, 1, 9, 8, 0.5f));
        fx = ColorBlend.blend(fx, this.pulse(281, 2, 9, 8, 0.5f), 0.8f);
        fx = NodeOps.combine(fx, this.tint(14, 1.0f, 1.0f, 0.0f, Config.toGdxColor(32767)));
        fx = fx.add(this.fade(14, 0));
        fx = fx.add(this.tail(0.4f));
        fx = fx.end();
        fx = fx.chain();
        fx = fx.end();

        effects = fx;
        fx.attach(GameLoadTask.root);
        GameLoadTask.submit(effects);
        return this;
    }
}
