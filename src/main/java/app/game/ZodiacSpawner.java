/*
 * build chooses one of two sequences by isEnemy, then attaches the chosen one to
 * GameLoadTask.scene and registers it. isLockedOut returns false whatever flag is passed.
 */
package app.game;

public final class ZodiacSpawner extends Effect {
   public ZodiacSpawner(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Only the event name depends on isEnemy; both branches make the same four spawn calls with
      // the same arguments (150, 250, 1200 and 3100 as the fifth).
      if (this.isEnemy()) {
         this.sequence = LayerBuilder.create().begin().add(spawn((byte)2, (short)1524, 1, 14, 150.0F, 1.0F, this.source)).add(spawn((byte)2, (short)1926, 2, 14, 250.0F, 0.5F, this.source)).add(spawn((byte)2, (short)1604, 3, 14, 1200.0F, 0.5F, this.source)).add(spawn((byte)2, (short)2032, 1, 14, 3100.0F, 0.5F, this.source)).addEvent(this.eventByName("spawn_zodiac_enemy")).end();
      } else {
         this.sequence = LayerBuilder.create().begin().add(spawn((byte)2, (short)1524, 1, 14, 150.0F, 1.0F, this.source)).add(spawn((byte)2, (short)1926, 2, 14, 250.0F, 0.5F, this.source)).add(spawn((byte)2, (short)1604, 3, 14, 1200.0F, 0.5F, this.source)).add(spawn((byte)2, (short)2032, 1, 14, 3100.0F, 0.5F, this.source)).addEvent(this.eventByName("spawn_zodiac_friendly")).end();
      }

      this.sequence.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.sequence);
      return this;
   }

   @Override
   public final boolean isLockedOut(boolean flag) {
      return false;
   }
}
