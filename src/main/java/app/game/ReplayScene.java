/*
 * Builds the replay effect tree, binds its root to GameLoadTask.DEFAULT_VIEW, shows it, and
 * returns itself so calls can be chained.
 */
package app.game;

public final class ReplayScene extends Effect {
    public ReplayScene(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The first chain opens with a base template at 0.6, then layers band sprites from two
        // sets at several offsets. It adds a glow, a timing of 400, two stripes and a text row,
        // with a 0.6 scale between its sections. That chain is combined with a spray effect, and a
        // second text row and a final 0.6 scale follow.
        root = NodeOps.combine(
                NodeOps.combine(
                        TrackTemplates.baseTemplate(0.6f).then(bandSprite((byte) 2, (short) 1421, 1, 14, 0f, 0.9375f, atlas)),
                        bandSprite((byte) 2, (short) 1421, 1, 14, 583.3333f, 0.9375f, atlas)
                ).then(bandSprite((byte) 2, (short) 1421, 1, 14, 0f, 0.859375f, atlas))
                        .then(glowEffect(14, 2, 1, 0.016f, 0.048f, 1.0f, 0.0f))
                        .close().open().scale(0.6f).close().open().then(
                        bandSprite((byte) 2, (short) 1420, 2, 16, 0f, 0.9375f, atlas)
                ).then(bandSprite((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.9375f, atlas))
                        .add(timing(400)).then(stripe(400, 0, 11, 8, 0.4f))
                        .then(stripe(400, 1, 11, 8, 0.4f))
                        .then(textRow(16, 1)),
                sprayEffect(16, 2, 1, 0.016f, 0.032f, -0.19995117f, 0.19995117f)
        ).then(textRow(16, 0)).scale(0.6f).close().open().close();

        // The root is bound to the default view before show receives it.
        root.bindTo(GameLoadTask.DEFAULT_VIEW);
        GameLoadTask.show(root);
        return this;
    }
}
