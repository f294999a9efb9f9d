/*
 * build assembles four layer groups: two lookups at alpha 0.6, a mix of sparkles and spark
 * effects, an alpha-only group and an empty one. It then sets the default blend mode, registers
 * the result with GameLoadTask, and returns itself.
 */
package app.game;

public final class ScriptBuilder extends Effect {

    public ScriptBuilder(Context4 menu) {
        super(menu);
    }

    @Override
    public final Effect build() {
        // EG is replaced on each call, so every build registers a new layer.
        EG = LayerBuilder.create()
                .group()
                    .add(lookup(440))
                    .add(lookup(441))
                    .setAlpha(0.6F)
                .end()
                .group()
                    .append(sparkle(440, 0, 9, 8, 0.4F))
                    .append(sparkEffect((byte)2, (short)1812, 1, 14, 1000.0F, 0.78125F, sparkRegion))
                    .append(sparkEffect((byte)2, (short)1813, 2, 14, 1166.6666F, 0.78125F, sparkRegion))
                    .append(sparkle(440, 2, 9, 8, 0.4F))
                    .append(sparkle(441, 1, 9, 8, 0.4F))
                .end()
                .group()
                    .setAlpha(0.6F)
                .end()
                .group()
                .end();
        EG.setBlendMode(GameLoadTask.DEFAULT_MODE);
        GameLoadTask.addLayer(EG);
        return this;
    }
}
