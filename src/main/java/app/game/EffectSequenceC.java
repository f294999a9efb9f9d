/*
 * Builds and starts an effect from asset 306 that sets and clears flag 14 rather than 16. The core
 * group fades layer 1, sets flag 14, plays two cues and a sprite track, and mixes in a sprite loop
 * at gain 0.2. Nested blends then add a shake, a second phase and a third sprite loop, and two
 * tints are blended in around the whole.
 */
package app.game;

public final class EffectSequenceC extends Effect
{
    public EffectSequenceC(Context4 cell)
    {
        super(cell);
    }

    @Override
    public final Effect build()
    {
        // Reading inside out, each ColorBlend.blend wraps the previous result with one extra track
        // and a rising value of 0.4, 1.2, then 1.84. The second phase fades layer 0, plays three
        // cues, makes two move steps and loops sprite 0. The two tints share color 0x7fff with
        // their 0 and 0.75 values swapped. After the 0.4 delay flag 14 is cleared.
        sequence =
         MathUtils.blendAll(
          ColorBlend.blend(
           ColorBlend.blend(
            ColorBlend.blend(
             AudioMixUtil.mixWithGain(
              LayerBuilder.create()
               .beginGroup()
               .add(
                fadeLayer(1,
                 0.4f))
               .add(
                setFlag(14, 1))
               .add(
                soundCue((byte) 2, (short) 1466, 1,
                 14, 166.66667f, 0.859375f,
                 soundBank))
               .add(
                soundCue((byte) 2, (short) 1420, 2,
                 16, 333.33334f, 0.859375f,
                 soundBank))
               .useAsset(assetFor(306))
               .add(
                spriteTrack(306, 3, 9,
                 11, 0.5f, 240)),
              spriteLoop(306, 1,
               11, 8, 0.5f),
              0.2f),
             shake(16, 2,
              3,
              0.032f, 0.016f, 0.30004883f, 0),
            0.4f)
            .add(
             fadeLayer(0,
              0.8f))
            .add(
             soundCue((byte) 2, (short) 1504, 2,
              16, 166.66667f, 0.9375f,
              soundBank))
            .add(
             soundCue((byte) 2, (short) 1480, 1,
              16, 333.33334f, 0.9375f,
              soundBank))
            .add(
             soundCue((byte) 2, (short) 1376, 1,
              16, 1666.6666f, 0,
              soundBank))
            .add(moveStep(1, 0,
             320, 480))
            .add(moveStep(1, 1,
             1120, 480))
            .add(
             spriteLoop(306, 0,
              11, 9, 0.5f)),
           spriteLoop(306, 2, 9, 8,
            0.5f),
           1.2f),
          tint(14,
           0.5f, 0,
           0.75f,
           Config.toGdxColor(0x7fff)),
         1.84f),
        tint(14,
         0.5f, 0.75f,
         0,
         Config.toGdxColor(0x7fff)))
         .add(
          delay(0.4f))
         .add(
          setFlag(14, 0))
         .endGroup()
         .beginGroup()
         .endGroup();
        // The sequence is attached to the shared stage first and then played; build returns this,
        // not the sequence.
        sequence.attachTo(GameLoadTask.stage);
        GameLoadTask.play(sequence);

        return this;
    }
}
