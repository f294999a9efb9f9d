/*
 * Effect whose build assembles one layered animation from spawn effects, a ring, an icon, bounce,
 * spark, tint, shake and fade steps. It stores the result as the model, attaches it to the load
 * task's root target, registers it, and returns this effect.
 */
package app.game;

public final class TowerBuilder extends Effect {
    public TowerBuilder(Context4 input) {
        super(input);
    }

    @Override
    public Effect build() {
        // mixWithGain combines the first chain with a spark using 0.4. The 0.4 wait, two further
        // spawns, a tint and a spark follow, then the whole is blended with a shake. The fade and
        // the final tint come after the blend, before flip.
        LayerBuilder chainA = MathUtils.blendAll(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f)
                        .with(this.spawnEffect((byte) 2, (short) 1475, 1, 16, 0.0f, 0.859375f, this.resource))
                        .with(this.spawnEffect((byte) 2, (short) 1407, 2, 16, 0.0f, 0.859375f, this.resource))
                        .with(this.spawnEffect((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, this.resource))
                        .with(this.ring(2, 1, 320.0f, 320.0f)).add(this.icon(356))
                        .with(this.bounce(356, 0, 9, 11, 0.5f, 0.0f)),
                        this.spark(356, 1, 9, 8, 0.5f),
                        0.4f)
                        .with(this.wait(1, 0.4f))
                        .with(this.spawnEffect((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, this.resource))
                        .with(this.spawnEffect((byte) 2, (short) 1475, 1, 16, 0.0f, 0.78125f, this.resource))
                        .with(this.tint(16, 1)).with(this.spark(356, 2, 11, 8, 0.5f)),
                this.shake(16, 2, 1, 0.016f, 0.064f, -0.19995117f, 0.19995117f))
                .with(this.fade(0.4f)).with(this.tint(16, 0)).build().flip().build();
        this.model = chainA;
        // Attaching comes before registering, and build returns the effect itself, not the layer.
        chainA.attachTo(GameLoadTask.rootTarget);
        GameLoadTask.register(this.model);
        return this;
    }
}
