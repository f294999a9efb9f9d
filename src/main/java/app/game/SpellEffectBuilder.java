/*
 * Builds one fixed effect chain, installs it as the game's root effect with the render mode from
 * GameLoadTask, and returns the builder itself.
 */
package app.game;

public final class SpellEffectBuilder extends Effect {
  public SpellEffectBuilder(Context4 from) {
    super(from);
  }

  @Override
  public final Effect build() {
    // Stages nest through NodeOps.combine: three segments of 1478 spaced 666.67 apart with a mask
    // and scale, then paired segments with noise and sprite 463, then six gradients alternating
    // from 0 to 0.75 and back, then a fade.
    chain = NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6f).add(createSegment((byte)2, (short)1478, 1,14, 0, 4064f/4096f, snd)).
        add(createSegment((byte)2, (short)1478, 2,14, 666.6666666666666f, 4064f/4096f, snd)).
        add(createSegment((byte)2, (short)1478, 1,14, 1333.3333333333333f, 4064f/4096f, snd)), createMask(14,2,3, 0,0.32f, -1638f/4096f,1638f/4096f)).
        add(createScale(1,0.4f)).wrap().finish().
            add(createSegment((byte)2, (short)1438, 1,16, 0, 3840f/4096f, snd)).
            add(createSegment((byte)2, (short)1845, 2,16, 0, 2880f/4096f, snd)).add(createNoise(2,0, 0,640f)).
            add(createSegment((byte)2, (short)1438, 1,16, 583.3333333333334f, 3680f/4096f, snd)).
            add(createSegment((byte)2, (short)1845, 2,16, 666.6666666666666f, 1600f/4096f, snd)).add(createNoise(2,0, 720f,640f)).
            add(createSegment((byte)2, (short)1845, 2,16, 1333.3333333333333f, 160f/4096f, snd)).add(createNoise(2,0, 1280f,640f)).
            withSource(findSource(463)).add(createSprite(463, 0,11,8, 0.5f)), createGradient(16, 0.5f, 0.0f,0.75f, Config.toGdxColor(0))),
            createGradient(16, 0.5f, 0.75f,0.0f, Config.toGdxColor(0))),
            createGradient(16, 0.5f, 0.0f,0.75f, Config.toGdxColor(0))),
            createGradient(16, 0.5f, 0.75f,0.0f, Config.toGdxColor(0))),
            createGradient(16, 0.5f, 0.0f,0.75f, Config.toGdxColor(0))),
            createGradient(16, 0.5f, 0.75f,0.0f, Config.toGdxColor(0))).
        add(createFade(0.4f)).wrap().finish().wrap();
    // The mode is set before the chain becomes the root effect.
    chain.setMode(GameLoadTask.RENDER_MODE);
    GameLoadTask.setRootEffect(chain);
    return this;
  }
}
