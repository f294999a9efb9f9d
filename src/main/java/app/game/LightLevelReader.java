package app.game;

public final class LightLevelReader extends Singletons{
   @Override
   public final float sample(Node3 stats) {
      // A non-Combatant actor throws ClassCastException. A missing stats object reads as 0.
      Stats current = ((Combatant)stats).stats;
      return (current == null ? 0.0F : ((BaseStats)current).damage);
   }
}
