/*
 * Builds a stage's layer tree in one chained call with three NodeOps.combine wrappers, stores it
 * in the inherited layers field, binds it under GameLoadTask's scene root and registers it, then
 * returns itself.
 */
package app.game;

public final class ForestStageBuilder extends Effect
{
  public ForestStageBuilder(Context4 ps)
  {
    super(ps);
  }

  /**
   * Ramp 2 runs 0 to 1 early and 1 to 0 late, each at 0.025, while ramp 3 runs 0 to 1; background
   * 187 and its clouds 0 to 3 all share 11, 8 and 0.5. Unlike the other two builders, this one
   * opens with phase 1 and never switches to phase 0.
   */
  @Override
  public final Effect build()
  {
    // Nested wrappers apply innermost first, each NodeOps.combine adding one effect to the
    // chain built so far. Masks 0 and 1 are off and 2 on after the first phase switch, then
    // flipped before the fade.
    final LayerBuilder builder = NodeOps.combine(NodeOps.combine(NodeOps.combine(LayerBuilder.create()
                       .begin()
                       .add(switchPhase(1, 0.4F))
                       .end()
                       .begin()
                       .attach(tint(1)),
                       ramp(2, 0, 0.0F, 1.0F, 0.025F))
                       .add(particles(2, 0, 4, 0.016F))
                       .attach(mask(2, true))
                       .attach(mask(0, false))
                       .attach(mask(1, false))
                       .add(sprite((byte)2, (short)1421, 1, 16, 0.0F, 0.9375F, anchor))
                       .add(sprite((byte)2, (short)1526, 2, 16, 250.0F, 0.9375F, anchor))
                       .add(sprite((byte)2, (short)1424, 1, 16, 250.0F, 0.9375F, anchor))
                       .attach(background(187))
                       .add(cloud(187, 0, 11, 8, 0.5F))
                       .add(cloud(187, 1, 11, 8, 0.5F))
                       .add(cloud(187, 2, 11, 8, 0.5F))
                       .add(cloud(187, 3, 11, 8, 0.5F))
                       .add(overlay(16, 1)),
                       drift(16, 2, 16, 0.016F, 0.016F, 0.60009766F, 0.0F)),
                       ramp(3, 0, 0.0F, 1.0F, 0.025F))
                  .add(ramp(2, 0, 1.0F, 0.0F, 0.025F))
                  .attach(mask(0, true))
                  .attach(mask(1, true))
                  .attach(mask(2, false))
                  .add(fade(0.4F))
                  .add(overlay(16, 0))
                  .end().begin().end();
    layers = builder;
    builder.bind(GameLoadTask.sceneRoot);
    // register receives the field assigned above, so the assignment must come first.
    GameLoadTask.register(layers);
    return this;
  }
}
