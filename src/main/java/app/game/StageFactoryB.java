/*
 * Effect whose build makes a new chain on each call. A delay, four projectiles, tint 14 on, frame
 * set 374 and three sprites form the base. The base is mixed with a fourth sprite at 1.2 by
 * AudioMixUtil.mixWithGain and blended with a glow at 1.8 by ColorBlend.blend. MathUtils.blendAll
 * then blends in a second glow, followed by tint 14 off and a flash. The result is stored in
 * effect, attached to GameLoadTask.DEFAULT_TARGET and registered, and build returns this.
 */
package app.game;

// Effect scene built on frame set 374
public final class StageFactoryB extends Effect
{
    public StageFactoryB(Context4 context)
    {
        super(context);
    }

    /**
     * The two glow calls differ only in their third and fourth arguments, which are swapped: 0.0
     * and 0.75, then 0.75 and 0.0.
     */
    @Override
    public final Effect build()
    {
            // EFFECT CHAIN BUILDING START
            // Begin building the top level effect composition chain
            LayerBuilder effectBuilder = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().mark()
                .add(delay(0, 0.4F))
                .add(projectile((byte) 2, (short) 1452, 1, 14, 0.0F, 0.9375F, resource))
                .add(projectile((byte) 2, (short) 1729, 1, 14, 500.0F, 0.8984375F, resource))
                .add(projectile((byte) 2, (short) 1376, 1, 14, 1500.0F, 0.0F, resource))
                .add(projectile((byte) 2, (short) 1358, 2, 14, 1333.3334F, 0.9375F, resource))
                .add(tint(14, 1))
                .withFrames(frames(374))
                .add(sprite(374, 0, 9, 8, 0.5F))
                .add(sprite(374, 1, 9, 8, 0.5F))
                .add(sprite(374, 2, 9, 8, 0.5F)),
                sprite(374, 3, 9, 8, 0.5F), 1.2F),
                glow(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(32767)), 1.8F),
                glow(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(32767)))
                .add(tint(14, 0))
                .add(flash(0.4F))
                .finish().mark().finish();

            // EFFECT BUILDING COMPLETE
            // Store the fully assembled chain and register it
            effect = effectBuilder;
            effectBuilder.attach(GameLoadTask.DEFAULT_TARGET);
            GameLoadTask.register(effect);
            return this;
    }

}
