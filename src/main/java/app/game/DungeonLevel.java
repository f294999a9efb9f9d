/*
 * Builds a sprite-driven level effect. It shows layer 18, loads sprite 684 and steps through its
 * ten frames alongside repeated sound pairs and channel 16 effects, then hides the layer again.
 * The finished tree is attached under GameLoadTask's root node and registered, and build returns
 * this.
 */
package app.game;

public final class DungeonLevel extends Effect {

    public DungeonLevel(Context4 ctx) {
        super(ctx);
    }

    /** Builds the layer tree for this level, then registers it. */
    @Override
    public Effect build() {
        // Java evaluates the innermost builder first, so loadSprite(684) is called before any
        // spriteFrame(684, ...) call. Its six playSound calls form three pairs of ids 1489 and
        // 1805 at delays 0, 466.67 and 916.67, gaps of about 466.67 and then 450. Each wrapping
        // blend or mixWithGain call takes one frame as its second argument, with a factor rising
        // 0.3, 0.6, 0.9, 1.3, and frame 9 is passed twice. Frames 0 to 5 use 0.25f, frames 6 to 8
        // use 0.125f and frame 9 uses 0.5f. The closing tint swaps the last two floats of the
        // opening one.
        LayerBuilder tree = NodeOps.combine(
                ColorBlend.blend(
                        ColorBlend.blend(
                                ColorBlend.blend(
                                        AudioMixUtil.mixWithGain(
                                                LayerBuilder.create()
                                                        .beginGroup()
                                                        .addStep(setLayerVisible(18, true))
                                                        .addStep(loadSprite(684))
                                                        .add(screenFade(1, 0.25f))
                                                        .add(playSound((byte)2, (short)1489, 1, 16, 0f,      0.9921875f, ResourceEntry))
                                                        .add(playSound((byte)2, (short)1805, 2, 16, 0f,      0.9921875f, ResourceEntry))
                                                        .add(playSound((byte)2, (short)1489, 1, 16, 466.66666f, 0.9921875f, ResourceEntry))
                                                        .add(playSound((byte)2, (short)1805, 2, 16, 466.66666f, 0.9921875f, ResourceEntry))
                                                        .add(playSound((byte)2, (short)1489, 1, 16, 916.6667f, 0.9921875f, ResourceEntry))
                                                        .add(playSound((byte)2, (short)1805, 2, 16, 916.6667f, 0.9921875f, ResourceEntry))
                                                        .add(spriteFrame(684, 4, 11, 8, 0.25f))
                                                        .add(spriteFrame(684, 7, 11, 8, 0.125f)),
                                                spriteFrame(684, 1, 11, 8, 0.25f), 0.3f)
                                                .add(spriteFrame(684, 5, 11, 8, 0.25f))
                                                .add(spriteFrame(684, 8, 11, 8, 0.125f)),
                                        spriteFrame(684, 2, 11, 8, 0.25f), 0.6f)
                                        .add(setChannel(16, 1))
                                        .add(sway(16, 2, 6, 0.016f, 0.032f, 0.30004883f, -0.100097656f))
                                        .add(tint(16, 0.75f, 0.0f, 0.625f, Config.toGdxColor(31)))
                                        .add(spriteFrame(684, 3, 11, 8, 0.25f))
                                        .add(spriteFrame(684, 6, 11, 8, 0.125f)),
                                spriteFrame(684, 0, 11, 8, 0.25f), 0.9f),
                        spriteFrame(684, 9, 11, 8, 0.5f), 1.3f),
                spriteFrame(684, 9, 11, 8, 0.5f))
                .add(tint(16, 0.75f, 0.625f, 0.0f, Config.toGdxColor(31)))
                .add(hold(0.4f))
                .addStep(setLayerVisible(18, false))
                .add(setChannel(16, 0))
                .endGroup() 
                .beginGroup().endGroup();
        // register reads this inherited field, which now holds the finished builder.
        layerTree = tree;
        
        tree.setParent(GameLoadTask.rootNode);
        GameLoadTask.register(layerTree);

        return this;
    }
}
