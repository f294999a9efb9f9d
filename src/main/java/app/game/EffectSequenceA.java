/*
 * Builds and starts an effect. A fade on layer 0 and two sprite tracks from asset 223 come with
 * three sound cues and a volume ramp, mixed at gain 0.4. A fade on layer 1 and a set of flag 16
 * follow, and the whole is blended with a shake. build stores the result in sequence, attaches it
 * to the shared stage, plays it and returns this.
 */
package app.game;

public final class EffectSequenceA extends Effect
{
    public EffectSequenceA(Context4 cell)
    {
        super(cell);
    }

    @Override
    public final Effect build()
    {
        // The closing volumeRamp swaps the first ramp's 0 and 0.8125 values, and setFlag(16, 0)
        // reverses setFlag(16, 1), so both run after the 0.25 delay.
        sequence =
         MathUtils.blendAll(
          AudioMixUtil.mixWithGain(
           LayerBuilder.create()
            .beginGroup()
            .add(fadeLayer(0,
             0.4f))
            .endGroup()
            .beginGroup()
            .useAsset(assetFor(223))
            .add(
             spriteTrack(223, 0, 9,
              11, 0.5f, 0))
            .add(
             spriteTrack(223, 1, 9,
              11, 0.5f, 0))
            .add(
             soundCue((byte) 2, (short) 1455, 1,
              14, 0, 0.9375f,
              soundBank))
            .add(
             soundCue((byte) 2, (short) 1450, 2,
              14, 0, 0.15625f,
              soundBank))
            .add(
             soundCue((byte) 2, (short) 1376, 2,
              14, 1500, 0,
              soundBank)),
           volumeRamp(2, 0,
            0, 0.8125f,
            0.075f),
           0.4f)
           .add(
            fadeLayer(1,
             0.25f))
           .add(
            setFlag(16,
             1)),
          shake(16, 2,
           12,
           0.016f, 0.032f, 0.19995117f, 0))
         .add(delay(0.25f))
         .add(
          volumeRamp(2, 0,
           0.8125f, 0,
           0.075f))
         .add(
          setFlag(16,
           0))
         .endGroup()
         .beginGroup()
         .endGroup();
        sequence.attachTo(GameLoadTask.stage);
        GameLoadTask.play(sequence);

        return this;
    }
}
