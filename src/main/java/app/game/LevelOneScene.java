/*
 * Builds a timed effect from a layer chain that fades in, hides visibility slots 0 and 1 and shows
 * slot 2, plays sound cues with shifts, and shows frames of asset 292. It then tints twice and
 * finally restores the visibility slots and toggles 14 and 16. The result is attached to the
 * host's root and registered with the host.
 */
package app.game;

public final class LevelOneScene extends Effect {

    public LevelOneScene(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Each nested ColorBlend.blend takes the chain built so far, one extra step and a number
        // (1.08, 1.68, 2.28, 2.6). The innermost call is applied first, and the chain then
        // continues after the outermost call. The final steps undo the opening ones: visibility 0
        // and 1 go back to true and 2 to false, and toggles 16 and 14 return to 0.
        region = ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(LayerBuilder.create().open().with(layer(16)).then(fade(2, 0, 0.0F, 1.0F, 0.05F)).then(pulse(0, 0.4F)).next().pause(0.48F).open().then(fade(3, 0, 1.0F, 0.0F, 0.05F)).with(visibility(0, false)).with(visibility(1, false)).with(visibility(2, true)).then(burst(4, 0, 20, 2.24F)).then(cue((byte)2, (short)1407, 1, 14, 0.0F, 0.859375F, mixer)).then(cue((byte)2, (short)1376, 1, 14, 500.0F, 0.0F, mixer)).then(shift(1, 0, 0.0F, 640.0F)).then(shift(1, 1, 0.0F, 640.0F)).then(cue((byte)2, (short)1497, 0, 14, 0.0F, 0.625F, mixer)).then(toggle(14, 1))
            .with(asset(292)).then(frame(292, 1, 9, 8, 0.5F)).then(frame(292, 0, 11, 8, 0.0F)), frame(292, 2, 11, 8, 0.125F), 1.08F).then(toggle(16, 1)).then(pulse(1, 0.4F)).then(cue((byte)2, (short)1407, 2, 16, 0.0F, 0.78125F, mixer)).then(cue((byte)2, (short)1376, 2, 16, 1333.3334F, 0.0F, mixer)).then(cue((byte)2, (short)1475, 0, 16, 0.0F, 0.9921875F, mixer)).then(cue((byte)2, (short)1376, 0, 16, 1333.3334F, 0.0F, mixer)).then(shift(2, 1, 960.0F, 320.0F)).then(shift(0, 1, 960.0F, 320.0F)).then(jitter(16, 2, 6, 0.032F, 0.016F, 0.5F, 0.0F))
            , tint(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(32767)), 1.68F), tint(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(32767)), 2.28F), fade(3, 0, 0.0F, 1.0F, 0.05F), 2.6F).then(fade(2, 0, 1.0F, 0.0F, 0.025F)).with(visibility(0, true)).with(visibility(1, true)).with(visibility(2, false)).then(toggle(16, 0)).then(toggle(14, 0)).then(settle(0.4F)).close().close().close().open().close();
        // build returns this so the caller can chain on the finished effect.
        region.attachTo(host.root);
        host.register(region);
        return this;
    }
}
