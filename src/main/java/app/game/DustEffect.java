/*
 * Builds and starts a timed effect sequence. Three cues of sounds 1459, 1475 and 1484 play at
 * offsets 0 and 666.67, with two animation steps, then effect 563 with a radial burst blended at
 * 0.6. After that come a fade, an attachment of effect 563, layer state 16 set on, and a shake at
 * 0.76 speed, then a fade out and layer state 16 set off. The sequence is attached to the root
 * node and scheduled as soon as build runs.
 */
package app.game;

public final class DustEffect extends Effect {
    public DustEffect(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Layer state 16 is set to 1 before the shake and back to 0 after it, so the two
        // setLayerState calls must stay paired.
        sequence = MathUtils.blendAll(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F)
                        .add(soundCue((byte) 2, (short) 1459, 1, 16, 0.0F, 0.625F, soundSource))
                        .add(soundCue((byte) 2, (short) 1475, 2, 16, 666.6667F, 0.625F, soundSource))
                        .add(soundCue((byte) 2, (short) 1484, 1, 16, 666.6667F, 0.9921875F, soundSource))
                        .add(animation(1, 0, 656.0F, 640.0F))
                        .add(animation(1, 1, 640.0F, 800.0F))
                        .then(effectAction(563)), effectBurst(563, 1, 9, 11, 0.5F, 360.0F), 0.6F)
                        .add(fade(1, 0.4F))
                        .add(effectAttach(563, 0, 11, 8, 0.25F))
                        .add(setLayerState(16, 1))
                        .endGroup()
                        .endGroup()
                        .outer()
                        .speed(0.76F)
                        .beginGroup(),
                shake(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
                .add(fadeOut(0.4F))
                .add(setLayerState(16, 0))
                .endGroup()
                .beginGroup()
                .endGroup();
        sequence.attachTo(GameLoadTask.rootNode);
        GameLoadTask.schedule(sequence);
        return this;
    }
}
