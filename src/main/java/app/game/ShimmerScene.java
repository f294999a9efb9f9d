/*
 * Builds a shimmer effect in one long chain. It fades in, adds a colour layer, ramps up, then adds
 * two sprites and a tint. A masked section follows: a scanline blended at 0.44, a tint and an
 * ambient layer. The mask is then switched off, and a tint, a scanline, another tint and a reverse
 * ramp follow. Two closing chains add a strength-0.6 fade-out and nothing. The builder is stored,
 * attached to GameLoadTask.root and submitted.
 */
package app.game;

public final class ShimmerScene extends Effect {

    public ShimmerScene(Context4 unit) { super(unit); }

    @Override
    public final Effect build() {
        LayerBuilder fx = LayerBuilder.create();
        fx = fx.chain();
        fx = fx.add(this.fade(14, 1));
        fx = fx.add(this.colorLayer(0, 0.6f));
        // The ramp arguments run from 0 to 0.625, mirroring the later ramp at the end of the
        // chain, which runs from 0.625 back to 0.
        fx = NodeOps.combine(fx, this.ramp(4, 0, 0.0f, 0.625f, 0.05f));
        fx = fx.add(this.sprite((byte)2, (short)1535, 1, 14, 0.0f, 0.8984375f, this.texture));
        fx = fx.add(this.sprite((byte)2, (short)1536, 2, 14, 0.0f, 0.8984375f, this.texture));
        fx = fx.add(this.tint(14, 0.5f, 0.0f, 0.5f, Config.toGdxColor(32767)));
        // maskLayer with true opens the masked span that the call with false closes further down.
        fx = fx.withMask(this.maskLayer(14, true));
        fx = ColorBlend.blend(fx, this.scanline(14, 1, 1, 0.016f, 0.064f, 1.1999512f, 1.1999512f), 0.44f);
        fx = fx.add(this.tint(16, 0.75f, 0.0f, 0.875f, Config.toGdxColor(0)));
        fx = NodeOps.combine(fx, this.ambient(16, 2, 5, 0.032f, 0.016f, 0.5f, 0.0f));
        fx = fx.withMask(this.maskLayer(14, false));
        fx = fx.add(this.tint(14, 0.5f, 0.5f, 0.0f, Config.toGdxColor(32767)));
        fx = fx.add(this.scanline(14, 1, 1, 0.016f, 0.064f, 1.0f, 1.0f));
        fx = fx.add(this.tint(16, 0.5f, 0.875f, 0.0f, Config.toGdxColor(0)));
        // The reverse ramp closes the first chain, before the strength-0.6 chain.
        fx = fx.add(this.ramp(4, 0, 0.625f, 0.0f, 0.05f));
        fx = fx.end();
        fx = fx.chain();
        fx = fx.withStrength(0.6f);
        fx = fx.add(this.fade(14, 0));
        fx = fx.end();
        fx = fx.chain();
        fx = fx.end();

        effects = fx;
        fx.attach(GameLoadTask.root);
        GameLoadTask.submit(effects);
        return this;
    }
}
