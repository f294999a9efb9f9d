/*
 * Builds a short level effect: a screen fade group, then a group that turns channel 14 on, plays
 * two sounds, steps through frames 0 to 4 of sprite 627 and wobbles channel 16. It then turns both
 * channels off, holds 0.4f, appends an empty group, attaches the tree and registers it.
 */
package app.game;

public final class ForestLevel extends Effect {

    public ForestLevel(Context4 ctx) {
        super(ctx);
    }

    /** Builds the layer tree for this level, then registers it. */
    @Override
    public Effect build() {
    	
        // Frame 0 gets 0.5f, frames 1 and 3 get 0f and frame 2 about 0.025f. Frame 4 is passed to
        // mixWithGain with factor 0.1f, after which channel 16 is switched on and the result is
        // combined with the wobble.
        LayerBuilder tree = NodeOps.combine(
                AudioMixUtil.mixWithGain(
                        LayerBuilder.create()
                                .beginGroup()
                                .add(screenFade(1, 0.4f))
                                .endGroup()
                                .beginGroup()
                                .add(setChannel(14, 1))
                                .add(playSound((byte)2, (short)1715, 1, 16, 0f, 0.859375f, ResourceEntry))
                                .add(playSound((byte)2, (short)1475, 2, 16, 0f,  0.9375f, ResourceEntry))
                                .addStep(loadSprite(627))
                                .add(spriteFrame(627, 0, 11, 8, 0.5f))
                                .add(spriteFrame(627, 1, 11, 8, 0f))
                                .add(spriteFrame(627, 2, 11, 8, 0.025024414f))
                                .add(spriteFrame(627, 3, 11, 8, 0.00f)),
                        spriteFrame(627, 4, 11, 8, 0.00f), 0.1f)
                
                        .add(setChannel(16, 1)),
                wobble(16, 2, 3, 0.032f, 0.016f, 0.30004883f,  0f))
                .add(setChannel(14, 0))
                .add(setChannel(16, 0))
                .add(hold(0.4f))
                .endGroup() 
                .beginGroup().endGroup();

        layerTree = tree;
        
        tree.setParent(GameLoadTask.rootNode);
        GameLoadTask.register(layerTree);
        
        return this;
    }
}
