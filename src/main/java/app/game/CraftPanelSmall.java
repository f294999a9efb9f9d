/*
 * Builds a layered animation on target 14: it shows the target, plays three asset steps and two
 * frame tracks of sprite 620, waits 0.4 and hides it again, then attaches the sequence to the game
 * stage and registers it.
 */
package app.game;

public final class CraftPanelSmall extends Effect
{
    public CraftPanelSmall(final Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {
        this.sequence = NodeOps.combine(LayerBuilder.create().begin().add(modeStep(0, 0.4f)).add(visibilityStep(14, 1)).end().begin().add(assetStep((byte)2, (short)1786, 1, 14, 0.0f, 0.9375f, owner)).add(assetStep((byte)2, (short)1786, 1, 14, 500.0f, 0.234375f, owner)).add(assetStep((byte)2, (short)1473, 2, 14, 0.0f, 0.859375f, owner)).use(sprite(620)).add(frameStep(620, 0, 9, 8, 0.5f)), frameStep(620, 1, 9, 8, 0.5f)).add(waitStep(0.4f)).add(visibilityStep(14, 0)).end().begin().end();
        this.sequence.attachTo(GameLoadTask.stage);
        GameLoadTask.register(this.sequence);
        return this;
    }
}
