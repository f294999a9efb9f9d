package app.game;

public final class ReleaseTask2 implements Runnable {
   public final PreviewWidget3 owner;

   public ReleaseTask2(PreviewWidget3 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Console.instance.close(this.owner);
   }
}
