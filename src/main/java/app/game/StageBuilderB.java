/*
 * Builds one timeline for its owner. A group with a zoom, four sounds, two moves and setState(14,
 * 1) is combined with a particle burst, followed by setState(14, 0) and a 0.6 pause. The finished
 * builder becomes timeline, is attached to GameLoadTask.root and submitted, and build returns
 * this.
 */
package app.game;

public final class StageBuilderB extends Effect {
    public StageBuilderB(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        LayerBuilder blend = LayerBuilder.create()
                .open()
                .add(zoom(0, 0.6f))
                .add(playSound((byte) 2, (short) 1417, 1, 16, 0.0f, 0.9375f, soundSource))
                .add(playSound((byte) 2, (short) 1418, 2, 16, 0.0f, 0.859375f, soundSource))
                .add(playSound((byte) 2, (short) 1376, 1, 16, 1833.3334f, 0.0f, soundSource))
                .add(playSound((byte) 2, (short) 1376, 2, 16, 1833.3334f, 0.0f, soundSource))
                .add(move(1, 1, 960.0f, 800.0f))
                .add(move(2, 1, 960.0f, 800.0f))
                .add(setState(14, 1));
        LayerBuilder combined = NodeOps.combine(blend, spawnParticleBurst(16, 2, 12, 0.032f, 0.016f, 0.30004883f, 0.30004883f));
        // setState(14, 0) comes after the burst is combined, reversing the setState(14, 1) that
        // ends the first group.
        combined = combined.add(setState(14, 0));
        combined = combined.pause(0.6f);

        // The last group is closed, and an empty open and close pair is added before the builder
        // is stored.
        LayerBuilder finalBuilder = combined.close()
                .open()
                .close();
        
        timeline = finalBuilder;

        finalBuilder.attachTo(GameLoadTask.root);
        GameLoadTask.submit(timeline);
        return this;
    }
}
