/*
 * Builds two animation timelines for its owner, one in second and one in build. Each is a chain of
 * LayerBuilder steps (fades, zooms, tints, sounds, moves and sprite steps) grouped by open and
 * close calls. Both methods store the finished builder in the inherited timeline field, attach it
 * to GameLoadTask.root, submit it, and return this. Each sprite sheet is loaded with loadSprite
 * before any showSprite step that uses the same id: 308 in second, 309 in build.
 */
package app.game;

public final class StageBuilderA extends Effect {
    public StageBuilderA(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect second() {
        LayerBuilder n9combined;

        // The fade(4, 0, 0.0f, 0.8125f, 0.025f) opening this chain is mirrored by fade(4, 0,
        // 0.8125f, 0.0f, 0.025f) near the end, with the same first two arguments and the range
        // reversed.
        n9combined = LayerBuilder.create()
            .open()
            .add(fade(4, 0, 0.0f, 0.8125f, 0.025f))
            .add(zoom(0, 0.4f))
            .close()
            .open()
            .add(tint(14, 0.25f, 0.0f, 0.8125f, Config.toGdxColor(0)))
            .add(playSound((byte) 2, (short) 1407, 1, 14, 0.0f, 0.9375f, soundSource))
            .add(playSound((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, soundSource))
            .add(move(1, 0, 0.0f, 960.0f))
            .add(move(1, 1, 0.0f, 960.0f))
            .run(loadSprite(308));

        // NodeOps.combine returns a new builder, so each result must be reassigned to combined;
        // dropping a reassignment would lose that step from the timeline.
        LayerBuilder combined = NodeOps.combine(n9combined, showSprite(308, 0, 9, 8, 0.5f));
        // Each tint below is paired with its reverse: color 0 goes 0.0 to 0.8125 in the second
        // group and back here, then color 32767 goes up and back down.
        combined = NodeOps.combine(combined, tint(14, 0.25f, 0.8125f, 0.0f, Config.toGdxColor(0)));
        combined = combined.add(tint(14, 0.25f, 0.0f, 0.8125f, Config.toGdxColor(32767)));
        combined = combined.add(playSound((byte) 2, (short) 1358, 1, 14, 0.0f, 0.9375f, soundSource));
        combined = NodeOps.combine(combined, playSound((byte) 2, (short) 1358, 2, 14, 500.0f, 0.46875f, soundSource));
        combined = combined.add(tint(14, 0.25f, 0.8125f, 0.0f, Config.toGdxColor(32767)));
        combined = combined.add(fade(4, 0, 0.8125f, 0.0f, 0.025f));
        combined = combined.add(rest(0.4f));
        combined = combined.close();
        // An empty open and close pair is appended after the last group, just as build does before
        // storing its timeline.
        combined = combined.open().close();

        LayerBuilder finalBuilder = combined;
        
        // timeline is assigned before submit reads it, so the submitted builder is the same one
        // attached to the root.
        timeline = finalBuilder;

        // register the timeline with the shared root and queue it
        finalBuilder.attachTo(GameLoadTask.root);
        GameLoadTask.submit(timeline);
        return this;
    }

    @Override
    public final Effect build() {
        // Starts from TrackTemplates.baseTemplate(0.6f) instead of LayerBuilder.create, then runs
        // hold(30) and setVisible(2, true) before the first fade.
        LayerBuilder n90 = TrackTemplates.baseTemplate(0.6f)
                .run(hold(30))
                .run(setVisible(2, true))
                .add(fade(4, 0, 0.0f, 1.0f, 0.025f))
                .add(setPose(14, 3))
                .close()
                .open()
                .add(fade(3, 0, 1.0f, 0.0f, 0.05f))
                .add(playSound((byte) 2, (short) 1505, 1, 14, 166.66667f, 0.9375f, soundSource))
                .add(playSound((byte) 2, (short) 1510, 2, 2, 166.66667f, 0.9375f, soundSource))
                .add(playSound((byte) 2, (short) 1376, 2, 2, 1333.3334f, 0.0f, soundSource))
                .add(move(2, 1, 800.0f, 480.0f))
                .add(playSound((byte) 2, (short) 1537, 1, 16, 750.0f, 0.546875f, soundSource))
                .add(playSound((byte) 2, (short) 1424, 2, 16, 750.0f, 0.9921875f, soundSource))
                .run(loadSprite(309))
                .run(setVisible(0, false))
                .run(setVisible(1, false))
                .add(flash(4, 30, 0, 1.44f))
                .add(showSprite(309, 2, 9, 11, 0.5f))
                .add(showSprite(309, 4, 9, 11, 0.5f))
                .add(showSprite(309, 5, 9, 8, 0.5f));
        // ColorBlend.blend joins sprite 309 index 1 to the chain with 0.4f; like NodeOps.combine,
        // it returns the builder that the following steps extend.
        LayerBuilder f2 = ColorBlend.blend(n90, showSprite(309, 1, 9, 8, 0.5f), 0.4f);
        LayerBuilder f3 = f2.add(zoom(1, 0.4f));
        LayerBuilder f4 = f3.close();
        // close is called twice in a row before parallel and pause(0.6f); the pause repeats the
        // 0.6 passed to baseTemplate.
        LayerBuilder f5 = f4.close();
        LayerBuilder f6 = f5.parallel();
        LayerBuilder f7 = f6.pause(0.6f);
        LayerBuilder f8 = f7.open();
        LayerBuilder f9 = f8.add(showSprite(309, 0, 11, 8, 0.5f));
        // setState(16, 1) is reset by setState(16, 0) near the end, just as setPose(14, 3) is
        // followed later by setPose(14, 4).
        LayerBuilder f10 = f9.add(setState(16, 1));
        LayerBuilder finalNode = f10.add(spawnParticles(16, 2, 1, 0.032f, 0.064f, 0.19995117f, -0.19995117f));

        LayerBuilder secondChainStart = NodeOps.combine(finalNode, fade(3, 0, 0.0f, 1.0f, 0.025f));
        LayerBuilder chainWithLeftHalf = secondChainStart.run(setVisible(0, true));
        LayerBuilder chainWithRightHalf = chainWithLeftHalf.run(setVisible(1, true));
        LayerBuilder chainWithTint = chainWithRightHalf.add(fade(2, 0, 1.0f, 0.0f, 0.025f));
        LayerBuilder tintedChain = chainWithTint.add(setPose(14, 4));
        LayerBuilder tintedChain2 = tintedChain.add(setState(16, 0));
        LayerBuilder combined = tintedChain2.add(rest(0.4f));
        combined = combined.close();
        // The empty open and close pair matches the ending of second, and the result is stored,
        // attached and submitted in the same order.
        combined = combined.open().close();

        timeline = combined;
        combined.attachTo(GameLoadTask.root);
        GameLoadTask.submit(timeline);
        return this;
    }
}
