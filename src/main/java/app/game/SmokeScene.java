/*
 * Builds a staged effect tree for a subject and hands it over. build assembles the whole chain in
 * one expression, stores it in tree, binds it to subject.anchor and registers it through
 * addEffect. The chain opens by setting toggle 18, a cue, visibility channels and ramps. It then
 * runs then/delay steps from 0.42 to 2.16 and closes with a group that sets that toggle and those
 * visibilities to the opposite values, followed by an empty group. The only field build writes is
 * the inherited tree.
 */
package app.game;

/**
 * {@link Effect} that assembles a fixed, timed layer tree for its subject.
 */
public final class SmokeScene extends Effect
{
    /**
     * Nothing is built here; build later reads the subject's anchor and registers the tree with
     * it.
     */
    public SmokeScene(final Context4 subject)
    {
        super(subject);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Builds the layer tree, stores it, binds it to the subject's anchor and
     * registers it with the subject.</p>
     */
    @Override
    public final Effect build()
    {
        // Read the chain from the innermost call outward: six mixWithGain calls each take the
        // chain so far, one part and a float (0.06, 0.22, 0.74, 1.06, 1.38, then 0.32 outermost).
        // After the opening, then-steps follow at delays 0.42 and 1.44, then twelve steps from 1.5
        // to 2.16 swapping frame(14, 3) and frame(14, 4). layer(16, 1) set at 0.42 is matched by
        // layer(16, 0) at 1.44, and resource(412) is attached before its resourcePart calls. The
        // closing group sets toggle 18 to false, visibility 0 and 1 to true and visibility 2 to
        // false.
        final LayerBuilder built = AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(
                AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(
                LayerBuilder.create().begin().delay(0.6F).attach(toggle(18, true)).end()
                        .begin().attach(cue(29)).attach(visibility(2, true)),
                ramp(4, 0, 0.0F, 0.8125F, 0.025F))
                .attach(visibility(1, false))
                .attach(visibility(0, false))
                .add(ramp(3, 0, 0.8125F, 0.0F, 0.025F))
                .add(timed(4, 36, 0, 3.2F))
                .add(sprite((byte) 2, (short) 1818, 1, 14, 0.0F, 0.703125F, spriteSheet))
                .add(sprite((byte) 2, (short) 1376, 1, 14, 2333.3333F, 0.0F, spriteSheet))
                .add(offset(1, 0, 0.0F, 2240.0F))
                .add(offset(1, 1, 1600.0F, 640.0F))
                .add(sprite((byte) 2, (short) 1817, 3, 14, 250.0F, 0.9921875F, spriteSheet))
                .add(sprite((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.9375F, spriteSheet))
                .add(sprite((byte) 2, (short) 1420, 2, 16, 1000.0F, 0.9375F, spriteSheet))
                .add(sprite((byte) 2, (short) 1420, 2, 16, 1416.6666F, 0.9375F, spriteSheet))
                .attach(resource(412)),
                oscillation(14, 1, 0, 0.0F, 0.096F, 0.100097656F, 1.0F), 0.06F),
                motion(14, 2, 2, 0.0F, 0.032F, 0.39990234F, 0.0F), 0.22F)
                .add(resourcePart(412, 3, 0, 0, 0.0F))
                .add(motion(14, 1, 0, 0.0F, 0.32F, 0.0F, 10.0F))
                .add(resourcePart(412, 2, 9, 8, 0.4F))
                .delay(0.6F)
                .end()
                .end()
                .then()
                .delay(0.42F)
                .begin()
                .add(frame(14, 3))
                .add(oscillation(14, 1, 0, 0.0F, 0.096F, 1.0F, 1.0F))
                .add(resourcePart(412, 0, 11, 8, 0.4F))
                .add(resourcePart(412, 1, 11, 8, 0.4F))
                .add(layer(16, 1))
                .add(oscillation(16, 2, 1, 0.0F, 0.048F, -0.30004883F, 0.30004883F)),
                motion(16, 1, 0, 0.0F, 0.032F, 0.5F, 0.0F), 0.74F)
                .add(resourcePart(412, 3, 0, 0, 0.0F))
                .add(resourcePart(412, 0, 11, 8, 0.4F))
                .add(resourcePart(412, 1, 11, 8, 0.4F))
                .add(oscillation(16, 2, 1, 0.0F, 0.048F, -0.30004883F, 0.30004883F)),
                motion(16, 1, 0, 0.0F, 0.032F, 0.5F, 0.0F), 1.06F)
                .add(resourcePart(412, 3, 0, 0, 0.0F))
                .add(resourcePart(412, 0, 11, 8, 0.4F))
                .add(resourcePart(412, 1, 11, 8, 0.4F))
                .add(motion(16, 1, 0, 0.0F, 0.032F, 0.5F, 0.0F))
                .add(oscillation(16, 2, 1, 0.0F, 0.048F, -0.30004883F, 0.30004883F)),
                motion(14, 5, 0, 0.0F, 0.32F, 0.0F, 0.0F), 1.38F)
                .add(frame(14, 4))
                .end()
                .end()
                .then()
                .delay(1.44F)
                .begin()
                .add(layer(16, 0))
                .add(motion(16, 1, 0, 0.0F, 0.096F, -1.5F, 0.0F))
                .add(frame(14, 4))
                .end()
                .end()
                .then()
                // alternating frames every 0.06 s
                .delay(1.5F)
                .begin()
                .add(frame(14, 3))
                .end()
                .end()
                .then()
                .delay(1.56F)
                .begin()
                .add(frame(14, 4))
                .end()
                .end()
                .then()
                .delay(1.62F)
                .begin()
                .add(frame(14, 3))
                .end()
                .end()
                .then()
                .delay(1.68F)
                .begin()
                .add(frame(14, 4))
                .end()
                .end()
                .then()
                .delay(1.74F)
                .begin()
                .add(frame(14, 3))
                .end()
                .end()
                .then()
                .delay(1.8F)
                .begin()
                .add(frame(14, 4))
                .end()
                .end()
                .then()
                .delay(1.86F)
                .begin()
                .add(frame(14, 3))
                .end()
                .end()
                .then()
                .delay(1.92F)
                .begin()
                .add(frame(14, 4))
                .end()
                .end()
                .then()
                .delay(1.98F)
                .begin()
                .add(frame(14, 3))
                .end()
                .end()
                .then()
                .delay(2.04F)
                .begin()
                .add(frame(14, 4))
                .end()
                .end()
                .then()
                .delay(2.1F)
                .begin()
                .add(frame(14, 3))
                .end()
                .end()
                .then()
                .delay(2.16F)
                .begin()
                .add(frame(14, 4))
                .end()
                .end()
                .end()
                .begin(),
                ramp(3, 0, 0.0F, 1.0F, 0.05F), 0.32F)
                .add(ramp(2, 0, 1.0F, 0.0F, 0.025F))
                .attach(visibility(0, true))
                .attach(visibility(1, true))
                .attach(visibility(2, false))
                .delay(0.6F)
                .attach(toggle(18, false))
                .end()
                .end()
                .end()
                .begin()
                .end();
        // This assignment must stay ahead of addEffect, which is passed the field rather than the
        // local; otherwise the subject would get the old tree value.
        this.tree = built;
        // Binding happens before addEffect, so the tree the subject receives is already tied to
        // its anchor.
        built.bind(subject.anchor);
        // addEffect is handed the stored field; after it, build changes no more state.
        subject.addEffect(this.tree);
        // Returning this lets callers chain on the effect; each further build call creates and
        // registers another tree.
        return this;
    }
}
