/*
 * Final subclass passing min, max, step and initial unchanged to BaseTuning.
 */
package app.game;

public final class Tuning extends BaseTuning {
   public Tuning(float min, float max, int step, float initial) {
      super(min, max, step, initial);
   }
}
