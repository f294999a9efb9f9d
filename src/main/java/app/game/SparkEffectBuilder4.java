/*
 * Builds and starts an effect timeline. After a pause, showUnit(2, true) runs with a fade and a
 * shake, and showUnit is then called with false for units 0 and 1. A fade, a scale, three sounds
 * and frames 0 to 3 of sprite 636 follow. A fade is combined in, showUnit(true) is called for
 * units 0 and 1, and a fade and a hold finish. build() stores the result in timeline, sets the
 * GameLoadTask listener, starts it with GameLoadTask.play and returns this.
 */
package app.game;

public final class SparkEffectBuilder4 extends Effect {

    public SparkEffectBuilder4(final Context4 player) {
        super(player);
    }

    @Override
    public final Effect build() {
        // The inner combine adds sprite frame 3 to the builder ending with frames 0 to 2, and the
        // outer combine adds a fade. The chain calls after the outer combine continue on the
        // combined builder.
        LayerBuilder root = NodeOps.combine(
                NodeOps.combine(
                        LayerBuilder.create()
                                .beginGroup()
                                .chain(pause(37))
                                .chain(showUnit(2, true))
                                .append(fade(4, 0, 0.0f, 0.9375f, 0.025f))
                                .append(shake(0, 0.4f))
                                .endGroup()
                                .beginGroup()
                                .chain(showUnit(0, false))
                                .chain(showUnit(1, false))
                                .endGroup()
                                .beginGroup()
                                .append(fade(4, 0, 0.9375f, 0.0f, 0.025f))
                                .append(scale(4, 0, 2, 1.28f))
                                .chain(preload(636))
                                .append(sound((byte) 2, (short) 1471, 1, 14, 0.0f, 0.8984375f, target))
                                .append(sound((byte) 2, (short) 1358, 2, 14, 166.66667f, 0.8984375f, target))
                                .append(sound((byte) 2, (short) 1358, 2, 14, 500.0f, 0.46875f, target))
                                .append(sprite(636, 0, 9, 8, 0.0f))
                                .append(sprite(636, 1, 9, 8, 0.0f))
                                .append(sprite(636, 2, 9, 8, 0.07501221f)),
                        sprite(636, 3, 9, 8, 0.25f)),
                fade(4, 0, 0.0f, 0.9375f, 0.025f))
                .chain(showUnit(0, true))
                .chain(showUnit(1, true))
                .endGroup()
                .beginGroup()
                .append(fade(4, 0, 0.9375f, 0.0f, 0.025f))
                .append(hold(0.4f))
                .endGroup()
                .beginGroup()
                .endGroup();

        this.timeline = root;
        this.timeline.setListener(GameLoadTask.listener);
        GameLoadTask.play(this.timeline);
        return this;
    }
}
