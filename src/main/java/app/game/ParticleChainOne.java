/*
 * Builds an effect from three groups. The first applies a color shift. The second uses sprite
 * sheet 197 and holds sprite frames, blend, sway and particle emitters, combined through
 * AudioMixUtil.mixWithGain and MathUtils.blendAll before the fade and the final blend. The third
 * group is empty. The finished chain is stored, placed on the default layer and registered with
 * GameLoadTask.
 */
package app.game;

public final class ParticleChainOne extends Effect {

  public ParticleChainOne(final Context4 sie) {
    super(sie);
  }

  @Override
  public final Effect build() {
    // The emitters of kind 1441 alternate counts 1 and 2. Their start values rise from 0 to 2000
    // in steps of 166.67 or 250, and the one at 750 alone uses 0.78125 in place of 0.8984375.
    final LayerBuilder chain = MathUtils.blendAll(
        AudioMixUtil.mixWithGain(LayerBuilder.create()
                .beginGroup()
                .add(colorShift(1,0.4f))
                .endGroup()
                .beginGroup()
                .setSource(sourceOf(197))

                .add(sprite(197,0,11,8,0.375f))
                .add(sprite(197,2,11,8,0.375f))
                .add(sprite(197,3,11,8,0.375f))
                .add(sprite(197,4,11,8,0.375f))

                .add(blend(16,1))
                .add(sway(16,2,5,0.016f,0.096f,-0.300048828125f,0.300048828125f))
                .add(particles((byte)2,(short)1441,1,16,0,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,2,16,166.66667f,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,1,16,333.33334f,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,2,16,583.3333f,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,1,16,750f,0.78125f, resource))
                .add(particles((byte)2,(short)1441,2,16,1000f,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,1,16,1166.6666f,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,2,16,1333.3334f,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,1,16,1583.3334f,0.8984375f, resource))
                .add(particles((byte)2,(short)1441,2,16,1750f,0.8984375f, resource)),
                particles((byte)2,(short)1441,1,16,2000f, 0.8984375f, resource),1.2f)
                .add(sprite(197,0,11,8,0.375f))
                .add(sprite(197,2,11,8,0.375f))
                .add(sprite(197,3,11,8,0.375f)),
                sprite(197,4,11,8,0.375f))
            .add(fade(0.4f))
            .add(blend(16,0))
            .endGroup()
            .beginGroup()
            .endGroup();
    // The field must be set first, because GameLoadTask.setEffectChain is handed the field, not the
    // local.
    effectChain = chain;
    // The layer is set before the chain is registered with GameLoadTask.
    chain.setLayer(GameLoadTask.defaultLayer);
    GameLoadTask.setEffectChain(effectChain);
    // Returns itself, so a caller can use the built effect directly.
    return this;
  }
}
