/*
 * Builds a level effect that fades the screen, switches channels 14 and 16 on, shows backdrop 31,
 * changes which numbered parts are visible and plays one sound. It then restores the parts,
 * switches the channels off, and attaches the tree under the root node and registers it.
 */
package app.game;

public final class SkyLevel extends Effect {

    public SkyLevel(Context4 ctx) {
        super(ctx);
    }

    /**
     * Zone template builder.
     */
    @Override
    public Effect build() {
       
    	// Part 2 is shown while parts 0 and 1 are hidden, and the closing steps reverse all three.
    	// Each fade(4, 0, 0f, 0.9375f, ...) is followed later by one with those two values
    	// swapped. The delay call puts 0.6f between switching channel 14 off and switching channel
    	// 16 off.
    	LayerBuilder tree = NodeOps.combine(
        	AudioMixUtil.mixWithGain(
	            NodeOps.combine(
	                    LayerBuilder.create()
	                    .beginGroup()
	                    .add(screenFade(0, 0.6f))
	                    .endGroup()
	                    .beginGroup()
	                    .add(setChannel(14, 1))
	                    .add(setChannel(16, 1)),
	                    fade(4, 0, 0f, 0.9375f, 0.05f)
	                    )
	                    .addStep(showBackdrop(31))
	                    .addStep(setPartVisible(2, true))
	                    .endGroup()
	                    .beginGroup()
	                    .add(fade(4, 0, 0.9375f, 0.0f, 0.05f))
	                    .addStep(setPartVisible(1, false))
	                    .addStep(setPartVisible(0, false)),
	            playSound((byte)2, (short)1505, 1, 14, 0f, 0.8984375f, ResourceEntry),
	            1.0f),
	        fade(4, 0, 0f, 0.9375f, 0.05f))
	            .add(fade(4, 0, 0.9375f, 0.0f, 0.05f))
		        .addStep(setPartVisible(1, true))
		        .addStep(setPartVisible(0, true))
		        .addStep(setPartVisible(2, false))
		        .add(setChannel(14, 0)).delay(0.6f).add(setChannel(16, 0))
            .endGroup()
            .beginGroup()
            .endGroup();
        
        layerTree = tree;
        
        tree.setParent(GameLoadTask.rootNode);
        GameLoadTask.register(layerTree);
        
        return this;
    }
}
