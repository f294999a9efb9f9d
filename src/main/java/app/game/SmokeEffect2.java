/*
 * Two variants of one smoke effect. third() and build() each assemble shimmer, three sound events,
 * a texture 409 trigger with five sprite emitters, spread and tint, followed by a glow layer. Each
 * then stores the result in effect, attaches it under the shared effect root and registers it.
 */
package app.game;

public final class SmokeEffect2 extends Effect {
    public SmokeEffect2(Context4 source) {
        super(source);
    }

    /**
     * Differs from build in three ways: shimmer's first argument is 1 rather than 0, the emitters
     * use 11, 8 rather than 9, 9, and it adds overlay(16, 3). Each call replaces effect and calls
     * register again.
     */
    @Override
    public Effect third() {
        // mixWithGain takes the chain holding emitters 0 to 3 and adds the fifth emitter (index 4)
        // with gain 0.24. The adds that follow apply to the mixed result.
        effect = AudioMixUtil.mixWithGain(
                LayerBuilder.create()
                        .open()
                        .add(shimmer(1, 0.4f))
                        .end()
                        .open()
                        .add(soundEvent((byte) 2, (short) 1720, 1, 16, 416.66666f, 0.9921875f, source))
                        .add(soundEvent((byte) 2, (short) 1488, 2, 16, 416.66666f, 0.9921875f, source))
                        .add(soundEvent((byte) 2, (short) 1720, 0, 16, 416.66666f, 0.9921875f, source))
                        .trigger(texture(409))
                        .add(spriteEmitter(409, 0, 11, 8, 0.5f))
                        .add(spriteEmitter(409, 1, 11, 8, 0.5f))
                        .add(spriteEmitter(409, 2, 11, 8, 0.5f))
                        .add(spriteEmitter(409, 3, 11, 8, 0.5f)),
                spriteEmitter(409, 4, 11, 8, 0.5f), 0.24f)
                .add(spread(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .add(tint(16, 1))
                .add(overlay(16, 3))
                .end()
                .end()
                .end()
                .open()
                .add(glow(0.4f))
                .add(tint(16, 0))
                .end()
                .open()
                .end();
        effect.attach(GameLoadTask.effectRoot);
        GameLoadTask.register(effect);
        return this;
    }

    @Override
    public Effect build() {
        // Same structure as third(), with the smaller emitter arguments and no overlay.
        effect = AudioMixUtil.mixWithGain(LayerBuilder.create()
                        .open()
                        .add(shimmer(0, 0.4f))
                        .end()
                        .open()
                        .add(soundEvent((byte)2, (short)1720, 1, 16, 416.66666f, 0.9921875f, source))
                        .add(soundEvent((byte)2, (short)1488, 2, 16, 416.66666f, 0.9921875f, source))
                        .add(soundEvent((byte)2, (short)1720, 0, 16, 416.66666f, 0.9921875f, source))
                        .trigger(texture(409))
                        .add(spriteEmitter(409, 0, 9, 9, 0.5f))
                        .add(spriteEmitter(409, 1, 9, 9, 0.5f))
                        .add(spriteEmitter(409, 2, 9, 9, 0.5f))
                        .add(spriteEmitter(409, 3, 9, 9, 0.5f)),
                spriteEmitter(409, 4, 9, 9, 0.5f), 0.24f)
                .add(spread(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .add(tint(16, 1))
                .end()
                .end()
                .end()
                .open()
                .add(glow(0.4f))
                .add(tint(16, 0))
                .end()
                .open()
                .end();
        effect.attach(GameLoadTask.effectRoot);
        GameLoadTask.register(effect);
        return this;
    }
}
