/*
 * Builds a two-group scripted sequence of fade, sprite, color, layer, motion, size and switch
 * steps, stores it in actions, attaches it to the loading task's root and starts it.
 */
package app.game;

public final class MenuScene extends Effect
{
    public MenuScene(final Context4 context4) {
        super(context4);
    }
    
    @Override
    public final Effect build() {
        // The first group ends with switchStep(16, 1) after two 0.6 pauses; the second recolours,
        // reverts with switchStep(16, 0) and ends on a 0.25 wait.
        final LayerBuilder sequence = LayerBuilder.create().begin().add(this.fadeStep(1, 0.5f)).add(this.spriteStep((byte)2, (short)1534, 2, 14, 0.0f, 0.625f, D)).then(this.assetStep(1008)).add(this.colorStep(16, 0.25f, 0.0f, 0.75f, Config.toGdxColor(31))).pause(0.6f).add(this.layerStep(1008, 0, 11, 8, 0.5f)).add(this.layerStep(1008, 1, 11, 8, 0.5f)).add(this.layerStep(1008, 2, 11, 8, 0.5f)).add(this.motionStep(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0.0f)).add(this.sizeStep(1, 1, 320.0f, 480.0f)).pause(0.6f).add(this.switchStep(16, 1)).end().begin().add(this.colorStep(16, 0.25f, 0.625f, 0.0f, Config.toGdxColor(31))).add(this.switchStep(16, 0)).add(this.waitStep(0.25f)).end();
        actions = sequence;
        sequence.attach(GameLoadTask.root);
        // Started through the actions field, which holds the same sequence attached just above.
        GameLoadTask.start(actions);
        return this;
    }
}
