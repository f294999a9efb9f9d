package app.game;

public final class PositionTask implements Runnable {
   public final MonsterSlot sprite;

   public PositionTask(MonsterSlot sprite) {
      this.sprite = sprite;
   }

   @Override
   public final void run() {
      // getClass() throws NullPointerException when Console.instance is null.
      Console.instance.getClass();
      // Shows the popup 174 units left of the slot, at the same y.
      MenuManager2.showAt(
         Console.wrap(new MonsterSlot[]{this.sprite}, -1),
         this.sprite,
         this.sprite.x - 174,
         this.sprite.y
      );
   }
}
