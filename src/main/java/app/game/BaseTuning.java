package app.game;

/** A tunable value: its range, its step and the value it starts at. */
public class BaseTuning {
   public final float min;
   public final float max;
   public final int step;
   public float value;

   public BaseTuning(float min, float max, int step, float initial) {
      this.min = min;
      this.max = max;
      this.step = step;
      this.value = initial;
   }
}
