/*
 * Builds a one-shot layered animation from sprite 213: a mode step, then frame, color, visibility,
 * move and two asset steps, a 0.4 wait, a reverse color step and hiding again. The sequence is
 * attached to the game stage and registered before build returns this effect.
 */
package app.game;

public final class CraftPanelLarge extends Effect
{
    public CraftPanelLarge(final Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {
        this.sequence = NodeOps.combine(LayerBuilder.create().begin().add(modeStep(1, 0.4f)).end().begin().use(sprite(213)).add(frameStep(213, 0, 11, 8, 0.5f)).add(colorStep(16, 0.75f, 0.0f, 0.75f, Config.toGdxColor(30))).add(visibilityStep(16, 1)).add(moveStep(16, 2, 1, 0.016f, 0.048f, 0.30004883f, -0.19995117f)).add(assetStep((byte)2, (short)1426, 1, 16, 0.0f, 0.9921875f, owner)), assetStep((byte)2, (short)1426, 2, 16, 333.33334f, 0.46875f, owner)).add(waitStep(0.4f)).add(colorStep(16, 0.75f, 0.75f, 0.0f, Config.toGdxColor(30))).add(visibilityStep(16, 0)).end().begin().end();
        this.sequence.attachTo(GameLoadTask.stage);
        GameLoadTask.register(this.sequence);
        return this;
    }
}
