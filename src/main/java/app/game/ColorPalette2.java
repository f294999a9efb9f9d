/*
 * Fills a name-to-color table once, when the class initializes, mapping upper-case names to
 * libGDX's predefined Color constants. The private constructor leaves the static PALETTE field as
 * the only way in; callers look colors up by name, such as "GOLD".
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class ColorPalette2 {
   /**
    * Keys are the upper-case strings put in the static block; values are the libGDX Color
    * constants themselves.
    */
   public static final ObjectHashMap PALETTE = new ObjectHashMap();

   private ColorPalette2() {
   }

   static {
      // Empties the map before the 34 puts below, so each entry is set at initialization and none
      // remain from before.
      PALETTE.clear();
      PALETTE.put("CLEAR", Color.CLEAR);
      PALETTE.put("BLACK", Color.BLACK);
      PALETTE.put("WHITE", Color.WHITE);
      PALETTE.put("LIGHT_GRAY", Color.LIGHT_GRAY);
      PALETTE.put("GRAY", Color.GRAY);
      PALETTE.put("DARK_GRAY", Color.DARK_GRAY);
      PALETTE.put("BLUE", Color.BLUE);
      PALETTE.put("NAVY", Color.NAVY);
      PALETTE.put("ROYAL", Color.ROYAL);
      PALETTE.put("SLATE", Color.SLATE);
      PALETTE.put("SKY", Color.SKY);
      PALETTE.put("CYAN", Color.CYAN);
      PALETTE.put("TEAL", Color.TEAL);
      PALETTE.put("GREEN", Color.GREEN);
      PALETTE.put("CHARTREUSE", Color.CHARTREUSE);
      PALETTE.put("LIME", Color.LIME);
      PALETTE.put("FOREST", Color.FOREST);
      PALETTE.put("OLIVE", Color.OLIVE);
      PALETTE.put("YELLOW", Color.YELLOW);
      PALETTE.put("GOLD", Color.GOLD);
      PALETTE.put("GOLDENROD", Color.GOLDENROD);
      PALETTE.put("ORANGE", Color.ORANGE);
      PALETTE.put("BROWN", Color.BROWN);
      PALETTE.put("TAN", Color.TAN);
      PALETTE.put("FIREBRICK", Color.FIREBRICK);
      PALETTE.put("RED", Color.RED);
      PALETTE.put("SCARLET", Color.SCARLET);
      PALETTE.put("CORAL", Color.CORAL);
      PALETTE.put("SALMON", Color.SALMON);
      PALETTE.put("PINK", Color.PINK);
      PALETTE.put("MAGENTA", Color.MAGENTA);
      PALETTE.put("PURPLE", Color.PURPLE);
      PALETTE.put("VIOLET", Color.VIOLET);
      PALETTE.put("MAROON", Color.MAROON);
   }
}
