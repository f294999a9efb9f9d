/*
 * Badge panel made of a head animation driven by an AnimatedActor, a flash node and four spin
 * nodes, all added as sprites of this layer. applyPalette drives them from a short array whose
 * first entry selects the action. update advances the controller's frame on each tick, and dispose
 * also detaches the active unit's model.
 */
package app.game;

public final class GridPanel extends SpriteLayer
{
  public static final float[] DEFAULT_OFFSETS = new float[] {32.0F, 42.0F, 0.0F, -10.0F};
  public static final byte[] DEFAULT_FLAGS = new byte[] {(byte)0, (byte)0};
  public Actor headNode;
  public Actor footNode;
  public Actor[] unitNodes;
  public AnimatedActor controller;

  public GridPanel(BoardLayout renderer)
  {
    super(renderer);
    this.unitNodes = new Actor[4];
    Actor node = SpriteFactory2.getInstance().buildBadgeAnimation();
    this.headNode = node;
    this.controller = new AnimatedActor(this, this.headNode, 0, DEFAULT_OFFSETS, DEFAULT_FLAGS, 0, false);
    this.controller.animate = false;
    this.addSprite(this.controller.model);
    this.footNode = SpriteFactory2.getInstance().buildBadgeFlash();
    this.footNode.transform.setTranslation(8.0F, 0.0F, 10.5F);
    this.addSprite(this.footNode);
    // Slot positions in quarter units. Scaled by 0.25, (26, 44) becomes x 6.5, z 11, and (34, 37)
    // becomes x 8.5, z 9.25.
    float[][] positions = new float[][] {new float[] {26.0F, 44.0F}, new float[] {26.0F, 37.0F}, new float[] {34.0F, 44.0F}, new float[] {34.0F, 37.0F}};
    boolean enabled = true;

    // enabled is always true, so the step is 1 and each of the four slots starts on animation 2.
    for(int i = 0; i < 4; i += enabled?1:0)
    {
      this.unitNodes[i] = SpriteFactory2.getInstance().buildBadgeSpin();
      this.unitNodes[i].transform.setTranslation(positions[i][0] * 0.25F, 0.0F, positions[i][1] * 0.25F);
      this.unitNodes[i].setAnimation(2, enabled);
      this.addSprite(this.unitNodes[i]);
    }
  }

  @Override
  public final void applyPalette(short[] colorIndex)
  {
    // An empty array is ignored. Otherwise element 0 picks the action, and codes other than 442
    // and 443 do nothing.
    if(colorIndex.length < 1)
    {
      return;
    }
    else
    {
      boolean enabled = true;
      switch(colorIndex[0])
      {
      case 442:
        // one flag per slot follows the code; all four set completes the badge
        if(colorIndex.length < 5)
        {
          return;
        }
        else
        {
          int shown = 0;
          for(int i = 0; i < 4; i += enabled?1:0)
          {
            if(colorIndex[i + 1] != 0)
            {
              // For example, {442, 1, 0, 3, 1} plays animation 1 on slots 0, 2 and 3 and animation
              // 2 on slot 1. shown ends at 3, so the head and foot stay unchanged.
              this.unitNodes[i].playAnimation(enabled?1:0, true, null);
              ++shown;
            }
            else
            {
              this.unitNodes[i].playAnimation(2, true, null);
            }
          }

          if(shown >= 4)
          {
            this.headNode.playAnimation(0, true, null);
            this.footNode.playAnimation(0, true, null);
          }
          break;
        }
      // Reached only for code 443, because the 442 branch always breaks or returns. It resets the
      // controller frame to 0 and then sets frame to 1.
      case 443:
        this.controller.setFrame(0);
        this.controller.frame = enabled?1:0;
      }

    }
  }

  @Override
  public final void update(float delta)
  {
    super.update(delta);
    // Runs after the base update so the controller's frame advances once per tick.
    this.controller.updateFrame();
  }

  @Override
  public final void dispose()
  {
    super.dispose();
    UnitRegistry registry;
    ActiveEntry unit;
    Renderer2 events;
    // After the base dispose, the active unit's movement controller is detached from its model.
    // This step is skipped when there is no unit registry or no active unit.
    if((registry = Game2.unitRegistry) == null)
    {
      return;
    }
    else if((unit = registry.primary) != null)
    {
      events = unit.renderer;
      events.attachModel(null, false, Vector3.Zero);
    }

  }
}
