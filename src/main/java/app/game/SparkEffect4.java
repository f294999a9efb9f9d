/*
 * Builds a two-part effect sequence. First a tween from 0 to 0.75 runs with a fade. Then six cues
 * of sound 1461 play, their last value falling from 0.625 to 0.039, before effect 460 is run and
 * attached. After that a tween back to 0 and a fade out follow. The sequence is attached to the
 * root node and scheduled as soon as build runs.
 */
package app.game;

public final class SparkEffect4 extends Effect {
    public SparkEffect4(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The tweens mirror each other, going 0 to 0.75 and then 0.75 to 0, so changing one
        // endpoint also means changing the other.
        sequence = NodeOps.combine(LayerBuilder.create()
                        .beginGroup()
                        .add(tween(4, 0, 0.0F, 0.75F, 0.1F))
                        .add(fade(0, 0.4F))
                        .endGroup()
                        .beginGroup()
                        .add(soundCue((byte) 2, (short) 1461, 1, 14, 0.0F, 0.625F, soundSource))
                        .add(soundCue((byte) 2, (short) 1461, 2, 14, 83.333336F, 0.3125F, soundSource))
                        .add(soundCue((byte) 2, (short) 1461, 2, 14, 583.3333F, 0.234375F, soundSource))
                        .add(soundCue((byte) 2, (short) 1461, 1, 14, 666.6667F, 0.1171875F, soundSource))
                        .add(soundCue((byte) 2, (short) 1461, 1, 14, 1050.0F, 0.078125F, soundSource))
                        .add(soundCue((byte) 2, (short) 1461, 2, 14, 1133.3334F, 0.0390625F, soundSource))
                        .then(effectAction(460)),
                effectAttach(460, 0, 9, 8, 0.5F))
                .add(tween(4, 0, 0.75F, 0.0F, 0.1F))
                .add(fadeOut(0.4F))
                .endGroup()
                .beginGroup()
                .endGroup();
        sequence.attachTo(GameLoadTask.rootNode);
        GameLoadTask.schedule(sequence);
        return this;
    }
}
