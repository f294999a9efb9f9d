/*
 * Builds a timed effect chain on sheet 565. Three sound cues with the same id start at delays 0,
 * 300 and 600, with layer flag 18 set to 1. Rotating sprites and two plain sprites are then
 * layered in through nested blend calls. The chain ends by clearing flag 18 and fading out over
 * 0.4. The builder is stored in effectChain, attached to the shared root and registered, and build
 * returns this.
 */
package app.game;

import app.game.AudioMixUtil;
import app.game.Context4;
import app.game.Effect;
import app.game.ColorBlend;
import app.game.GameLoadTask;
import app.game.LayerBuilder;
import app.game.MathUtils;

public final class FireEffectScreen extends Effect {
    public FireEffectScreen(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Arguments are evaluated innermost first, so mixWithGain runs at 0.2 first. Each
        // enclosing ColorBlend.blend is handed the builder returned inside it, plus the next
        // rotatingSprite at 0.4, 0.6 and 0.8. blendAll comes last, with sprite(565, 3, 0, …). The
        // first three rotating sprites and the first pair of plain sprites pass 1 as their fourth
        // argument; the later ones pass 0.
        LayerBuilder chain = MathUtils.blendAll(
                ColorBlend.blend(
                        ColorBlend.blend(
                                ColorBlend.blend(
                                        AudioMixUtil.mixWithGain(
                                                LayerBuilder.create()
                                                        .begin()
                                                        .add(this.soundCue((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, this.resource))
                                                        .add(this.soundCue((byte) 2, (short) 1421, 2, 14, 300.0F, 0.8984375F, this.resource))
                                                        .add(this.soundCue((byte) 2, (short) 1421, 1, 14, 600.0F, 0.8984375F, this.resource))
                                                        .add(this.layerFlag(18, 1))
                                                        .withSheet(this.sheet(565))
                                                        .at(0.8F),
                                                this.rotatingSprite(565, 1, 9, 1, 0.25F, 240.0F),
                                                0.2F
                                        ),
                                        this.rotatingSprite(565, 1, 9, 1, 0.25F, 240.0F),
                                        0.4F
                                )
                                        .add(this.rotatingSprite(565, 1, 9, 1, 0.25F, 240.0F))
                                        .add(this.sprite(565, 2, 1, 8, 0.25F))
                                        .add(this.sprite(565, 3, 1, 8, 0.25F))
                                        .at(0.8F),
                                this.rotatingSprite(565, 1, 9, 0, 0.25F, 240.0F),
                                0.6F
                        ),
                        this.rotatingSprite(565, 1, 9, 0, 0.25F, 240.0F),
                        0.8F
                )
                        .add(this.rotatingSprite(565, 1, 9, 0, 0.25F, 240.0F))
                        .add(this.sprite(565, 2, 0, 8, 0.25F)),
                this.sprite(565, 3, 0, 8, 0.25F)
        )
                .add(this.layerFlag(18, 0))
                .add(this.fadeOut(0.4F))
                .end()
                .begin()
                .end();
        // effectChain must hold the chain before register, which reads the field rather than the
        // local.
        this.effectChain = chain;
        chain.attachTo(GameLoadTask.root);
        GameLoadTask.register(this.effectChain);
        return this;
    }
}
