/*
 * Eleven colors, each with a one-byte code from 0 to 10 and NONE last; the static block fills
 * LOOKUP so each code maps back to its color.
 */
package app.game;

public enum Color3 {
   RED(0),
   BLUE(1),
   YELLOW(2),
   GREEN(3),
   BLACK(4),
   BROWN(5),
   PURPLE(6),
   GRAY(7),
   WHITE(8),
   PINK(9),
   NONE(10);

   public static final ByteObjectMap LOOKUP = new ByteObjectMap();
   public final byte code;

   private Color3(int code) {
      this.code = (byte)code;
   }

   static {
      Color3[] colors;
      int length = (colors = values()).length;

      for(int i = 0; i < length; ++i) {
         Color3 color = colors[i];
         LOOKUP.put(color.code, color);
      }

   }
}
