/*
 * Holds the client's settings and key bindings as public static fields, so one set of values is
 * shared by the whole process. The annotated fields are tied to settings keys by PropertyMapping.
 * load fills them from settings.properties through PropertyInjector, and commit writes them back
 * through ConfigIO; until load runs, each field holds its initializer. KeyAction reads the binding
 * fields by name through reflection, and matches tests a key code against one of them. Beside the
 * file-backed fields sit runtime flags, the hidden announcement tags, the subtitle slider mapping
 * and the parsing of chatSets into named channel sets.
 */
package app.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * The saved settings and the key map. Key bindings are libGDX key codes (0 = unbound); the
 * settings are read from and written to settings.properties in AppPaths.configDir through
 * PropertyInjector and ConfigIO. save, apply, saveSettings, refresh and reset are names of commit.
 */
public abstract class KeyBindings {
   /**
    * Used by loadSets to report a channel kind it could not parse.
    */
   public static final Logger2 logger = LoggerFactory.getLogger(KeyBindings.class);

   /**
    * Binding defaults hold until load supplies another value. KeyAction.key reads these fields by
    * name with getField, so renaming one, or making it non-public, makes the matching action throw
    * IllegalStateException.
    */
   @PropertyMapping(key = "client.settings.keyA") public static int keyA = 54;
   @PropertyMapping(key = "client.settings.keyB") public static int keyB = 52;
   @PropertyMapping(key = "client.settings.keyUp") public static int keyUp = 19;
   @PropertyMapping(key = "client.settings.keyDown") public static int keyDown = 20;
   @PropertyMapping(key = "client.settings.keyLeft") public static int keyLeft = 21;
   @PropertyMapping(key = "client.settings.keyRight") public static int keyRight = 22;
   /**
    * Hotbar bindings start at 0, unbound, so matches returns false for them until the player binds
    * a key.
    */
   @PropertyMapping(key = "client.settings.hotbar1") public static int hotbar1 = 0;
   @PropertyMapping(key = "client.settings.hotbar2") public static int hotbar2 = 0;
   @PropertyMapping(key = "client.settings.hotbar3") public static int hotbar3 = 0;
   @PropertyMapping(key = "client.settings.hotbar4") public static int hotbar4 = 0;
   @PropertyMapping(key = "client.settings.hotbar5") public static int hotbar5 = 0;
   @PropertyMapping(key = "client.settings.hotbar6") public static int hotbar6 = 0;
   @PropertyMapping(key = "client.settings.hotbar7") public static int hotbar7 = 0;
   @PropertyMapping(key = "client.settings.hotbar8") public static int hotbar8 = 0;
   @PropertyMapping(key = "client.settings.hotbar9") public static int hotbar9 = 0;
   @PropertyMapping(key = "client.settings.inventory") public static int inventory = 0;
   @PropertyMapping(key = "client.settings.friendsList") public static int friendsList = 0;
   @PropertyMapping(key = "client.settings.trainer") public static int trainer = 0;
   @PropertyMapping(key = "client.settings.monsterdex") public static int monsterdex = 0;
   // Forced choice: Escape (111) opens the escape menu (GameMenu) until the key tab binds another key.
   @PropertyMapping(key = "client.settings.gameMenu") public static int gameMenu = 111;
   @PropertyMapping(key = "client.settings.hideGui") public static int hideGui = 0;
   @PropertyMapping(key = "client.settings.team") public static int team = 0;
   /**
    * No KeyAction entry names extraKey, nor any of the uppercase bindings from ALT_SELECT to
    * USE_ITEM_ALT, nor infoKey through secondaryKey. A KeyBindingRow, which takes a KeyAction,
    * therefore cannot offer them, though they are still mapped to settings keys.
    */
   @PropertyMapping(key = "client.settings.extraKey") public static int extraKey = 0;
   @PropertyMapping(key = "client.settings.screenshot") public static int screenshot = 0;
   @PropertyMapping(key = "client.settings.faq") public static int faq = 0;
   @PropertyMapping(key = "client.settings.ALT_SELECT") public static int ALT_SELECT = 0;
   @PropertyMapping(key = "client.settings.BACK_ALT") public static int BACK_ALT = 0;
   @PropertyMapping(key = "client.settings.CANCEL_SELECT") public static int CANCEL_SELECT = 0;
   @PropertyMapping(key = "client.settings.CLOSE") public static int CLOSE = 0;
   @PropertyMapping(key = "client.settings.CONFIRM_SECONDARY") public static int CONFIRM_SECONDARY = 0;
   @PropertyMapping(key = "client.settings.LAST") public static int LAST = 0;
   @PropertyMapping(key = "client.settings.LOCK") public static int LOCK = 0;
   @PropertyMapping(key = "client.settings.MENU") public static int MENU = 0;
   @PropertyMapping(key = "client.settings.MENU_ALT") public static int MENU_ALT = 0;
   @PropertyMapping(key = "client.settings.NEXT") public static int NEXT = 0;
   @PropertyMapping(key = "client.settings.NEXT_ALT") public static int NEXT_ALT = 0;
   @PropertyMapping(key = "client.settings.NEXT_TAB") public static int NEXT_TAB = 0;
   @PropertyMapping(key = "client.settings.PREV") public static int PREV = 0;
   @PropertyMapping(key = "client.settings.PREVIOUS") public static int PREVIOUS = 0;
   @PropertyMapping(key = "client.settings.PREVIOUS_TAB") public static int PREVIOUS_TAB = 0;
   @PropertyMapping(key = "client.settings.PREV_ALT") public static int PREV_ALT = 0;
   @PropertyMapping(key = "client.settings.PREV_TAB") public static int PREV_TAB = 0;
   @PropertyMapping(key = "client.settings.SELECT_ALT") public static int SELECT_ALT = 0;
   @PropertyMapping(key = "client.settings.SOCIAL_WINDOW") public static int SOCIAL_WINDOW = 0;
   @PropertyMapping(key = "client.settings.SPIN") public static int SPIN = 0;
   @PropertyMapping(key = "client.settings.TOGGLE_INSTANCES") public static int TOGGLE_INSTANCES = 0;
   @PropertyMapping(key = "client.settings.TOGGLE_WINDOW") public static int TOGGLE_WINDOW = 0;
   @PropertyMapping(key = "client.settings.USE_ITEM") public static int USE_ITEM = 0;
   @PropertyMapping(key = "client.settings.USE_ITEM_ALT") public static int USE_ITEM_ALT = 0;
   @PropertyMapping(key = "client.settings.infoKey") public static int infoKey = 0;
   @PropertyMapping(key = "client.settings.primaryKey") public static int primaryKey = 0;
   @PropertyMapping(key = "client.settings.secondaryKey") public static int secondaryKey = 0;
   /**
    * The window size defaults to 1280 by 720 until the file gives another.
    */
   @PropertyMapping(key = "client.settings.windowWidth") public static int windowWidth = 1280;
   @PropertyMapping(key = "client.settings.windowHeight") public static int windowHeight = 720;
   @PropertyMapping(key = "client.settings.windowX") public static int windowX = -1;
   @PropertyMapping(key = "client.settings.windowY") public static int windowY = -1;
   @PropertyMapping(key = "client.settings.windowMode") public static byte windowMode = 0;
   @PropertyMapping(key = "client.settings.fullscreen") public static boolean fullscreen = false;
   @PropertyMapping(key = "client.settings.vsyncEnabled") public static boolean vsyncEnabled = true;
   @PropertyMapping(key = "client.settings.macVsync") public static boolean macVsync = false;
   @PropertyMapping(key = "client.settings.frameLimit") public static int frameLimit = 60;
   @PropertyMapping(key = "client.settings.fpsCap") public static int fpsCap = 8;
   @PropertyMapping(key = "client.settings.maxMsaa") public static int maxMsaa = 0;
   @PropertyMapping(key = "client.settings.uiScale") public static float uiScale = 1.0F;
   @PropertyMapping(key = "client.settings.uiScaleFactor") public static float uiScaleFactor = 1.0F;
   @PropertyMapping(key = "client.settings.fontScaleFactor") public static float fontScaleFactor = 1.0F;
   @PropertyMapping(key = "client.settings.zoom") public static float zoom = 1.0F;
   @PropertyMapping(key = "client.settings.fixedZoom") public static boolean fixedZoom = false;
   @PropertyMapping(key = "client.settings.zoomFloor") public static int zoomFloor = 0;
   @PropertyMapping(key = "client.settings.sensitivity") public static float sensitivity = 1.0F;
   @PropertyMapping(key = "client.settings.particleDensity") public static int particleDensity = 12;
   @PropertyMapping(key = "client.settings.shadowQuality") public static int shadowQuality = 0;
   @PropertyMapping(key = "client.settings.textureQuality") public static int textureQuality = 0;
   @PropertyMapping(key = "client.settings.cameraMode") public static int cameraMode = 0;
   @PropertyMapping(key = "client.settings.mouseMode") public static int mouseMode = 0;
   @PropertyMapping(key = "client.settings.messageType") public static int messageType = 0;
   @PropertyMapping(key = "client.settings.viewMode") public static int viewMode = 0;
   @PropertyMapping(key = "client.settings.detailLevel") public static int detailLevel = 2;
   @PropertyMapping(key = "client.settings.squareSize") public static int squareSize = 1;
   @PropertyMapping(key = "client.settings.tileSize") public static int tileSize = 1;
   /**
    * 0 and -1 are special values of subtitleLimit, which getSubtitleMax maps onto the slider.
    */
   @PropertyMapping(key = "client.settings.subtitleLimit") public static int subtitleLimit = 0;
   @PropertyMapping(key = "client.settings.masterVolume") public static int masterVolume = 100;
   @PropertyMapping(key = "client.settings.backgroundVolume") public static int backgroundVolume = 100;
   @PropertyMapping(key = "client.settings.sfxVolume") public static int sfxVolume = 100;
   @PropertyMapping(key = "client.settings.systemVolume") public static int systemVolume = 100;
   @PropertyMapping(key = "client.settings.volumeScale") public static float volumeScale = 1.0F;
   @PropertyMapping(key = "client.settings.musicEnabled") public static boolean musicEnabled = true;
   @PropertyMapping(key = "client.settings.soundEnabled") public static boolean soundEnabled = true;
   @PropertyMapping(key = "client.settings.noSound") public static boolean noSound = false;
   @PropertyMapping(key = "client.settings.disabled") public static boolean disabled = false;
   /**
    * The language code defaults to en. The string fields below default to empty rather than null.
    */
   @PropertyMapping(key = "client.settings.languageCode") public static String languageCode = "en";
   @PropertyMapping(key = "client.settings.languageOption") public static boolean languageOption = false;
   @PropertyMapping(key = "client.settings.keyboardLayout") public static String keyboardLayout = "";
   @PropertyMapping(key = "client.settings.controlScheme") public static String controlScheme = "";
   @PropertyMapping(key = "client.settings.customCursor") public static boolean customCursor = false;
   @PropertyMapping(key = "client.settings.customFont") public static boolean customFont = false;
   @PropertyMapping(key = "client.settings.debugConsole") public static boolean debugConsole = false;
   @PropertyMapping(key = "client.settings.toolbarVisible") public static boolean toolbarVisible = true;
   @PropertyMapping(key = "client.settings.hudVisible") public static boolean hudVisible = true;
   @PropertyMapping(key = "client.settings.showFps") public static boolean showFps = false;
   @PropertyMapping(key = "client.settings.showNames") public static boolean showNames = true;
   @PropertyMapping(key = "client.settings.showOwnLabel") public static boolean showOwnLabel = true;
   @PropertyMapping(key = "client.settings.showHealthBars") public static boolean showHealthBars = true;
   @PropertyMapping(key = "client.settings.showDamage") public static boolean showDamage = true;
   @PropertyMapping(key = "client.settings.showTips") public static boolean showTips = true;
   @PropertyMapping(key = "client.settings.showTargets") public static boolean showTargets = true;
   @PropertyMapping(key = "client.settings.showTooltips") public static boolean showTooltips = true;
   @PropertyMapping(key = "client.settings.showFrames") public static boolean showFrames = true;
   @PropertyMapping(key = "client.settings.showMinimap") public static boolean showMinimap = true;
   @PropertyMapping(key = "client.settings.showCoords") public static boolean showCoords = false;
   @PropertyMapping(key = "client.settings.showRange") public static boolean showRange = false;
   @PropertyMapping(key = "client.settings.showGrid") public static boolean showGrid = false;
   @PropertyMapping(key = "client.settings.showChat") public static boolean showChat = true;
   @PropertyMapping(key = "client.settings.drawBorders") public static boolean drawBorders = false;
   @PropertyMapping(key = "client.settings.smoothCamera") public static boolean smoothCamera = false;
   @PropertyMapping(key = "client.settings.autoHide") public static boolean autoHide = false;
   @PropertyMapping(key = "client.settings.autoLoot") public static boolean autoLoot = false;
   @PropertyMapping(key = "client.settings.confirmExit") public static boolean confirmExit = true;
   @PropertyMapping(key = "client.settings.resetLink") public static boolean resetLink = false;
   @PropertyMapping(key = "client.settings.iconsOnly") public static boolean iconsOnly = false;
   @PropertyMapping(key = "client.settings.dimEnabled") public static boolean dimEnabled = true;
   @PropertyMapping(key = "client.settings.censorEnabled") public static boolean censorEnabled = true;
   @PropertyMapping(key = "client.settings.profanityFilterOn") public static boolean profanityFilterOn = true;
   @PropertyMapping(key = "client.settings.typingEnabled") public static boolean typingEnabled = true;
   @PropertyMapping(key = "client.settings.speedSetting") public static int speedSetting = 1;
   @PropertyMapping(key = "client.settings.joystickEnabled") public static boolean joystickEnabled = false;
   @PropertyMapping(key = "client.settings.mobileControls") public static boolean mobileControls = false;
   @PropertyMapping(key = "client.settings.mobileHud") public static boolean mobileHud = false;
   @PropertyMapping(key = "client.settings.swapSticks") public static boolean swapSticks = false;
   @PropertyMapping(key = "client.settings.controllerInput") public static boolean controllerInput = true;
   @PropertyMapping(key = "client.settings.buttonScale") public static float buttonScale = 1.0F;
   @PropertyMapping(key = "client.settings.joystickScale") public static float joystickScale = 1.0F;
   @PropertyMapping(key = "client.settings.controlScale") public static float controlScale = 1.0F;
   @PropertyMapping(key = "client.settings.deadzoneFactor") public static float deadzoneFactor = 1.0F;
   @PropertyMapping(key = "client.settings.angleTolerance") public static int angleTolerance = 10;
   @PropertyMapping(key = "client.settings.chatLines") public static int chatLines = 1;
   @PropertyMapping(key = "client.settings.chatBubbles") public static boolean chatBubbles = true;
   @PropertyMapping(key = "client.settings.chatTimestamps") public static boolean chatTimestamps = false;
   @PropertyMapping(key = "client.settings.chatPinned") public static boolean chatPinned = false;
   @PropertyMapping(key = "client.settings.chatDetached") public static boolean chatDetached = false;
   @PropertyMapping(key = "client.settings.hideChatFrame") public static boolean hideChatFrame = false;
   @PropertyMapping(key = "client.settings.chatMode") public static int chatMode = 0;
   @PropertyMapping(key = "client.settings.chatHistoryLevel") public static int chatHistoryLevel = 0;
   @PropertyMapping(key = "client.settings.chatAlpha") public static int chatAlpha = 250;
   @PropertyMapping(key = "client.settings.chatX") public static int chatX = 0;
   @PropertyMapping(key = "client.settings.chatY") public static int chatY = 0;
   @PropertyMapping(key = "client.settings.chatXPos") public static int chatXPos = 0;
   @PropertyMapping(key = "client.settings.chatInset") public static int chatInset = 0;
   @PropertyMapping(key = "client.settings.chatWidth") public static int chatWidth = 400;
   @PropertyMapping(key = "client.settings.chatHeight") public static int chatHeight = 200;
   @PropertyMapping(key = "client.settings.chatOffset") public static int chatOffset = 0;
   @PropertyMapping(key = "client.settings.positionX") public static int positionX = -1;
   @PropertyMapping(key = "client.settings.positionY") public static int positionY = -1;
   @PropertyMapping(key = "client.settings.savedX") public static int savedX = -1;
   @PropertyMapping(key = "client.settings.savedY") public static int savedY = -1;
   @PropertyMapping(key = "client.settings.mapCacheEnabled") public static boolean mapCacheEnabled = true;
   @PropertyMapping(key = "client.settings.enabled") public static boolean enabled = true;
   @PropertyMapping(key = "client.settings.preload") public static boolean preload = true;
   @PropertyMapping(key = "client.settings.overridesEnabled") public static boolean overridesEnabled = false;
   @PropertyMapping(key = "client.settings.headless") public static boolean headless = false;
   @PropertyMapping(key = "client.settings.backScale") public static float backScale = 1.0F;
   @PropertyMapping(key = "client.settings.frontScale") public static float frontScale = 1.0F;
   @PropertyMapping(key = "client.settings.defaultScale") public static float defaultScale = 1.0F;
   @PropertyMapping(key = "client.settings.facingOffset") public static float facingOffset = 1.0F;
   @PropertyMapping(key = "client.settings.current") public static String current = "";
   @PropertyMapping(key = "client.settings.selectedName") public static String selectedName = "";
   @PropertyMapping(key = "client.settings.romSlot0") public static String romSlot0 = "";
   @PropertyMapping(key = "client.settings.romSlot1") public static String romSlot1 = "";
   @PropertyMapping(key = "client.settings.romSlot2") public static String romSlot2 = "";
   @PropertyMapping(key = "client.settings.romSlot3") public static String romSlot3 = "";
   @PropertyMapping(key = "client.settings.romSlot4") public static String romSlot4 = "";
   @PropertyMapping(key = "client.settings.PROTOCOL_KEY") public static String PROTOCOL_KEY = "";
   @PropertyMapping(key = "client.settings.PROTOCOL_VERSION") public static short PROTOCOL_VERSION = 0;
   @PropertyMapping(key = "client.settings.buildNumber") public static short buildNumber = 0;
   @PropertyMapping(key = "client.settings.clientString") public static String clientString = "";
   /**
    * The fields romLoaded through configValue carry no PropertyMapping, so no settings key names
    * them. Of these, only changed is touched in this class, and commit clears it.
    */
   public static boolean romLoaded = false;
   public static boolean changed = false;
   public static boolean pendingApply = false;
   public static boolean localeChanged = false;
   public static boolean controlSchemeChanged = false;
   public static int configValue = 0;
   /**
    * maxVisiblePlayers is mapped like the fields above even though it sits after the runtime
    * flags. getMaxVisiblePlayers returns it, 0 by default.
    */
   @PropertyMapping(key = "client.settings.maxVisiblePlayers") public static int maxVisiblePlayers = 0;
   /** Saved chat channel sets, "name:TYPE,TYPE;name:TYPE" with MessageType2 names; unsaved, one unnamed set of every kind. */
   @PropertyMapping(key = "client.settings.chatSets") public static String chatSets = ":NORMAL,WHISPER,GUILD,SHOUT,CHANNEL,GLOBAL,TRADE,BATTLE,SYSTEM_ANNOUNCEMENTS,GAME_NOTIFICATIONS";

   /** Announcement tags the player hid; chat messages of these kinds are not recorded. */
   public static final HashSet<Language> hiddenTags = new HashSet<>();

   /**
    * A new File is built on each call, so a change to AppPaths.configDir is seen by the next load
    * or commit.
    */
   public static File file() {
      return new File(AppPaths.configDir, "settings.properties");
   }

   /**
    * Reads settings.properties when there is one; the fields keep their defaults otherwise.
    */
   public static void load() throws Exception {
      // When the file is absent the Properties stays empty and injection still runs with it.
      Properties properties = new Properties();
      File file = file();
      if (file.exists()) {
         // try-with-resources closes the reader even when properties.load throws. The exception
         // then leaves load before anything is injected.
         try (InputStreamReader in = new InputStreamReader(new FileInputStream(file))) {
            properties.load(in);
         }
      }
      // The class and a null instance are passed, as every field mapped here is static.
      PropertyInjector.inject(KeyBindings.class, null, new Properties[] {properties});
   }

   /**
    * Writes the settings; false when they could not be written.
    */
   public static boolean commit() {
      // mkdirs creates the config directory on first save and returns false when it already
      // exists. Its result is ignored, so commit's result comes from ConfigIO alone.
      AppPaths.configDir.mkdirs();
      // changed is cleared before the write, so it stays false even when saveConfig returns false.
      changed = false;
      return ConfigIO.saveConfig(file().getAbsolutePath(), KeyBindings.class);
   }

   /**
    * Each of these five returns commit's result unchanged, so every one writes the whole file and
    * clears changed.
    */
   public static boolean save() { return commit(); }
   public static boolean apply() { return commit(); }
   public static boolean saveSettings() { return commit(); }
   public static boolean refresh() { return commit(); }
   public static boolean reset() { return commit(); }

   /**
    * Whether keyCode is the key bound in binding; an unbound binding matches no key.
    */
   public static boolean matches(int keyCode, int binding) {
      // Example: with keyA at 54, matches(54, keyA) is true. With hotbar1 at 0, matches(0,
      // hotbar1) is false because the binding test comes first, so an unbound key never matches
      // key code 0. Negative bindings never match either.
      return binding > 0 && keyCode == binding;
   }

   public static Set<Language> getHiddenTags() {
      // The live set is returned, not a copy, so a caller adding to it changes which tags are
      // hidden without going through updateHiddenTags.
      return hiddenTags;
   }

   public static Set<Language> ignoredKinds() {
      // This is the same set as getHiddenTags, so both names see every change.
      return hiddenTags;
   }

   /**
    * Replaces the hidden tags; true when they changed.
    */
   public static boolean updateHiddenTags(HashSet<Language> tags) {
      // Set.equals compares contents, so passing equal tags, or hiddenTags itself, returns false
      // without touching the set. A null argument fails equals, and then clear empties the set
      // before addAll throws NullPointerException.
      if (hiddenTags.equals(tags)) {
         return false;
      }
      // Clearing and then adding keeps the same set object, so references obtained from
      // getHiddenTags stay current.
      hiddenTags.clear();
      hiddenTags.addAll(tags);
      return true;
   }

   public static int getMaxVisiblePlayers() {
      return maxVisiblePlayers;
   }

   /**
    * The subtitle slider's position for subtitleLimit: 0 (no limit) is the end of the slider and
    * -1 is 20, as SettingsScreen stores them.
    */
   public static int getSubtitleMax() {
      // Example: subtitleLimit 0 gives 100, -1 gives 20, and 45 gives 45. Other negative values
      // pass through unchanged.
      return subtitleLimit == 0 ? 100 : subtitleLimit == -1 ? 20 : subtitleLimit;
   }

   public static ArrayList<NameSet> loadSets() {
      // A new list is built on each call, so editing it does not change chatSets.
      ArrayList<NameSet> sets = new ArrayList<>();
      // Example: the default string has no ';', so it gives one entry whose colon is at index 0;
      // the name is empty and the set holds ten kinds. An empty chatSets splits into one empty
      // entry with no colon and yields an empty list.
      for (String set : chatSets.split(";")) {
         int colon = set.indexOf(':');
         // An entry without ':' has no name part and is dropped rather than treated as a nameless
         // set.
         if (colon < 0) {
            continue;
         }
         // A fresh set per entry keeps the kinds of one named set out of another.
         HashSet<MessageType2> types = new HashSet<>();
         // Kinds are trimmed but the name is not. Blank kinds from doubled or trailing commas are
         // skipped, and a repeated kind collapses in the HashSet.
         for (String type : set.substring(colon + 1).split(",")) {
            if (!type.trim().isEmpty()) {
               try {
                  // valueOf needs the exact constant name, so case matters and a lowercase kind is
                  // logged as unknown.
                  types.add(MessageType2.valueOf(type.trim()));
               } catch (IllegalArgumentException e) {
                  // A channel kind this version does not know is skipped.
                  logger.warn("Unknown chat channel kind: " + type.trim());
               }
            }
         }
         // Sets are added in the order they appear in chatSets. An entry whose kinds all failed to
         // parse still yields a set, with no types.
         sets.add(new NameSet(types, set.substring(0, colon)));
      }
      return sets;
   }
}
