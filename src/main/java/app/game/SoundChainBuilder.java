/*
 * Builds a timed effect chain for the source context, attaches it to GameLoadTask's stage, starts
 * it and returns itself.
 */
package app.game;

public final class SoundChainBuilder extends Effect {
    public SoundChainBuilder(Context4 c4) {
        super(c4);
    }

    @Override
    public final Effect build() {
        // The first group plays sounds 1535 and 1410 and adds two timing steps. It then steps
        // sound 1733 eight times, alternating the third argument between 1 and 2 while the fifth
        // rises from 833.3333 to 1650 and the sixth falls from 0.9921875 to 0.234375. After that
        // it toggles 18 on, waits, runs effect 702 with four parameter steps and sets layer 14 to
        // 1. The second group pauses, sets layer 14 to 0 and toggles 18 off, and the third group
        // is empty.
        this.chain = LayerBuilder.create().beginGroup().add(this.soundStep((byte) 2, (short) 1535, 1, 14, 0.0f, 0.3125f, this.source)).add(this.soundStep((byte) 2, (short) 1410, 2, 14, 0.0f, 0.9921875f, this.source)).add(this.timingStep(2, 0, 0.0f, 480.0f)).add(this.timingStep(2, 1, 320.0f, 160.0f)).add(this.soundStep((byte) 2, (short) 1733, 1, 14, 833.3333f, 0.9921875f, this.source)).add(this.soundStep((byte) 2, (short) 1733, 2, 14, 1033.3334f, 0.9921875f, this.source)).add(this.soundStep((byte) 2, (short) 1733, 1, 14, 1166.6666f, 0.78125f, this.source)).add(this.soundStep((byte) 2, (short) 1733, 2, 14, 1300.0f, 0.703125f, this.source)).add(this.soundStep((byte) 2, (short) 1733, 1, 14, 1400.0f, 0.46875f, this.source)).add(this.soundStep((byte) 2, (short) 1733, 2, 14, 1483.3334f, 0.390625f, this.source)).add(this.soundStep((byte) 2, (short) 1733, 1, 14, 1566.6666f, 0.3125f, this.source)).add(this.soundStep((byte) 2, (short) 1733, 2, 14, 1650.0f, 0.234375f, this.source)).then(this.toggleStep(18, true)).add(this.waitStep(0, 0.4f)).then(this.effectStep(702)).add(this.effectParamStep(702, 0, 9, 8, 0.5f)).add(this.effectParamStep(702, 3, 9, 8, 0.5f)).add(this.effectParamStep(702, 1, 9, 8, 0.5f)).add(this.effectParamStep(702, 2, 9, 8, 0.125f)).add(this.layerStep(14, 1)).endGroup().beginGroup().add(this.pauseStep(0.4f)).add(this.layerStep(14, 0)).then(this.toggleStep(18, false)).endGroup().beginGroup().endGroup();
        this.chain.attachTo(GameLoadTask.stage);
        GameLoadTask.start(this.chain);
        return this;
    }
}
