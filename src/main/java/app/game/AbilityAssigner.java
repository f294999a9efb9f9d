/*
 * When run, queues a double jump, an on-the-spot step and a hide on the child's renderer, and a
 * hide on its parent's renderer.
 */
package app.game;

public final class AbilityAssigner extends TimedTask
{
   public final ActiveEntry child;

   public AbilityAssigner(ActiveEntry child)
   {
      this.child = child;
   }

   @Override
   public final void run()
   {
      this.child.renderer.enqueueActions(new Direction[] {Direction.nds_jump_double_32_up, Direction.nds_onspot_16_left, Direction.nds_hide});
      this.child.parent.renderer.enqueueActions(Direction.nds_hide);
   }
}
