/*
 * Supplies a 1×1 RGBA8888 bitmap as its provider object.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class FormatProvider extends ActionProviderHolder {
   @Override
   public final Bitmap createProvider() {
      return new Bitmap(1, 1, Format.RGBA8888);
   }
}
