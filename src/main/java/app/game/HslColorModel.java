/*
 * Converts HSL input (hue 0 to 360, saturation and lightness 0 to 100, as valueAt reports) into a
 * packed 0xRRGGBB int.
 */
package app.game;

public final class HslColorModel extends SelectionSpec {
   public HslColorModel() {
      super(new String[]{"Hue", "Saturation", "Lightness"});
   }

   /**
    * Piecewise curve over a sector in [0,6): below 1 and from 3 to 4 it goes through
    * MathUtil.scaleAndOffset, from 1 to 3 it returns high, and from 4 up it returns low.
    */
   public static float hslChannel(float high, float low, float hueSector) {
      return hueSector < 1.0F?MathUtil.scaleAndOffset(high, low, hueSector, low):(hueSector < 3.0F?high:(hueSector < 4.0F?MathUtil.scaleAndOffset(4.0F, hueSector, high - low, low):low));
   }

   @Override
   public final float valueAt(int parameterIndex) {
      return parameterIndex == 0?360.0F:100.0F;
   }

   @Override
   public final int pickIndex(float[] values) {
      float hue = values[0] / 360.0F;
      float saturation = values[1] / 100.0F;
      float lightness = values[2] / 100.0F;
      float red;
      float green;
      float blue;
      if(saturation > 0.0F) {
         float H = hue < 1.0F?hue * 6.0F:0.0F;
         float spread = lightness > 0.5F?1.0F - lightness:lightness;
         float high = saturation * spread + lightness;
         float low = lightness * 2.0F - high;
         // Red and blue use the sector shifted by 2 and 4 modulo 6. With S 100, L 50 and hue 0,
         // high is 1 and low is 0, so red (sector 2) is 255 and blue (sector 4) is 0.
         red = hslChannel(high, low, H < 4.0F?H + 2.0F:H - 4.0F);
         green = hslChannel(high, low, H);
         blue = hslChannel(high, low, H < 2.0F?H + 4.0F:H - 2.0F);
      } else {
         red = lightness;
         green = lightness;
         blue = lightness;
      }

      int redByte = Math.max(0, Math.min(255, (int)(red * 255.0F)));
      int greenByte = Math.max(0, Math.min(255, (int)(green * 255.0F)));
      int blueByte = Math.max(0, Math.min(255, (int)(blue * 255.0F)));
      return redByte << 16 | greenByte << 8 | blueByte;
   }
}
