/*
 * Builds a layered effect from shimmer, spread, tint, texture 182 sprite emitters and sound
 * events, then attaches it under the shared effect root and registers it. NodeOps.combine joins
 * the second layer with one more sound event.
 */
package app.game;

public final class ExplosionEffect2 extends Effect {

    public ExplosionEffect2(Context4 source) {
        super(source);
    }
    @Override
    public Effect build() {
        // combine takes the open builder chain plus a second 1441 sound event, which uses 2 and
        // 250.0 where the first uses 1 and 0.0. The chain continues on combine's result, adding
        // glow and then tint(14, 0) after the earlier tint(14, 1).
        effect = NodeOps.combine(
                LayerBuilder.create()
                        .open()
                        .add(shimmer(1, 0.4f))
                        .end()
                        .open()
                        .add(spread(14, 2, 3, 0.016f, 0.064f, 0.30004883f, -0.30004883f))
                        .trigger(texture(182))
                        .add(tint(14, 1))
                        .add(spriteEmitter(182, 0, 11, 8, 0.5f))
                        .add(spriteEmitter(182, 1, 11, 8, 0.5f))
                        .add(spread(16, 2, 3, 0.016f, 0.064f, -0.39990234f, 0.5f))
                        .add(soundEvent((byte)2, (short)1441, 1, 16, 0.0f, 0.9765625f, source)),
                soundEvent((byte)2, (short)1441, 2, 16, 250.0f, 0.9765625f, source))
                .add(glow(0.4f))
                .add(tint(14, 0))
                .end()
                .open()
                .end();
        effect.attach(GameLoadTask.effectRoot);
        GameLoadTask.register(effect);
        return this;
    }
}
