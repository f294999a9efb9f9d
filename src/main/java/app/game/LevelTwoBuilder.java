/*
 * Effect that assembles a filled layer group followed by an empty one. It applies the default
 * state and installs the result through GameLoadTask.
 */
package app.game;

public final class LevelTwoBuilder
  extends Effect
{
  public LevelTwoBuilder(Context4 t)
  {
    super(t);
  }
  
  // Builds the layered animation and installs it as the current scene.
  @Override
  public final Effect build()
  {
    // mixWithGain takes the first chain, the sixth frame layer and 0.2. The outer combine then
    // adds the glow layer after the 16, 1 tile layer. Frame indices run 0, 2, 4, 1, 3, 5.
    LayerBuilder builder = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().beginLayer().add(spriteLayer(1, 0.4F)).add(tileLayer(14, 1)).withOffset(offsetFor(194))
      .add(blendLayer((byte) 2, (short) 1445, 1, 16, 0.0F, 0.8984375F, sheet))
      .add(blendLayer((byte) 2, (short) 1376, 1, 16, 1166.6666F, 0.0F, sheet)).add(scrollLayer(1, 0, 0.0F, 800.0F))
      .add(blendLayer((byte) 2, (short) 1704, 1, 16, 1166.6666F, 0.9375F, sheet)).add(frameLayer(194, 0, 11, 8, 0.5F))
      .add(frameLayer(194, 2, 11, 8, 0.5F)).add(frameLayer(194, 4, 11, 8, 0.5F)).add(frameLayer(194, 1, 11, 8, 0.5F))
      .add(frameLayer(194, 3, 11, 8, 0.5F)), frameLayer(194, 5, 11, 8, 0.5F), 0.2F).add(tileLayer(16, 1)),
      glowLayer(16, 2, 12, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(tileLayer(14, 0)).add(tileLayer(16, 0)).add(fadeLayer(0.4F)).end()
      .beginLayer().end();
    root = builder;
    builder.setState(GameLoadTask.defaultState);
    GameLoadTask.setScene(root);
    return this;
  }
}
