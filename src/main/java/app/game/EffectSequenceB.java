/*
 * Builds and starts an effect from asset 210 on TrackTemplates.baseTemplate(0.6f). Sound cues and
 * two move steps join a looping sprite mixed in at gain 0.2. A fade on layer 1, a second sprite
 * loop and a set of flag 16 follow, all blended with a wobble. After a 0.4 delay flag 16 is
 * cleared.
 */
package app.game;

public final class EffectSequenceB extends Effect
{
    public EffectSequenceB(Context4 cell)
    {
        super(cell);
    }

    @Override
    public final Effect build()
    {
        // Cue 1420 is added three times with the fifth argument stepping by about 166.67: 166.67,
        // 333.33, then 500.
        sequence =
         MathUtils.blendAll(
          AudioMixUtil.mixWithGain(
           TrackTemplates.baseTemplate(0.6f)
            .useAsset(assetFor(210))
            .add(
             soundCue((byte) 2, (short) 1445, 1,
              14, 0, 0.8984375f,
              soundBank))
            .add(
             soundCue((byte) 2, (short) 1376, 1,
              14, 833.3333f, 0,
              soundBank))
            .add(moveStep(1, 0,
             0, 640))
            .add(moveStep(1, 1,
             480, 320))
            .add(
             soundCue((byte) 2, (short) 1420, 2,
              16, 166.66667f, 0.859375f,
              soundBank))
            .add(
             soundCue((byte) 2, (short) 1420, 2,
              16, 333.33334f, 0.859375f,
              soundBank))
            .add(
             soundCue((byte) 2, (short) 1420, 2,
              16, 500, 0.859375f,
              soundBank)),
           spriteLoop(210, 1,
            9, 11, 0.5f),
           0.2f)
           .add(
            fadeLayer(1,
             0.4f))
           .add(
            spriteLoop(210, 0,
             11, 11, 0.5f))
           .add(
            setFlag(16,
             1)),
          wobble(16, 2,
           3,
           0.016f, 0.032f, 0.30004883f, -0.19995117f))
         .add(delay(0.4f))
         .add(
          setFlag(16,
           0))
         .endGroup()
         .beginGroup()
         .endGroup();
        // The sequence is attached to GameLoadTask.stage before it is played, as in the sibling
        // effect builders.
        sequence.attachTo(GameLoadTask.stage);
        GameLoadTask.play(sequence);

        return this;
    }
}
