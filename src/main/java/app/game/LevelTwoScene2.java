/*
 * Builds an effect on a base track template that fades in to 0.625, plays paired sound cues and
 * shows four frames of asset 341, then fades out and pauses. It is attached to the host root and
 * registered.
 */
package app.game;

public final class LevelTwoScene2 extends Effect {

    public LevelTwoScene2(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The three cue pairs fall at 333/416, 666/750 and 1000/1083, each pair followed by a
        // shift at 320, 640 and 960.
        region = NodeOps.combine(ColorBlend.blend(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F), fade(2, 0, 0.0F, 0.625F, 0.1F), 0.4F).with(asset(341)).then(cue((byte)2, (short)1436, 1, 14, 333.33334F, 0.8984375F, mixer)).then(cue((byte)2, (short)1441, 2, 14, 416.66666F, 0.9921875F, mixer)).then(shift(1, 1, 320.0F, 320.0F)).then(cue((byte)2, (short)1436, 1, 14, 666.6667F, 0.8984375F, mixer)).then(cue((byte)2, (short)1441, 2, 14, 750.0F, 0.9375F, mixer)).then(shift(1, 1, 640.0F, 320.0F)).then(cue((byte)2, (short)1436, 1, 14, 1000.0F, 0.8984375F, mixer)).then(cue((byte)2, (short)1441, 2, 14, 1083.3334F, 0.9375F, mixer)).then(shift(1, 1, 960.0F, 320.0F))
            , frame(341, 0, 9, 8, 0.4F), 0.64F).then(frame(341, 1, 9, 8, 0.4F)).then(frame(341, 2, 9, 8, 0.4F)), frame(341, 3, 9, 8, 0.4F)).then(fade(2, 0, 0.625F, 0.0F, 0.1F)).close().open().pause(0.6F).close().open().close();
        region.attachTo(host.root);
        host.register(region);
        return this;
    }
}
