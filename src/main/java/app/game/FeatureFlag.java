package app.game;

/**
 * The cartridge manager held in Game2.saveManager: the ROMs loaded into the setup dialog's slots
 * (0 and 1 GBA, 2 to 4 DS) and the option bits sent with the login packet.
 */
public final class FeatureFlag {
   public GbaRom primaryRom;
   public GbaRom secondaryRom;
   public GameWorld world;
   public DsRom secondDsRom;
   public SoundDataManager sounds;
   /** The map-cache archive files of RendererRegistry's slots 2 and 3; null when absent. */
   public DataReader archiveSource;
   public DataReader cacheSource;
   /** Bit indexes of the enabled options. */
   public byte[] enabledOptions;

   /** The GBA ROM of slot 0 or 1, or null. */
   public final GbaRom findRom(byte slot) {
      return slot == 0 ? primaryRom : slot == 1 ? secondaryRom : null;
   }

   /** True when the error or one of its causes is an OutOfMemoryError. */
   public static boolean isOutOfMemory(Throwable error) {
      for (Throwable t = error; t != null; t = t.getCause()) {
         if (t instanceof OutOfMemoryError) {
            return true;
         }
      }

      return false;
   }
}
