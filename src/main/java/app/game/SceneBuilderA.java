/*
 * Assembles a layered effect tree from two combined chains and shows it through GameLoadTask on
 * the default view.
 */
package app.game;

public final class SceneBuilderA extends Effect {
    public SceneBuilderA(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The inner combine pairs a layer opened at tile index 41 with a row pattern. It then
        // chains band and rect sprites, another row pattern, a shimmer, a point sprite, a text row
        // and a spray, and combines the result with a glow effect. Color stops 0 and 1 are first
        // added with false and, after the combine, again with true. Shimmer is added with true and
        // later with false. Successive row patterns swap their two fractions, 0 and 15/16.
        root = NodeOps.combine(
                NodeOps.combine(
                        LayerBuilder.create().open().add(tileIndex(41)).add(colorStop(2, true)),
                        rowPattern(4, 0, 0f, 15f / 16f, 0.05f)
                ).add(colorStop(0, false))
                        .add(colorStop(1, false))
                        .then(bandSprite((byte) 2, (short) 1884, 1, 2, 0f, 0.546875f, atlas))
                        .then(rectSprite(1, 1, 1280f, 480f))
                        .then(bandSprite((byte) 2, (short) 1455, 2, 2, 0f, 0.78125f, atlas))
                        .then(rowPattern(3, 0, 15f / 16f, 0f, 0.05f))
                        .add(shimmer(18, true))
                        .then(pointSprite(1, 0, -24, 1.28f))
                        .then(textRow(18, 1))
                        .then(sprayEffect(18, 2, 40, 0f, 0.016f, -1f, -1f)),
                glowEffect(18, 2, 1, 0f, 0.96f, 0.5f, 0f)
        ).then(rowPattern(3, 0, 0f, 15f / 16f, 0.05f))
                .then(rowPattern(2, 0, 15f / 16f, 0f, 0.05f))
                .add(colorStop(0, true))
                .add(colorStop(1, true))
                .then(textRow(18, 0))
                .add(shimmer(18, false))
                .close().open().close();
        // Root is bound to the default view before GameLoadTask.show displays it; build returns this
        // so calls can be chained.
        root.bindTo(GameLoadTask.DEFAULT_VIEW);
        GameLoadTask.show(root);
        return this;
    }
}
