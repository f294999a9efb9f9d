/*
 * Builds one timeline around sprite sheet 219. It runs a zoom and setState(14, 1), a blended fade,
 * five sounds, three showSprite steps, a particle burst, a reverse fade, setState(14, 0) and a
 * rest. The finished builder becomes timeline, is attached to GameLoadTask.root and submitted, and
 * build returns this.
 */
package app.game;

public final class StageBuilderC extends Effect {
    public StageBuilderC(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        LayerBuilder n90 = LayerBuilder.create()
            .open()
            .add(zoom(0, 0.4f))
            .add(setState(14, 1));

        // fade(4, 32592, 0.0f, 0.75f, 0.05f) here is paired with fade(4, 32592, 0.75f, 0.0f,
        // 0.05f) after the burst: the same first two arguments with the range reversed.
        LayerBuilder f1 = ColorBlend.blend(n90, fade(4, 32592, 0.0f, 0.75f, 0.05f), 0.4f)
            .add(zoom(1, 0.8f))
            .add(playSound((byte) 2, (short) 1450, 1, 14, 0.0f, 0.703125f, soundSource))
            .add(playSound((byte) 2, (short) 1376, 1, 14, 816.6667f, 0.0f, soundSource))
            .add(playSound((byte) 2, (short) 1488, 2, 16, 416.66666f, 0.9375f, soundSource))
            .add(playSound((byte) 2, (short) 1488, 2, 16, 666.6667f, 0.9375f, soundSource))
            .add(playSound((byte) 2, (short) 1516, 1, 16, 416.66666f, 0.78125f, soundSource))
            .run(loadSprite(219))
            .add(showSprite(219, 0, 9, 11, 0.5f))
            .add(showSprite(219, 1, 11, 8, 0.5f));

        // A second ColorBlend.blend, with 0.6f, adds sprite index 2 after indices 0 and 1 were
        // added with add. loadSprite(219) has already run before all three.
        LayerBuilder blend = ColorBlend.blend(
                f1,
                showSprite(219, 2, 11, 8, 0.5f),
                0.6f);

        LayerBuilder chain = NodeOps.combine(blend, spawnParticleBurst(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f));

        LayerBuilder f4 = chain.add(fade(4, 32592, 0.75f, 0.0f, 0.05f));

        // Resets state 14 to 0, reversing the setState(14, 1) in the first group.
        f4 = f4.add(setState(14, 0));

        // The rest, close, and empty open and close pair end the builder the same way
        // StageBuilderB and StageBuilderE end theirs.
        LayerBuilder end = f4.add(rest(0.4f))
            .close()
            .open()
            .close();

        timeline = end;

        end.attachTo(GameLoadTask.root);
		GameLoadTask.submit(timeline);
		return this;
    }
}
