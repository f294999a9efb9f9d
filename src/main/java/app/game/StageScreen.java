/*
 * A sprite layer holding one animated effect whose frame is set by palette messages. The effect is
 * built from the shared offsets and flags, and its model is added as a sprite. It advances on each
 * update before the layer updates, and disposal detaches any model from the primary unit's events.
 */
package app.game;

public final class StageScreen extends SpriteLayer {
    public AnimatedActor effect;
    public static final float[] offsets = {7.5f, 4.5f, 0, -10.0f};
    public static final byte[] flags = { 0, 0 };

    public StageScreen (BoardLayout toAddTo) {
        super(toAddTo);
        final AnimatedActor animatedActor = new AnimatedActor(this, 0, offsets, flags, 0, false);
        this.effect = animatedActor;
        this.addSprite(animatedActor.model);
    }

    @Override
    public final void applyPalette (short[] palette) {
        if (palette.length < 1) {
            return;
        }
        if (palette[0] != 402) {
            return;
        }
        if (palette.length < 2) {
            return;
        }
        // Only palettes whose first value is 402 and that have a second value get here; for
        // example, {402, 0} calls setFrame(1) and then stores 0 in frame.
        this.effect.setFrame(palette[1] == 0 ? 1 : 0);
        this.effect.frame = palette[1];
    }

    @Override
    public final void update (float delta) {
        this.effect.updateFrame();
        super.update(delta);
    }

    @Override
    public final void dispose () {
        super.dispose();
        if (Game2.unitRegistry == null) {
            return;
        }
        ActiveEntry primary = Game2.unitRegistry.primary;
        if (primary == null) {
            return;
        }
        Renderer2 events = primary.getEvents();
        events.attachModel(null, false, Vector3.Zero);
    }
}
