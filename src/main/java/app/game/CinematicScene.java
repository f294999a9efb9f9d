/*
 * Builds one scripted cutscene as a chain of timed layer steps. It stores the chain in the
 * inherited scene field, binds it to GameLoadTask.runner and schedules it, then build returns
 * this. The script hides units 0 and 1 and shows unit 2, plays animations, moves units, loads
 * scene 344 and shows its parts, then restores the original visibility.
 */
package app.game;

public final class CinematicScene extends Effect
{
  public CinematicScene(Context4 owner)
  {
    super(owner);
  }

  @Override
  public final Effect build()
  {
    // Each opening action has a mirror near the end. Fade 2 goes from 0 to 1 and later back, and
    // fade 3 goes from 1 to 0 and back. Tint 16 rises to 0.75 and then returns to 0, and
    // toggleLayer 16 is set to 1 and then to 0. Animation 1420 is added four times with offsets
    // 166.67 apart: 0, 166.67, 333.33 and 500. A trailing empty step closes the chain.
    LayerBuilder builder = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().beginStep().add(pause(0, 0.4F)), fade(2, 0, 0.0F, 1.0F, 0.025F)).add(fade(3, 0, 1.0F, 0.0F, 0.025F)).addInstant(selectCamera(18)).add(shake(2, 8, 8, 0.016F)).addInstant(setVisible(1, false)).addInstant(setVisible(0, false)).addInstant(setVisible(2, true)).add(addAnimation((byte)2, (short)1445, 1, 14, 0.0F, 0.8984375F, source)).add(addAnimation((byte)2, (short)1376, 1, 14, 916.6667F, 0.0F, source)).add(moveUnit(1, 0, 0.0F, 800.0F)).addInstant(loadScene(344)).add(showScenePart(344, 1, 9, 8, 0.5F)), showScenePart(344, 2, 9, 11, 0.5F), 1.0F).add(pause(1, 0.8F)).add(addAnimation((byte)2, (short)1407, 2, 14, 0.0F, 0.8984375F, source)).add(addAnimation((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, source)).add(addAnimation((byte)2, (short)1425, 1, 14, 0.0F, 0.703125F, source)).add(addAnimation((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, source)).add(moveUnit(1, 0, 0.0F, 1280.0F)).add(moveUnit(1, 1, 960.0F, 320.0F)).add(moveUnit(2, 1, 960.0F, 320.0F)), moveUnit(2, 0, 0.0F, 1280.0F), 1.4F).add(tint(16, 0.25F, 0.0F, 0.75F, Config.toGdxColor(32767))).add(showScenePart(344, 0, 11, 8, 0.5F)).add(addAnimation((byte)2, (short)1420, 0, 16, 0.0F, 0.9921875F, source)).add(addAnimation((byte)2, (short)1420, 0, 16, 166.66667F, 0.9921875F, source)).add(addAnimation((byte)2, (short)1420, 0, 16, 333.33334F, 0.9921875F, source)).add(addAnimation((byte)2, (short)1420, 0, 16, 500.0F, 0.9921875F, source)).add(toggleLayer(16, 1)).add(scaleUp(16, 2, 8, 0.016F, 0.032F, 0.30004883F, -0.19995117F)), scaleDown(16, 2, 8, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.0F), tint(16, 0.25F, 0.75F, 0.0F, Config.toGdxColor(32767)), 2.72F), fade(3, 0, 0.0F, 1.0F, 0.05F)).add(fade(2, 0, 1.0F, 0.0F, 0.025F)).addInstant(setVisible(1, true)).addInstant(setVisible(0, true)).addInstant(setVisible(2, false)).add(toggleLayer(16, 0)).add(delay(0.4F)).endStep().beginStep().endStep();
    scene = builder;
    builder.setTarget(GameLoadTask.runner);
    GameLoadTask.schedule(scene);
    return this;
  }
}
