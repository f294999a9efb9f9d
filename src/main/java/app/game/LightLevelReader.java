package app.game;

public final class LightLevelReader extends Singletons{
   @Override
   public final float sample(Node3 stats) {
      // A non-LightNode actor throws ClassCastException. A missing background reads as 0.
      TransformListener current = ((LightNode)stats).transformListener;
      return (current == null ? 0.0F : ((BaseStats)current).damage);
   }
}
