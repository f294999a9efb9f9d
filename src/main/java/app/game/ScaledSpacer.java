/*
 * Final CurveConstants subclass that adds only a constructor taking a float.
 */
package app.game;

public final class ScaledSpacer extends CurveConstants {
   public ScaledSpacer(float value) {
   }
}
