/*
 * Builds the sparkle effect's layer chain: a sparkle step, then emitter, texture, two sounds,
 * trail, smoke and two bursts, merged by NodeOps.combine with a third burst, then a fade and a
 * trail.
 */
package app.game;

public final class SparkleEffect2 extends Effect
	{
	public SparkleEffect2(Context4 target)
		{
		super(target);
		}

	@Override public final Effect build()
		{
		LayerBuilder root = NodeOps.combine(LayerBuilder.create().then().add(sparkle(1, 0.4f)).end().then()
			.add(emitter(14, 2, 1, 0.016f, 0.064f, 1f, 0f))
			.withTexture(texture(195))
			.add(sound(195, 0, 11, 8, 0.5f))
			.add(sound(195, 1, 11, 8, 0.5f))
			.add(trail(16, 1))
			.add(smoke(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
			.add(burst((byte) 2, (short) 1437, 1, 16, 0f, 0.9375f, this.burstTexture))
			.add(burst((byte) 2, (short) 1424, 2, 16, 133.33333f, 0.8984375f, this.burstTexture)),
			burst((byte) 2, (short) 1424, 1, 16, 200f, 0.8984375f, this.burstTexture))
			.add(fade(0.4f))
			.add(trail(16, 0))
			.end().then().end();
		// Kept in the layer field, then added to GameLoadTask's default tween and registered;
		// build returns this effect.
		this.layer = root;
		root.addTo(GameLoadTask.defaultTween);
		GameLoadTask.register(this.layer);
		return this;
		}
	}
