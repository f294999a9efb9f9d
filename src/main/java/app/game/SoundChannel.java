package app.game;

/**
 * Enumerates the logical audio channels. Each channel provides a squared volume scalar
 * that is derived either from a per-channel user setting (as a percentage) or from an
 * override value.
 *
 * <p>Usage:
 * <pre>
 *   float gain = SoundChannel.SFX.getVolumeSquared();
 *
 *   SoundChannel.SYSTEM.volumeOverride = 0.5f;
 *   // back to the user setting
 *   SoundChannel.SYSTEM.volumeOverride = Float.NaN;
 * </pre>
 */
public enum SoundChannel {

   /**
    * Background channel.
    * <ul>
    * <li>Volume is read from {@link KeyBindings#backgroundVolume} as a percentage (0-100).
    * </ul>
    */
   BACKGROUND,

   /**
    * Sound effect channel.
    * <ul>
    * <li>Volume is read from {@link KeyBindings#sfxVolume} as a percentage (0-100).
    * </ul>
    */
   SFX,

   /**
    * System channel.
    * <ul>
    * <li>Volume is read from {@link KeyBindings#systemVolume} as a percentage (0-100).
    * </ul>
    */
   SYSTEM,

   /**
    * Fanfare channel.
    * <ul>
    * <li>Volume is read from {@link KeyBindings#sfxVolume} as a percentage (0-100).
    * </ul>
    */
   FANFARE;

   /**
    * Cached array of all {@code SoundChannel} values.
    */
   public static final SoundChannel[] VALUES = values();

   /**
    * Override volume for this channel.
    *
    * <p>Semantics:
    * <ul>
    * <li>When set to a non-NaN value, the value is used directly instead of the channel's
    * user setting.
    * <li>When set to {@code Float.NaN} (default), the channel falls back to its per-channel setting
    * from {@link KeyBindings} (converted from percent to linear scale).
    * </ul>
    */
   public float volumeOverride;

   // Instance initializer:
   {
      // NaN means "use the user setting"
      this.volumeOverride = Float.NaN;
   }

   /**
    * Returns the squared volume scalar for this channel.
    *
    * <ol>
    * <li>If {@link #volumeOverride} is not NaN, uses it as the base volume.</li>
    * <li>Otherwise reads the corresponding per-channel setting from {@link KeyBindings} (percent 0-100)
    * and divides it by 100.</li>
    * <li>Returns the base volume squared.</li>
    * </ol>
    *
    * @return float the squared volume.
    */
   public final float getVolumeSquared() {
      // Stays 0 for any ordinal without a case below, so a channel added without one is silent.
      float volume = 0.0F;
      // If an override is present, prefer it; otherwise read user settings
      if (!Float.isNaN(this.volumeOverride)) {
         // Used as is, with no division by 100, so an override is on the linear 0-1 scale; 0.5f
         // returns 0.25.
         volume = this.volumeOverride;
      }
      else {
         // Settings are percentages, normalized here
         switch (this.ordinal()) {
            // Cases match ordinals, so reordering the constants changes which setting each channel
            // reads.
            case 0: // BACKGROUND
               volume = KeyBindings.backgroundVolume / 100.0F;
               break;
            case 1: // SFX
            // FANFARE has no setting of its own and follows the SFX value.
            case 3: // FANFARE (uses SFX setting)
               volume = KeyBindings.sfxVolume / 100.0F;
               break;
            case 2: // SYSTEM
               volume = KeyBindings.systemVolume / 100.0F;
               break;
            default:
               break;
         }
      }

      // A setting of 50 gives 0.5 and returns 0.25; 100 returns 1.0. A negative value squares to a
      // positive one.
      return volume * volume;
   }
}
