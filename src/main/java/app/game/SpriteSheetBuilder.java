/*
 * build assembles an effect sequence of two sprite steps, an effect 417 attachment and placement,
 * toggle steps and a jitter step, merged by NodeOps.combine, then hands it to the current
 * GameLoadTask as listener and queue, and returns this.
 */
package app.game;

public final class SpriteSheetBuilder extends Effect {
    public SpriteSheetBuilder(Context4 batAlt) {
        super(batAlt);
    }

    @Override
    public final Effect build() {
        this.sequence = NodeOps.combine(LayerBuilder.create().begin().then(spriteStep((byte) 2, (short) 1420, 1, 16, 0.0f, 0.8984375f, unit)).then(spriteStep((byte) 2, (short) 1424, 2, 16, 83.333336f, 0.78125f, unit)).attach(effectStep(417)).then(placeEffect(417, 0, 11, 8, 0.5f)).then(toggleStep(16, 1)), jitterStep(16, 2, 1, 0.016f, 0.048f, -0.19995117f, 0.19995117f)).then(toggleStep(16, 0)).end().begin().end();
        this.sequence.setListener(GameLoadTask.current);
        GameLoadTask.enqueue(this.sequence);
        return this;
    }
}
