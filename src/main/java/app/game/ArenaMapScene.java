/*
 * Builds the scene's effect tree: wind, a fade-in, and two sprite pairs that start at 250 and
 * 583.33. Two attached frames (398, 399) carry sparks, and the whole stack goes through gain
 * mixing, glow blending, a fade-out and shimmer before it is grouped. The result becomes root,
 * gets the default style, and is registered with GameLoadTask.
 */
package app.game;

public final class ArenaMapScene extends Effect
{
	public ArenaMapScene(Context4 unit)
	{
		super(unit);
	}

	@Override
	public final Effect build()
	{
		LayerBuilder builder = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create()
				.flatten()
				.add(wind(1, 0.4F))
				.add(fade(14, 1))
				.add(spriteEffect((byte) 2, (short) 1436, 1, 16, 250.0F, 0.9375F, texture))
				.add(spriteEffect((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, texture))
				.add(spriteEffect((byte) 2, (short) 1436, 1, 16, 583.3333F, 0.9375F, texture))
				.add(spriteEffect((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.9375F, texture))
				.attach(frame(398))
				.attach(frame(399))
				.add(spark(398, 0, 11, 8, 0.5F))
				.add(spark(398, 1, 11, 8, 0.5F))
				.add(spark(399, 0, 11, 8, 0.5F)), spark(399, 1, 11, 8, 0.5F), 0.2F), glow(16, 2, 3,
				0.032F, 0.016F, 0.30004883F, 0.0F), 0.72F), glow(16, 2, 3, 0.032F, 0.016F,
				0.30004883F, 0.0F)).add(fade(14, 0))
				.add(shimmer(0.4F))
				.group()
				.flatten()
				.group();
		// root is assigned before register is called, so the registered object is the fully built
		// tree.
		root = builder;
		builder.apply(GameLoadTask.defaultStyle);
		GameLoadTask.register(root);
		return this;
	}
}
