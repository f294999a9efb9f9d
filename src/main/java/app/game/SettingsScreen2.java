/*
 * A sprite layer showing one animated actor built from a badge sprite variant. update advances the
 * layer and then the actor's frame, and dispose detaches the model from the registry's primary
 * entry when both exist.
 */
package app.game;

public final class SettingsScreen2 extends SpriteLayer
{
   public AnimatedActor view;
   public static final float[] defaults;
   public static final byte[] flags;

   public SettingsScreen2(BoardLayout layout)
   {
      super(layout);
      // defaults is static, so each new screen overwrites its first two values, turning the second
      // from 82 into 81.
      defaults[0] = 30.0F;
      defaults[1] = 81.0F;
      this.view = new AnimatedActor(this, SpriteFactory2.getInstance().buildBadgeVariant(), 0, defaults, flags, 0, false);
      this.view.animate = false;
      this.addSprite(this.view.model);
   }

   @Override
   public final void update(float delta)
   {
      super.update(delta);
      this.view.updateFrame();
   }

   @Override
   public final void dispose()
   {
      super.dispose();
      UnitRegistry registry;
      if ((registry = Game2.unitRegistry) != null)
      {
         ActiveEntry primary;
         if ((primary = registry.primary) != null)
         {
            primary.renderer.attachModel(null, false, Vector3.Zero);
         }
      }

   }

   static
   {
      defaults = new float[] {30.0F, 82.0F, 0.0F, -10.0F};
      flags = new byte[] {0, 0};
   }
}
