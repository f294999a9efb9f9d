/*
 * Builds this level's layer tree by nesting NodeOps.combine and AudioMixUtil.mixWithGain around a
 * base template, then attaches it under GameLoadTask's root node and registers it. The chain
 * switches channels 14 and 16 on at the start and off near the end. Fades, tints and motion
 * effects run in between, and an empty group is appended last.
 */
package app.game;

public final class CaveLevel extends Effect {

    public CaveLevel(Context4 ctx) {
        super(ctx);
    }

    /** Builds the layer tree for this level, then registers it. */
    @Override
    public Effect build() {
        
        // Java evaluates the innermost chain first. baseTemplate(0.6f) gets its channel, fade,
        // sound, scroll and wobble steps, is mixed with a channel 14 tint at 0.2f, and is then
        // combined with a second channel 14 tint. The outer layer adds channel 16 sounds, a tint,
        // sway and wobble, loads sprite 262 and is mixed with its frame 0 at 0.44f. The calls come
        // in mirrored pairs: fade(2, 0, 0f, 0.75f, ...) at the start and fade(2, 0, 0.75f, 0.0f,
        // ...) at the end swap their middle values, and so do the two tints on each channel.
        LayerBuilder tree = NodeOps.combine(
                AudioMixUtil.mixWithGain(
                        NodeOps.combine(
                                AudioMixUtil.mixWithGain(
                                        TrackTemplates
                                                .baseTemplate(0.6f)
                                                .add(setChannel(14, 1))
                                                .add(setChannel(16, 1))
                                                .add(fade(2, 0,   0f, 0.75f, 0.05f))
                                                .add(playSound((byte)2, (short)1450, 1, 14, 0f, 0.78125f, ResourceEntry))
                                                .add(playSound((byte)2, (short)1376, 1, 14, 500f,  0f, ResourceEntry))
                                                .add(scroll(1, 1, 320f, 160f))
                                                .add(wobble(14, 2, 3, 0.016f, 0.032f, 0.30004883f,  0f)),
                                        tint(14, 0.5f, 0.0f, 0.5f, Config.toGdxColor(32767)),
                                        0.2f),
                                tint(14, 0.5f, 0.5f, 0.0f, Config.toGdxColor(32767)))
                                .add(screenFade(1, 0.4f))
                                
                                .add(playSound((byte)2, (short)1461, 1, 16, 166.66667f, 0.8984375f, ResourceEntry))
                                .add(playSound((byte)2, (short)1452, 2, 16, 250f,  0.9375f, ResourceEntry))
                                
                                .add(tint(16, 0.5f, 0.0f, 0.75f, Config.toGdxColor(22732)))
                                
                                .add(sway(16, 3, 3, 0.016f, 0.032f, -0.19995117f,  0f))
                                .add(wobble(16, 2, 6, 0.032f, 0.016f,  0.19995117f, 0f))
                                
                                .addStep(loadSprite(262)),
                        spriteFrame(262, 0, 11, 8, 0.5f), 0.44f),

                tint(16, 0.5f, 0.75f, 0.0f, Config.toGdxColor(22732)))
                .add(fade(2, 0, 0.75f, 0.0f, 0.05f))
                .add(setChannel(16, 0))
                .add(setChannel(14, 0))
                .add(hold(0.4f))
                .endGroup() 
                .beginGroup().endGroup();


        layerTree = tree;
        
        // The tree is attached under the shared root node before register is called, and build
        // returns this.
        tree.setParent(GameLoadTask.rootNode);
        GameLoadTask.register(layerTree);
        
        return this;
    }
}
