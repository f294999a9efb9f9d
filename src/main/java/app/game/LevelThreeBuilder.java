/*
 * Effect that assembles four beginLayer/end groups, the last one empty, from sprite, blend, frame,
 * tile, glow and fade layers. It then applies the default state and installs the result through
 * GameLoadTask.
 */
package app.game;

public final class LevelThreeBuilder
  extends Effect
{
  public LevelThreeBuilder(Context4 t)
  {
    super(t);
  }
  
  // Builds the layered animation and installs it as the current scene.
  @Override
  public final Effect build()
  {
    // The inner combine joins the second group's chain with its third frame layer. The outer one
    // joins the third group with a glow layer. In the third group, five otherwise equal blend
    // layers step their fifth argument by 83.33, from 0 to 333.33.
    LayerBuilder builder = NodeOps.combine(NodeOps.combine(LayerBuilder.create().beginLayer().add(spriteLayer(0, 0.4F)).end().beginLayer()
      .add(blendLayer((byte) 2, (short) 1504, 1, 14, 0.0F, 0.46875F, sheet))
      .add(blendLayer((byte) 2, (short) 1752, 2, 14, 0.0F, 0.859375F, sheet))
      .add(blendLayer((byte) 2, (short) 1433, 2, 14, 1000.0F, 0.390625F, sheet))
      .add(blendLayer((byte) 2, (short) 1433, 1, 14, 1333.3334F, 0.15625F, sheet)).withOffset(offsetFor(546))
      .add(frameLayer(546, 0, 9, 8, 0.5F)).add(frameLayer(546, 1, 9, 8, 0.5F)), frameLayer(546, 2, 9, 8, 0.5F)).add(spriteLayer(1, 0.4F))
      .end().beginLayer().add(blendLayer((byte) 2, (short) 1420, 2, 16, 0.0F, 0.8984375F, sheet))
      .add(blendLayer((byte) 2, (short) 1420, 2, 16, 83.333336F, 0.8984375F, sheet))
      .add(blendLayer((byte) 2, (short) 1420, 2, 16, 166.66667F, 0.8984375F, sheet))
      .add(blendLayer((byte) 2, (short) 1420, 2, 16, 250.0F, 0.8984375F, sheet))
      .add(blendLayer((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.8984375F, sheet)).add(tileLayer(16, 1))
      .add(frameLayer(546, 3, 11, 8, 0.5F)), glowLayer(16, 2, 8, 0.016F, 0.016F, 0.19995117F, 0.0F)).add(tileLayer(16, 0))
      .add(fadeLayer(0.4F)).end().beginLayer().end();
    // root is set first because setScene receives root.
    root = builder;
    builder.setState(GameLoadTask.defaultState);
    GameLoadTask.setScene(root);
    return this;
  }
}
