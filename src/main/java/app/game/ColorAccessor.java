/*
 * Reads and writes the overlay colour of a NamedMaterialList as four floats r, g, b, a for the
 * single code 10. Writing adds an OverlayColorAttribute starting at Color.CLEAR when none exists
 * and then sets its colour in place. Reading falls back to Color.CLEAR's values when the attribute
 * is absent.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class ColorAccessor implements ArrayAccessor {
   @Override
   public final void writeFloats(final Object o, final int n, final float[] array) {
      final Attributes attributes = (NamedMaterialList)o;
      switch (n) {
         case 10: {
            if (!attributes.has(OverlayColorAttribute.OVERLAY_COLOR)) {
               // The attribute has to exist before the cast and set below.
               attributes.set(new OverlayColorAttribute(OverlayColorAttribute.OVERLAY_COLOR, Color.CLEAR));
            }
            ((OverlayColorAttribute)attributes.get(OverlayColorAttribute.OVERLAY_COLOR)).color.set(array[0], array[1], array[2], array[3]);
            break;
         }
         default: {
            // Any other code trips the assertion when assertions are enabled and otherwise changes
            // nothing.
            assert false;
            break;
         }
      }
   }
   
   @Override
   public final int readFloats(final Object o, final int n, final float[] array) {
      final Attributes attributes = (NamedMaterialList)o;
      switch (n) {
         case 10: {
            Color color = Color.CLEAR;
            if (attributes.has(OverlayColorAttribute.OVERLAY_COLOR)) {
               color = ((OverlayColorAttribute)attributes.get(OverlayColorAttribute.OVERLAY_COLOR)).color;
            }
            array[0] = color.r;
            array[1] = color.g;
            array[2] = color.b;
            array[3] = color.a;
            // Returns the number of floats written, so the array needs room for four; any other
            // code returns 0.
            return 4;
         }
         default: {
            assert false;
            return 0;
         }
      }
   }
}
