/*
 * Builds a sequence that plays sound 1920 on channels 1 and 2 at offsets 0 and 750, then runs the
 * pumpkin treat spawn script. The sequence is attached to the root node and scheduled at once.
 * isLockedOut always returns false.
 */
package app.game;

public final class PumpkinTreatEffect extends Effect {
    public PumpkinTreatEffect(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        sequence = LayerBuilder.create()
                .beginGroup()
                .add(soundCue((byte) 2, (short) 1920, 1, 14, 0.0F, 0.25F, soundSource))
                .add(soundCue((byte) 2, (short) 1920, 2, 14, 750.0F, 0.25F, soundSource))
                .then(scriptAction("spawn_pumpkids_treat"))
                .endGroup();
        sequence.attachTo(GameLoadTask.rootNode);
        GameLoadTask.schedule(sequence);
        return this;
    }

    @Override
    public final boolean isLockedOut(boolean enabled) {
        return false;
    }
}
