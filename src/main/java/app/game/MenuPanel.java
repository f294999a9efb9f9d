/*
 * Builds a staged effect chain: a blended stage scaled by 0.6, then four textured layers with
 * differing numeric arguments plus a fade, then another 0.6 scale. The chain is stored, applied
 * with the default mode and registered.
 */
package app.game;

public final class MenuPanel extends Effect
{
	 public MenuPanel(Context4 unit)
	    {
	        super(unit);
	    }
    @Override
    public final Effect build()
    {
        LayerBuilder effectchain = LayerBuilder.create()
        .then()
        	.setBlend(frame(148))
            .scale(0.6F)
            
        .finish().then()
        .addLayer(layer((byte)2, (short)1552, 1, 14, 0.0F, 0.9375F, texture))
        .addLayer(layer((byte)2, (short)1552, 2, 14, 166.66667F, 0.859375F, texture))
        .addLayer(layer((byte)2, (short)1552, 1, 14, 333.33334F, 0.78125F, texture))
        .addLayer(layer((byte)2, (short)1552, 2, 14, 500.0F, 0.9375F, texture))
        .addLayer(fade(148, 0, 9, 8, 0.4F))
        .finish().then()
            .scale(0.6F)
        .finish().then().finish();
        effectChain = effectchain;
        effectchain.apply(GameLoadTask.defaultMode);
        GameLoadTask.setEffects(effectChain);
        return this;
    }

	/**
	 * Never locks out, whatever is requested.
	 */
	@Override
	public final boolean isLockedOut(boolean requested)
    {
        return false;
    }
}
