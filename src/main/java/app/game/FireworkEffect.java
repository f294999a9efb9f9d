/*
 * Nests builder calls inside out. A base template gets gradients, sound events and sparks, is
 * combined twice and mixed with a spread at gain 0.2. It is then blended with a sound at 0.4,
 * gains texture 267 emitters, and is blended again at 0.6. The result is attached and registered.
 */
package app.game;

public final class FireworkEffect extends Effect{
    public FireworkEffect(Context4 source){
        super(source);
    }
    @Override
    public Effect  build() {
        // Read from the innermost call outward: TrackTemplates.baseTemplate(0.6f) starts the
        // chain, and each enclosing combine, mixWithGain or blend takes the chain built so far as
        // its first argument and one extra node as its second. Gradients come in pairs that swap
        // their third and fourth arguments (0.0, 0.625 then 0.625, 0.0), all in Config colour 31.
        // Sparks come in pairs for each first argument (2, then 1): index 0 with 0.0 and 880.0,
        // index 1 with 640.0 and 160.0.
        effect = ColorBlend.blend(
                ColorBlend.blend(
                        AudioMixUtil.mixWithGain(
                                NodeOps.combine(
                                        NodeOps.combine(TrackTemplates.baseTemplate(0.6f)
                                                        .add(gradient(14, 1.0f, 0.0f, 0.625f, Config.toGdxColor(31)))
                                                        .add(gradient(14, 1.0f, 0.625f, 0.0f, Config.toGdxColor(31)))
                                                        .add(soundEvent((byte)2, (short)1463, 2, 14, 0.0f, 0.9375f, source))
                                                        .add(soundEvent((byte)2, (short)1376, 2, 14, 916.6667f, 0.0f, source))
                                                        .add(spark(2, 0, 0.0f, 880.0f))
                                                        .add(spark(2, 1, 640.0f, 160.0f))
                                                        .add(soundEvent((byte)2, (short)1464, 1, 14, 0.0f, 0.625f, source))
                                                        .add(soundEvent((byte)2, (short)1376, 1, 14, 916.6667f, 0.0f, source))
                                                        .add(soundEvent((byte)2, (short)1437, 1, 14, 1000.0f, 0.9921875f, source))
                                                        .add(spark(1, 0, 0.0f, 880.0f)),
                                                spark(1, 1, 640.0f, 160.0f))
                                                .add(gradient(14, 1.0f, 0.0f, 0.625f, Config.toGdxColor(31))),
                                        gradient(14, 1.0f, 0.625f, 0.0f, Config.toGdxColor(31))),
                                spread(14, 2, 1, 0.016f, 0.048f, 0.30004883f, -0.30004883f), 0.2f)
                                .add(shimmer(1, 0.4f)),
                        soundEvent((byte)2, (short)1427, 5, 16, 0.0f, 0.0f, source), 0.4f)
                        .trigger(texture(267))
                        .add(spriteEmitter(267, 0, 11, 8, 0.5f))
                        .add(spriteEmitter(267, 1, 11, 8, 0.5f))
                        .add(tint(16, 1))
                        .add(spread(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)),
                soundEvent((byte)2, (short)1424, 2, 16, 0.0f, 0.9375f, source), 0.6f)
                .add(glow(0.4f))
                .add(tint(16, 0))
                .end()
                .end()
                .end()
                .open()
                .end();
        // Attaching and registering happen only after the whole nested chain has been built, so
        // the registered node is the outermost result.
        effect.attach(GameLoadTask.effectRoot);
        GameLoadTask.register(effect);
        return this;
    }
}
