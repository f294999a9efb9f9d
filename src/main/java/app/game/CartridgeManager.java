package app.game;

/**
 * The cartridge manager held in Game2.cartridges: the ROMs loaded into the setup dialog's slots
 * (0 and 1 GBA, 2 to 4 DS) and the option bits sent with the login packet.
 */
public final class CartridgeManager {
   public GbaRom primaryRom;
   public GbaRom secondaryRom;
   public GameWorld world;
   public ScriptedRom secondDsRom;
   public SoundDataManager sounds;
   /** The sprite sets by id (DemoScreen). */
   public final ResourceStore rom = new ResourceStore();
   /** The replacement sprites (ItemActor); nothing in the tree loads any, so this stays null and the cartridge's sprites are drawn. */
   public SpriteOverrides spriteOverrides;
   /** The map-cache archive files of AssetArchiveRegistry's slots 2 and 3; null when absent. */
   public DataReader archiveSource;
   public DataReader cacheSource;
   /** Bit indexes of the enabled options. */
   public byte[] enabledOptions;
   /** The pending selection task that SelectionUpdater posts to the app; nothing in the tree sets one. */
   public Runnable selection;

   /** The GBA ROM of slot 0 or 1, or null. */
   public final GbaRom findRom(byte slot) {
      return slot == 0 ? primaryRom : slot == 1 ? secondaryRom : null;
   }

   /**
    * True when the ROM of the given game is loaded: 0 and 1 are the GBA games (BitPairs' low
    * pair), 2 and 3 the DS games (the high pair), in the login packet's order.
    */
   /** The DS cartridge whose sound data serves a high-pair format: 2 the world, 3 the second one. */
   public final DsRom findRecord(byte format) {
      switch (format) {
         case 2:
            return world;
         case 3:
            return secondDsRom;
         default:
            return null;
      }
   }

   public final boolean isSupported(byte game) {
      switch (game) {
         case 0:
            return primaryRom != null;
         case 1:
            return secondaryRom != null;
         case 2:
            return world != null;
         case 3:
            return secondDsRom != null;
         default:
            return false;
      }
   }

   public final boolean isAvailable(byte game) {
      return this.isSupported(game);
   }

   public final boolean hasFlag(byte game) { return this.isSupported(game); }

   /** True when the setup dialog's slot holds a ROM: 0 to 3 as isSupported, 4 the sound ROM. */
   public final boolean hasRom(byte slot) {
      return slot == 4 ? sounds != null : this.isSupported(slot);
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
