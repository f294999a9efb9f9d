/*
 * Builds one group of four playSound cues and a spawn_bats event step, hangs it under
 * GameLoadTask's root node and registers it; isLockedOut returns false whatever its argument.
 */
package app.game;

public final class BatCaveLevel extends Effect {

    public BatCaveLevel(Context4 ctx) {
        super(ctx);
    }

    /**
     * Zone template builder.
     */
    @Override
    public Effect build() {
       
    	LayerBuilder tree = LayerBuilder.create()
        	.beginGroup()
        	.add(playSound((byte)2, (short)1702, 2, 14, 0f, 0.75f, ResourceEntry))
	        .add(playSound((byte)2, (short)1680, 1, 14, 0f, 2.0f, ResourceEntry))
	        .add(playSound((byte)2, (short)1650, 1, 14, 1500f, 0f, ResourceEntry))
	        .add(playSound((byte)2, (short)1650, 2, 14, 1500f, 0f, ResourceEntry))
	        .addStep(runEvent("spawn_bats"))
	        .endGroup();
        
        // register below reads this inherited field, which now holds the same builder as tree.
        layerTree = tree;
        
        tree.setParent(GameLoadTask.rootNode);
        GameLoadTask.register(layerTree);
        
        return this;
    }
	
	@Override
	public boolean isLockedOut(boolean b) {
		return false;
	}
}
