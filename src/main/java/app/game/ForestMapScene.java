/*
 * Builds the scene's effect tree. A base template at 0.6 with an opening tint carries two sprites
 * and frame 495 with glow, then three sparks, a sprite starting at 133.33 and a fade-in, all
 * combined with smoke. A closing tint that swaps the opening tint's last two numbers follows, then
 * a fade-out. The grouped result becomes root, gets the default style, and is registered.
 */
package app.game;

public final class ForestMapScene extends Effect
{
	public ForestMapScene(Context4 ownerActor)
	{
		super(ownerActor);
	}

	@Override
	public final Effect build()
	{
		LayerBuilder builder = NodeOps.combine(
				NodeOps.combine(TrackTemplates.baseTemplate(0.6F),
						tint(14, 0.25F, 0.0F, 0.8125F, Config.toGdxColor(0)))
					.add(spriteEffect((byte) 2, (short) 1421, 2, 14, 0.0F, 0.9375F, texture))
					.add(spriteEffect((byte) 2, (short) 1873, 1, 14, 0.0F, 0.9921875F, texture))
					.attach(frame(495))
					.add(glow(14, 2, 1, 0.0F, 0.048F, 2.0F, 0.0F))
					.setOpacity(0.6F)
					.group().flatten()
					.add(spark(495, 3, 11, 8, 0.4F))
					.add(spark(495, 0, 11, 8, 0.4F))
					.add(spark(495, 1, 11, 8, 0.4F))
					.add(spriteEffect((byte) 2, (short) 1420, 2, 16, 133.33333F, 0.9375F, texture))
					.add(fade(16, 1)),
				smoke(16, 2, 1, 0.016F, 0.064F, -0.19995117F, 0.19995117F))
			.add(tint(14, 0.25F, 0.8125F, 0.0F, Config.toGdxColor(0)))
			.setOpacity(0.6F)
			.add(fade(16, 0))
			.group().flatten()
			.group();
		root = builder;
		
		builder.apply(GameLoadTask.defaultStyle);
		GameLoadTask.register(root);
		return this;
	}
}
