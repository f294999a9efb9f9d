/*
 * Builds one timeline around sprite sheet 595. The first group fades, loads the sheet, zooms and
 * sets flag 18. The second schedules seven sounds and sprite steps. Then a parallel section with a
 * pause, two tints and a closing fade follows. The builder is finished with Combiner.combine and
 * no trailing open and close pair. It is then stored in timeline, attached to GameLoadTask.root
 * and submitted.
 */
package app.game;

public final class StageBuilderD extends Effect {
    public StageBuilderD(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        LayerBuilder n90 = LayerBuilder.create()
            .open()
            .add(fade(4, 0, 0.0f, 0.8125f, 0.075f))
            .run(loadSprite(595))
            .add(zoom(0, 0.4f))
            .run(setFlag(18, true))
            .close()
            .open()
            .add(playSound((byte) 2, (short) 1440, 2, 14, 0.0f, 0.9375f, soundSource))
            .add(playSound((byte) 2, (short) 1488, 2, 14, 1000.0f, 0.9375f, soundSource))
            .add(playSound((byte) 2, (short) 1488, 2, 14, 1333.3334f, 0.9375f, soundSource))
            .add(playSound((byte) 2, (short) 1449, 1, 14, 666.6667f, 0.9375f, soundSource))
            .add(playSound((byte) 2, (short) 1945, 0, 14, 1000.0f, 0.78125f, soundSource))
            .add(playSound((byte) 2, (short) 1521, 1, 16, 2083.3333f, 0.78125f, soundSource))
            .add(playSound((byte) 2, (short) 1549, 2, 16, 2333.3333f, 0.78125f, soundSource))
            .add(showSprite(595, 1, 9, 8, 0.5f))
            .add(showSpriteAt(595, 2, 9, 11, 0.5f, 0.0f));

        // ColorBlend.blend adds sprite index 3 with 1.8f, and zoom(1, 0.2f) follows within the
        // same group.
        LayerBuilder f1 = ColorBlend.blend(n90, showSprite(595, 3, 9, 8, 0.5f), 1.8f).add(zoom(1, 0.2f));
        
        // close is called twice before parallel and pause(1.88f), and a new group is opened for
        // the two showSprite steps after it.
        LayerBuilder f2 = f1.close().close()
                .parallel()
                .pause(1.88f)
                .open();

        LayerBuilder f3 = f2
                .add(showSprite(595, 0, 11, 8, 0.5f))
                .add(showSprite(595, 4, 11, 8, 0.5f));

        // The two tints with color 32767 form a pair, from 0.0 to 0.8125 and back, each with 0.75
        // as its second argument.
        LayerBuilder f5 = NodeOps.combine(
                        f3,
                        tint(16, 0.75f, 0.0f, 0.8125f, Config.toGdxColor(32767)))
                .add(tint(16, 0.75f, 0.8125f, 0.0f, Config.toGdxColor(32767)))
                .add(rest(0.25f));

        LayerBuilder f6 = f5.run(setFlag(18, false));

        // The closing fade from 0.8125 to 0.0 mirrors the opening fade(4, 0, 0.0f, 0.8125f,
        // 0.075f) and is combined by Combiner rather than NodeOps.
        LayerBuilder f8 = Combiner.combine(f6, fade(4, 0, 0.8125f, 0.0f, 0.075f));
        timeline = f8;        
        
        f8.attachTo(GameLoadTask.root);
        GameLoadTask.submit(timeline);
        return this;
    }
}
