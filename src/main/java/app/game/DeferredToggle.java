/*
 * A resource that always reports itself active, with priority 7; disposing it writes the stored
 * mode into the world's stats buffer and then refreshes the screen.
 */
package app.game;

public final class DeferredToggle extends ExpiringResource
{
   public Board screen;
   public Context4 world;
   public byte mode;

   public DeferredToggle(Board screen, Context4 world, byte mode)
   {
      this.screen = screen;
      this.world = world;
      this.mode = mode;
   }

   @Override
   public final boolean isActive()
   {
      return true;
   }

   @Override
   public final void dispose()
   {
      this.world.statsBuffer.mode = this.mode;
      this.screen.refresh(true);
   }

   @Override
   public final int getPriority()
   {
      return 7;
   }
}
