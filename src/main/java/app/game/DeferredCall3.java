/*
 * Stores a target, a monster and a code, and when run passes the code and the monster to the
 * target's dispatch.
 */
package app.game;

public final class DeferredCall3 implements Runnable
{
   public final AssetLoader target;
   public final Monster argument;
   public final byte code;

   public DeferredCall3(AssetLoader target, Monster argument, byte code)
   {
      this.target = target;
      this.argument = argument;
      this.code = code;
   }

   @Override
   public final void run()
   {
      this.target.dispatch(this.code, this.argument);
   }
}
