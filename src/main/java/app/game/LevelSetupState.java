/*
 * Builds a layered effect from a sprite plus burst, spark and glow emitters, attaches it to
 * GameLoadTask's default slot, registers it, and returns itself.
 */
package app.game;

public final class LevelSetupState extends Effect
{
	public LevelSetupState(Context4 unit)
	{
		super(unit);
	}
	
	@Override
	public Effect build()
	{
		// The first layers' builder chain and one extra spark go to mixWithGain with 0.4, and
		// building continues on its result; the trailing pairs add one layer scaled 0.6 and one
		// empty layer.
		var layer1 = 
				AudioMixUtil.mixWithGain(
				LayerBuilder.create()
				.startLayer()
				.setSprite(this.spriteOf(293))
				.setScale(.6f)
				.finish()
				.startLayer()
				.addEmitter(this.burst((byte)2, (short)1421, 1, 14, 1000f/6f, .859375f, this.resource))
				.addEmitter(this.burst((byte)2, (short)1575, 2, 14, 1000f/2f, .859375f, this.resource))
				.addEmitter(this.burst((byte)2, (short)1693, 1, 14, 1000f/2f, .9375f, this.resource))
				.addEmitter(this.spark(293, 1, 9, 8, .4f))
				.addEmitter(this.spark(293, 0, 9, 8, .4f))
				.addEmitter(this.spark(293, 2, 9, 8, .4f))
				.addEmitter(this.spark(293, 3, 9, 8, .4f))
				.addEmitter(this.spark(293, 1, 9, 8, .4f))
				.addEmitter(this.spark(293, 0, 9, 8, .4f))
				.addEmitter(this.spark(293, 2, 9, 8, .4f)),
				this.spark(293, 3, 9, 8, .4f), .4f)
				// glow
				.addEmitter(this.glow(14, 2, 1, 0f, .128f, -.19995117f, .19995117f))
				.finish()
				.finish()
				.finish()
				.startLayer()
				.setScale(.6f)
				.finish()
				.startLayer()
				.finish();

		this.layer = layer1;
		this.layer.addTo(GameLoadTask.defaultSlot);
		
		GameLoadTask.register(this.layer);
		
		return this;
	}
}
