/*
 * Builds an effect like ParticleChainOne but from sprite sheet 276, with emitters 1463, 1376 and
 * 1358 and a wave step. Here the sway is passed to MathUtils.blendAll rather than added inside the
 * group. The chain is stored, placed on the default layer and registered with GameLoadTask.
 */
package app.game;

public final class ParticleChainTwo extends Effect {

  public ParticleChainTwo(Context4 sie) {
    super(sie);
  }

  @Override
  public final Effect build() {
    // The 1358 emitter and the 0.12 gain are the extra arguments of mixWithGain, not entries added
    // inside the group.
    final LayerBuilder chain = MathUtils.blendAll(
        AudioMixUtil.mixWithGain(LayerBuilder.create()
                .beginGroup()
                .add(colorShift(0,0.4f))
                .endGroup()
                .beginGroup()
                .setSource(sourceOf(276))
                .add(sprite(276,0,9,8,0.5f))
                .add(sprite(276,1,9,8,0.5f))
                .add(sprite(276,2,9,8,0.5f))
                .add(sprite(276,3,9,8,0.5f))
                .add(blend(14,1))
                .add(particles((byte)2,(short)1463,2,14,0,0.9375f,resource))
                .add(particles((byte)2,(short)1376,2,14,1333.3334f,0f,resource))
                .add(wave(2,0,0,1280f)),
                particles((byte)2,(short)1358,1,14,1000f, 0.9375f,resource),0.12f),
            sway(14,2,1,0.016f,0.144f,0.100097656f,-0.100097656f))
            .add(fade(0.4f))
            .add(blend(14,0))
            .endGroup()
            .beginGroup()
            .endGroup();
    // Set before GameLoadTask.setEffectChain, which is handed this field.
    effectChain = chain;
    chain.setLayer(GameLoadTask.defaultLayer);
    GameLoadTask.setEffectChain(effectChain);
    return this;
  }
}
