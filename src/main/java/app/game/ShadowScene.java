/*
 * Builds a layered effect with a LayerBuilder chain. The first chain has a mask on timeline 155 at
 * strength 0.6. The next holds a sprite, one pulse blended at 0.6 and a second pulse added
 * directly, followed by a strength-0.6 chain and an empty chain. As in the other scenes, the
 * builder is stored in effects, attached to GameLoadTask.root and submitted. isLockedOut returns
 * false for either flag value.
 */
package app.game;

public final class ShadowScene extends Effect {

    public ShadowScene(Context4 unit) { super(unit); }

    @Override
    public final boolean isLockedOut(boolean flag) { return false; }

    @Override
    public final Effect build() {
        LayerBuilder fx = LayerBuilder.create();
        fx = fx.chain();
        fx = fx.withMask(this.timeline(155));
        fx = fx.withStrength(0.6f);
        fx = fx.end();
        fx = fx.chain();
        fx = fx.add(this.sprite((byte)2, (short)1559, 1, 14, 0.0f, 0.9921875f, this.texture));
        fx = ColorBlend.blend(fx, this.pulse(155, 1, 9, 8, 0.4f), 0.6f);
        fx = fx.add(this.pulse(155, 0, 9, 8, 0.4f));
        fx = fx.end();
        fx = fx.end();
        fx = fx.end();
        fx = fx.chain();
        fx = fx.withStrength(0.6f);
        fx = fx.end();
        fx = fx.chain();
        fx = fx.end();

        effects = fx;
        fx.attach(GameLoadTask.root);
        GameLoadTask.submit(effects);
        return this;
    }
}
