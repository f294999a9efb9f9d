/*
 * Runnable that sets the target's ready flag to true; it never clears the flag.
 */
package app.game;

public final class ReadyFlagSetter implements Runnable {
   public final ReadyFlagOwner target;

   public ReadyFlagSetter(ReadyFlagOwner target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.ready = true;
   }
}
