/*
 * Holds the game's shared services and state in static fields, and derives login, access, platform
 * and status checks from them. Login and access checks read the access level of the current
 * session, so they depend on session being set. Platform checks compare Platform3 constants after
 * dereferencing GameContext2.loader, which must be set first. openSupportPage builds the support
 * address from supportAccount when one is present.
 */
package app.game;

public abstract class Game2 {
   public static MemoryErrorHandler errorHandler;
   public static CartridgeManager cartridges;
   public static KeyHandler3 keyHandler = new KeyHandler3();
   public static CompositeInputProcessor inputProcessor = new CompositeInputProcessor();
   public static SoundManager soundPlayer = null;
   public static ClientInfo clientInfo = new ClientInfo();
   public static UiManager windowManager = null;
   public static ChunkStore unitOverlays = null;
   public static AssetArchiveRegistry assetArchives = null;
   public static BattleState battle = null;
   public static Controller4 session = null;
   public static AvatarPartRenderer renderer = new AvatarPartRenderer();
   public static GlProfiler glProfiler = null;
   public static ReplayPlayer replayPlayer = null;
   public static GameClient gameClient = null;
   public static DialogService dialogService = null;
   public static HudState hudState = null;
   public static TileSetLoader tileSetLoader = null;
   public static DebugOverlay debugOverlay = null;
   public static ServerInfo serverInfo = null;
   public static UpdateTask login = null;
   public static AppInputHandler inputHandler = null;
   public static UnitRegistry unitRegistry = null;
   public static Lighting lighting = null;
   public static MapViewState screenState = new MapViewState();
   /** Status bits of the game (hasStatus(8) keeps the map's weather indoors); nothing sets them yet. */
   public static long statusFlags;
   /** The cutscene under way; MapScreen defers the map-change music and HUD hook while it is set. */
   public static Object activeCutscene;

   /**
    * Tests bit number status of statusFlags; e.g. hasStatus(3) tests value 8. Java masks a long
    * shift count to six bits, so status 64 tests bit 0 again.
    */
   public static boolean hasStatus(int status) {
      return (statusFlags & 1L << status) != 0;
   }
   public static boolean headless = false;
   public static ByteSlice supportAccount;
   public static TextSettings textSettings = new TextSettings();

   /**
    * True only when a session exists with access level 1 or more; a null session gives false.
    */
   public static boolean isLoggedIn() {
      return hasAccessLevel(1);
   }

   /**
    * True when isAndroid holds; otherwise true only when the Platform3.Desktop and Platform3.iOS
    * constants compare equal.
    */
   public static boolean isMobile() {
      if (!isAndroid()) {
         GameContext2.loader.getClass();
         boolean iOS;
         if (!(iOS = Platform3.Desktop == Platform3.iOS)) {
            return false;
         }
      }

      return true;
   }

   public static boolean isAndroid() {
      // getClass() throws NullPointerException if GameContext2.loader is null, so the loader must
      // be set before any platform check.
      GameContext2.loader.getClass();
      return Platform3.Desktop == Platform3.Android;
   }

   public static void initPlatform() {
      GameContext2.loader.getClass();
      Platform3 platform = Platform3.Android;
   }

   public static boolean isMobileOrHeadless() {
      return headless || isMobile();
   }

   public static boolean isNotHeadless() {
      return !headless;
   }

   /**
    * Reads session once into a local so the null check and the level call use the same object;
    * e.g. asking for level 2 with access level 1 gives false.
    */
   public static boolean hasAccessLevel(int level) {
      GameSession2 current;
      if ((current = session) != null && current.getAccessLevel() >= level) {
         return true;
      }

      return false;
   }

   /**
    * With supportAccount set, the slice's offset, its length and the hex of its data are appended
    * as slash-separated path segments; without it, the plain support page opens.
    */
   public static void openSupportPage() {
      ByteSlice account;
      if ((account = supportAccount) != null) {
         GameContext2.timer.openUrl(TextBuilders.newBuilder("https://support.example/auth/").append(account.offset).append("/").append(account.length).append("/").append(HexUtil.toHexString(account.data)).toString());
      } else {
         GameContext2.timer.openUrl("https://support.example");
      }
   }
}
