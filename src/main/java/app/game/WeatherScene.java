/*
 * Builds a weather effect. It starts with a masked colour layer, then adds four sprites, two glows
 * and three pulses on timeline 498 under a timeline mask, and a fade-in. A mid-chain build call
 * follows, then strength 0.6. A further chain adds an ambient layer, a fade-out, the closing
 * maskLayer call and a tail, before an empty closing chain. The builder is stored, attached to
 * GameLoadTask.root and submitted.
 */
package app.game;

public final class WeatherScene extends Effect {

    public WeatherScene(Context4 unit) { super(unit); }

    @Override
    public final Effect build() {
        LayerBuilder fx = LayerBuilder.create();
        fx = fx.chain();
        fx = fx.withMask(this.maskLayer(18, true));
        fx = fx.add(this.colorLayer(1, 0.4f));
        fx = fx.end();
        fx = fx.chain();
        fx = fx.add(this.sprite((byte)2, (short)1439, 1, 16, 0.0f, 0.78125f, this.texture));
        fx = fx.add(this.sprite((byte)2, (short)1497, 2, 16, 0.0f, 0.9375f, this.texture));
        // Sprite 1376 is added twice with identical arguments apart from slot, once for slot 2 and
        // once for slot 1.
        fx = fx.add(this.sprite((byte)2, (short)1376, 2, 16, 2166.6667f, 0.0f, this.texture));
        fx = fx.add(this.sprite((byte)2, (short)1376, 1, 16, 2166.6667f, 0.0f, this.texture));
        fx = fx.add(this.glow(1, 1, 1600.0f, 480.0f));
        fx = fx.add(this.glow(2, 1, 1600.0f, 480.0f));
        fx = fx.withMask(this.timeline(498));
        fx = fx.add(this.pulse(498, 0, 11, 8, 0.5f));
        fx = fx.add(this.pulse(498, 1, 11, 8, 0.5f));
        fx = fx.add(this.pulse(498, 2, 11, 8, 0.5f));
        fx = fx.add(this.fade(16, 1));
        // Unlike the other scenes, this chain calls build mid-way before setting strength and
        // opening the next chain.
        fx = fx.build();
        fx = fx.withStrength(0.6f);
        fx = fx.chain();
        fx = NodeOps.combine(fx, this.ambient(16, 2, 8, 0.016f, 0.048f, 1.0f, 0.0f));
        fx = fx.add(this.fade(16, 0));
        // maskLayer(18, false) pairs with the maskLayer(18, true) call at the start of the first
        // chain.
        fx = fx.withMask(this.maskLayer(18, false));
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
