/*
 * Builds a staged effect: a first stage that fades, a middle stage that stacks a tint, two sprite
 * layers, a particle effect, a shake and a subtree with two side effects, then tints back and
 * scales, and a final empty stage. The finished layer gets the default flags and is registered
 * before build returns.
 */
package app.game;

public final class FieldEffectSetup extends Effect {
    public FieldEffectSetup(final Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        this.layer = NodeOps.combine(LayerBuilder.create()
                .begin().add(this.fade(0, 0.4F)).end()
                .begin()
                .add(this.tint(14, 0.5F, 0.0F, 0.625F, Config.toGdxColor(32767)))
                .add(this.spriteEffect((byte) 2, (short) 1410, 1, 14, 0.0F, 0.546875F, this.sheet))
                .add(this.spriteEffect((byte) 2, (short) 1556, 2, 14, 0.0F, 0.9921875F, this.sheet))
                .add(this.spriteEffect((byte) 2, (short) 1556, 2, 14, 333.33334F, 0.9921875F, this.sheet))
                .add(this.particleEffect(14, 2, 6, 0.0F, 0.048F, 1.0F, 0.0F))
                .add(this.shakeEffect(14, 2, 1, 0.0F, 0.48F, 0.19995117F, -0.19995117F))
                .attach(this.subtree(648)).add(this.sideEffect(648, 0, 9, 8, 0.25F)),
                this.sideEffect(648, 1, 9, 8, 0.25F))
                .add(this.tint(14, 0.5F, 0.625F, 0.0F, Config.toGdxColor(32767)))
                .add(this.scaleEffect(0.4F))
                .end()
                .begin().end();
        this.layer.setRoot(GameLoadTask.defaultFlags);
        // Registration follows setRoot, so the registered layer already carries the default flags;
        // build returns this so callers can chain.
        GameLoadTask.register(this.layer);
        return this;
    }
}
