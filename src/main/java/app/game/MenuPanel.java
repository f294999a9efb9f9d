package app.game;

public final class MenuPanel extends Scene3
{
	 public MenuPanel(BattleUnit unit)
	    {
	        super(unit);
	    }
    @Override
    public final Scene3 build()
    {
        EffectChain effectchain = EffectChain.create()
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
        // Stored before apply, so setEffects receives the chain built here.
        effectChain = effectchain;
        effectchain.apply(GameLoadTask.defaultMode);
        GameLoadTask.setEffects(effectChain);
        return this;
    }

	@Override
	public final boolean canHide(boolean requested)
    {
        return false;
    }
}
