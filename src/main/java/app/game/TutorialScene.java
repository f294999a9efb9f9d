/*
 * Builds a short cutscene as chained layer steps. Fade 4 goes from 0 to 1 while unit 0 hides.
 * Animations 1483 and 1358 then play, and scene 535 loads and shows parts 0 to 2. Finally unit 0
 * reappears and fade 4 returns to 0. The chain is stored, bound to GameLoadTask.runner and
 * scheduled the same way as CinematicScene.
 */
package app.game;

public final class TutorialScene extends Effect
{
  public TutorialScene(Context4 owner)
  {
    super(owner);
  }

  @Override
  public final Effect build()
  {
    LayerBuilder builder = NodeOps.combine(NodeOps.combine(LayerBuilder.create().beginStep().add(pause(0, 0.4F)), fade(4, 0, 0.0F, 1.0F, 0.1F)).addInstant(setVisible(0, false)).endStep().beginStep().add(addAnimation((byte)2, (short)1483, 1, 14, 166.66667F, 0.8984375F, source)).add(addAnimation((byte)2, (short)1358, 2, 14, 333.33334F, 0.8984375F, source)).addInstant(loadScene(535)).add(showScenePart(535, 0, 9, 8, 0.5F)).add(showScenePart(535, 1, 9, 8, 0.5F)), showScenePart(535, 2, 9, 8, 0.5F)).addInstant(setVisible(0, true)).add(fade(4, 0, 1.0F, 0.0F, 0.1F)).add(delay(0.4F)).endStep().beginStep().endStep();
    scene = builder;
    builder.setTarget(GameLoadTask.runner);
    GameLoadTask.schedule(scene);
    return this;
  }
}
