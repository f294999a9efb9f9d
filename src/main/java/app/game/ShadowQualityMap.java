/*
 * Fills, once at class load, an array indexed by ShadowQuality ordinal that gives seven constants
 * the numbers 1 through 7.
 */
package app.game;

/** Maps {@link ShadowQuality} constants to switch case numbers. */
public abstract class ShadowQualityMap {
   public static final int[] SWITCH_MAP;

   static {
      // Each entry is set in its own try block. A constant missing at run time therefore raises
      // NoSuchFieldError for that entry only, which keeps the default 0, and the other entries are
      // still filled.
      int[] map = SWITCH_MAP = new int[ShadowQuality.values().length];
      try {
         map[ShadowQuality.None.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         SWITCH_MAP[ShadowQuality.Slight.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         SWITCH_MAP[ShadowQuality.Medium.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         SWITCH_MAP[ShadowQuality.Full.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         SWITCH_MAP[ShadowQuality.AutoSlight.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         SWITCH_MAP[ShadowQuality.AutoMedium.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         SWITCH_MAP[ShadowQuality.AutoFull.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
