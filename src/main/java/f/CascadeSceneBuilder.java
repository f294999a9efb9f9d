/*
 * Builds one scripted effect and queues it. build() nests a long chain of layer, spawn, sound,
 * flag, fade, scroll and blend steps inside audio-mix, colour-blend and node-combine wrappers,
 * then attaches the result to the current load task and enqueues it. Many changes in the chain are
 * later undone: layer 18 is shown first and hidden last, layers 14 and 16 are shown mid-chain and
 * hidden near the end, blend mode on 16 goes to 1 and back to 0, and flags 0 and 1 are cleared and
 * later set true.
 */
package f;

import app.game.*;

public final class CascadeSceneBuilder extends Effect {
    /**
     * The context goes straight to Effect; actor, passed to every spawnEffect call below, is not
     * declared in this class, so it is inherited state.
     */
    public CascadeSceneBuilder(Context4 timer) {
        super(timer);
    }

    /**
     * Read from the innermost call outward: the LayerBuilder chain is combined with a fade, mixed
     * with a shake at gain 0.64, blended with tints at weights 24/25 and then 32/25, blended with
     * a third tint, and combined with fade(3, ...) before the outer then/add steps continue the
     * same group.
     */
    @Override
    public final Effect build() {
        // The tints alternate their third and fourth arguments (0 and 5/8, then 5/8 and 0), as do
        // the fade pairs with 13/16 and 15/16. The nine spawns of 1475 step their fifth argument
        // by 500/3, from 666.67 (4 × 166.67) to 2000.0 (12 × 166.67). All but the second and the
        // last two pass 127/128 as the sixth argument. The trailing beginGroup/endGroup pair adds
        // an empty second group.
        sequence = NodeOps
                .combine(
                        MathUtils.blendAll(
                                ColorBlend
                                        .blend(
                                            ColorBlend.blend(
                                                AudioMixUtil.mixWithGain(
                                                    NodeOps
                                                        .combine(
                                                                LayerBuilder
                                                                    .create()
                                                                    .beginGroup()
                                                                    .add(setLayerVisible(18, true))
                                                                    .then(
                                                                        spawnEffect(
                                                                            (byte) 2,
                                                                            (short) 1976,
                                                                            1,
                                                                            16,
                                                                            0,
                                                                            127 / 128.0f,
                                                                            actor
                                                                        )
                                                                    )
                                                                    .add(playSound(38))
                                                                    .add(setFlag(2, true)),
                                                                    fade(4, 0, 0, 13 / 16.0f, 3 / 60.0f)
                                                            )
                                                            .then(hold(1, 2 / 5.0f))
                                                            .add(setFlag(0, false))
                                                            .add(setFlag(1, false))
                                                            .then(fade(3, 0, 13 / 16.0f, 0, 3 / 60.0f))
                                                            .then(flash(4, 0, 24,  72 / 25.0f))
                                                            .add(setLayerVisible(14, true))
                                                            .add(setLayerVisible(16, true))
                                                            .then(spawnEffect((byte)2, (short)1425,1,16,333.33334f,25/32.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1376, 1, 16, 2666.6667f, 0, actor))
                                                            .then(scroll(1,0,0,2240.0f))
                                                            .then(scroll(1,1,1920.0f,640.0f))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 666.6667f,127/128.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 833.3333f,125/128.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 1000.0f,127/128.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 1166.6666f,127/128.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 1333.3334f,127/128.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 1500.0f,127/128.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 1666.6666f,127/128.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 1833.3334f,15/32.f,actor))
                                                            .then(spawnEffect((byte)2, (short)1475, 2, 16, 2000.0f,10/32.f,actor))

                                                            .add(playCue(639))
                                                            
                                                            .then(setBlendMode(16, 1))
                                                    ,
                                                    shake(16, 2, 6, 4 / 125.0f, 8 / 125.0f, -0.30004883f, 0.30004883f),
                                                    0.64f
                                            ),
                                            tint(16, 1 / 2.0f, 0, 5 / 8.0f, Config.toGdxColor(31)),
                                            24 / 25.0f
                                    ),
                                    tint(16, 1 / 2.0f, 5 / 8.0f, 0, Config.toGdxColor(31)),
                                    32 / 25.0f
                            ),
                            tint(16, 1/2.0f, 0, 5 / 8.0f, Config.toGdxColor(31))
                    ),
                    fade(3, 0, 0, 15 / 16.0f, 3 / 60.0f))
                    .add(setFlag(0, true))
                    .add(setFlag(1, true))
                    .then(fade(2, 0, 15 / 16.0f, 0, 3 / 60.0f))
                    .then(tint(16, 1 / 2.0f, 5 / 8.0f, 0, Config.toGdxColor(31)))
                    .then(setBlendMode(16, 0))
                    .add(setLayerVisible(14, false))
                    .add(setLayerVisible(16, false))
                    .then(delay(2 / 5.0f))
                    .then(spawnEffect((byte) 2, (short) 1376, 1, 16, 0, 0, actor))
                    .add(setLayerVisible(18, false))

                    .endGroup()
                    .beginGroup()
                    .endGroup();

        // The chain is complete before it is attached and queued; the current load task is read at
        // this moment, not when build() began.
        sequence.attach(GameLoadTask.current);
        GameLoadTask.enqueue(sequence);

        // Returning this hands back the Effect whose inherited sequence field holds the queued
        // chain.
        return this;
    }


}
