package app.game;

import java.util.HashMap;

/**
 * The game client, the app's listener: it builds the client's graphics (initGraphics, in the
 * desktop subclass GameRenderer), then shows the splash, reads data/data.pak and opens the
 * cartridge setup (while no cartridge is set) or the login; each frame it updates the tweens and
 * draws the splash or the UI. Game2.gameClient holds the client.
 */
public abstract class GameClient implements RenderContext2 {
   public static final Logger2 logger = LoggerFactory.getLogger(GameClient.class);
   /** A 1x1 transparent sprite. */
   public static VertexSprite blankSprite;
   public static SkyRenderer skyRenderer;
   /** The debug-mode frame timings by part (MAIN.update, MAP.render, GUI.render, ...). */
   public static HashMap<String, SplitTimes> profiles;
   /** Set while the window is in the background; onResume clears it. */
   public static boolean paused;
   /** Set when the slot panel is to be refreshed once more (SlotUpdate clears it). */
   public static int refreshFlag;

   public OrthoCamera camera;
   public OrthoCamera zoomCamera;
   public OrthoCamera gameCamera;
   public OrthoCamera uiCamera;
   public boolean virglFlag;
   public UpdatableList updatables;
   public SpriteBatch spriteBatch;
   public SpriteBatch fboBatch;
   public SpriteBatch batch;
   public FlippedBatch flipBatch;
   public Camera3D cameraSettings;
   public EntityBatch entityBatch;
   /** The scale the game world is drawn at (into gameFbo when not 1). */
   public float gameScale = 1.0F;
   public FrameBufferTexture gameFbo;
   public FrameBufferTexture uiFbo;
   public TaskQueue taskQueue;
   public BaseCamera uiViewport;
   public float uiViewportScale;
   public Console console;
   public CanvasState canvasState;
   public ScreenViewport screenViewport;
   public final VirtualJoystick joystick = new VirtualJoystick(this);
   public WorldRenderer renderer;
   public BattleScreen battleScreen;
   /** The dex window, if open. */
   public Leaderboard leaderboard;
   /** The running screen-wide effect of a scripted scene (DemoScreen's color pulse), if any. */
   public Emitter2 timeline;
   /** The scene running beside a match, if any. */
   public ActiveScene scene;
   public LoadingSplash splash;
   /** Whether the window has the focus. */
   public boolean enabled = true;
   public boolean usingController;
   /** A dialog waiting to be shown; messages that would open another wait for it. */
   public Widget pendingDialog;
   /** The world screen shown, if any. */
   public Screen currentScreen;
   /** Set once an error report is on its way. */
   public boolean stopped;
   /** The running step of a scripted world sequence; HitPointsPacket hands it the damage. */
   public TurnHook turnHook;
   public Releasable overlay;
   public boolean overlayPending;
   /** The app the posted selection goes to (SelectionUpdater). */
   public AppHost updater;

   public abstract void initGraphics();

   public abstract void requestAttention();

   public abstract void onResume();

   /**
    * The UI width, in UI units (the window size times the UI scale).
    */
   public final int screenWidth() {
      return (int) uiViewport.worldWidth;
   }

   public final int screenHeight() {
      return (int) uiViewport.worldHeight;
   }

   public final int getWidth() { return screenWidth(); }
   public final int getHeight() { return screenHeight(); }
   public final int getScreenWidth() { return screenWidth(); }
   public final int getScreenHeight() { return screenHeight(); }
   public final int getDisplayWidth() { return screenWidth(); }
   public final int getDisplayHeight() { return screenHeight(); }
   public final int getViewWidth() { return screenWidth(); }
   public final int getViewHeight() { return screenHeight(); }
   public final int getSize() { return screenWidth(); }

   /** Whether the window is in the background: effects that only show are skipped meanwhile. */
   public final boolean isPaused() { return paused; }
   public final boolean isActive() { return isPaused(); }
   public final boolean isMuted() { return isPaused(); }
   public final boolean isEnabled() { return isPaused(); }
   public final boolean isBlocked() { return isPaused(); }

   /** Plays a background track (format, code) in place of the one playing. */
   public final void play(byte format, short code) {
      if (Game2.soundPlayer != null) {
         Game2.soundPlayer.playBackground(format, code, true, false);
      }
   }

   /** The text prompt of a kind that a UI request (UiRequest type 29) asks for (TextPrompt). */
   public final void showPrompt(byte requestId, byte kind, boolean flag) {
      console.showDialog(new TextPrompt(requestId, kind, flag));
   }

   /**
    * Joins the UI root to the keys: keys hands its events to renderer, which draws with
    * canvasState.
    */
   public static void attachRenderer(WorldRenderer renderer, CanvasState canvasState, KeyHandler3 keys) {
      keys.inputState = renderer;
      renderer.context = canvasState;
   }

   /**
    * Creates the client: its graphics, then the splash while data/data.pak is read on the next
    * frame.
    */
   @Override
   public void show() {
      initGraphics();
      updater = GameContext2.loader;
      splash = new LoadingSplash();
      GameContext2.loader.post(this::loadData);
   }

   /**
    * Opens the cartridges, reads data/data.pak (its records patch the cartridges' tables), closes
    * the splash and opens the cartridge setup while no cartridge is set, else the login.
    */
   public void loadData() {
      loadCartridges();
      if (!DataPakLoader.load()) {
         // A failed resource load, as initGraphics treats one: the next frame shows it and the client exits.
         Game2.errorHandler.errorMessage = "Error loading Lumora resources.\nPlease reinstall the client to resolve this issue.";
         Game2.errorHandler.exitRequested = true;
         return;
      }
      splash.dispose();
      splash = null;
      new LanguageImageLoader(KeyBindings.languageCode).run();
      if (KeyBindings.romSlot0.isEmpty() && KeyBindings.romSlot1.isEmpty() && KeyBindings.romSlot2.isEmpty()
            && KeyBindings.romSlot3.isEmpty() && KeyBindings.romSlot4.isEmpty()) {
         console.showDialog(new RomPanel());
      } else {
         new ResourceInitializer().run();
         console.start(0, true, true, true, false, false);
      }
   }

   /**
    * Opens the cartridges whose paths the settings keep (RomLoadTask stores slot n's in romSlotn),
    * as RomLoadTask does; one that fails to load is logged and stays unset.
    */
   public static void loadCartridges() {
      CartridgeManager roms = Game2.cartridges;
      String[] paths = {KeyBindings.romSlot0, KeyBindings.romSlot1, KeyBindings.romSlot2, KeyBindings.romSlot3, KeyBindings.romSlot4};
      for (int slot = 0; slot < paths.length; slot++) {
         if (paths[slot].isEmpty()) {
            continue;
         }
         DataReader reader = new FilePath(paths[slot], FileLocation.Absolute);
         try {
            if (slot < 2) {
               GbaRom rom = new GbaRom(reader);
               if (rom.handler != null && slot == 0) {
                  roms.primaryRom = rom;
               } else if (rom.handler != null) {
                  roms.secondaryRom = rom;
               }
            } else if (slot == 2) {
               GameWorld world = new GameWorld(reader);
               world.loadAll();
               ItemDefinitions.getInstance().loadDefinitions(world);
               BattleManager.manager.loadArchive(world);
               GameLoadTask.loadBackdrops(world);
               roms.world = world;
            } else if (slot == 3) {
               ScriptedRom rom = new ScriptedRom(reader);
               rom.load();
               roms.secondDsRom = rom;
            } else {
               SoundDataManager sounds = new SoundDataManager(reader);
               sounds.initKeyMap();
               roms.sounds = sounds;
            }
         } catch (Exception e) {
            logger.error("Error loading rom " + paths[slot], e);
         }
      }
      loadGbaData(roms.primaryRom, roms.secondaryRom);
      // The world cartridge's items (5000 on), after the GBA tables, whose load starts the registry anew.
      if (roms.world != null) {
         ItemRegistry.INSTANCE.loadMoveArchive(roms.world);
      }
   }

   /** Reads the GBA cartridges' tables into the registries and atlases that the client draws from. */
   public static void loadGbaData(GbaRom... roms) {
      StringTable.INSTANCE.load(roms);
      // The client's own choice lists (yes/no and the others) join the cartridges' string sets.
      PacketTables.registerTables();
      DataTables.getInstance().load(roms);
      TileMap3.getInstance().loadMaps(roms);
      RecordParser.getInstance().load(roms);
      SkillRegistry.getInstance().loadEntries(roms);
      FrameTableLoader.INSTANCE.loadFrameTables(roms);
      ChunkLoader2.INSTANCE.loadChunks(roms);
      DataLoader.parseNarcEntries(roms);
      SpriteSheetLoader.getInstance().loadFiles(roms);
      SpriteAtlas.EMPTY.loadSprites(roms);
      SpriteAtlas2.getInstance().loadSheets(roms);
      SpriteAtlas3.getInstance().load(roms);
      UiIconAtlas.getInstance().loadSprites(roms);
      DataTableLoader.INSTANCE.loadEntries(roms);
      ItemRegistry.INSTANCE.loadItemArchives(roms);
   }

   @Override
   public void resize(int width, int height) {
      if (uiViewport != null) {
         uiViewport.onViewportChanged(width, height);
      }
      if (currentScreen != null) {
         currentScreen.setViewport(width, height);
      }
   }

   @Override
   public void render() {
      // A failed resource load or a handled runtime error (Game2.errorHandler) is shown once.
      MemoryErrorHandler errors = Game2.errorHandler;
      if (errors != null && errors.errorMessage != null && !errors.errorShown) {
         errors.errorShown = true;
         new ErrorScreen(errors.errorMessage, errors.exitRequested).show();
      }
      // The game connection has closed (CompressedSession.close sets closing): a logout or the server ended it.
      Controller4 session = Game2.session;
      if (session != null && session.closing) {
         endSession(session);
      }
      float delta = GameContext2.network.deltaTime;
      // The frame clock (milliseconds) that the world and the animations read: nothing else sets it.
      FrameClock.tick();
      if (splash != null) {
         GameContext2.renderer.clearColor(splash.background.r, splash.background.g, splash.background.b, 1);
      } else {
         GameContext2.renderer.clearColor(0, 0, 0, 1);
      }
      GameContext2.renderer.clear(0x4100);
      if (updatables != null) {
         updatables.update(delta);
      }
      GameLoadTask.update(delta);
      if (taskQueue != null) {
         taskQueue.runPending();
      }
      if (splash != null) {
         splash.animationTime += delta;
         splash.batch.setProjectionMatrix(splash.camera.combined);
         splash.batch.begin();
         for (VertexSprite sprite : splash.sprites) {
            if (sprite != null) {
               sprite.draw(splash.batch);
            }
         }
         splash.batch.end();
      } else {
         // The frame's order as initGraphics' profile keys name it: MAP.update, MAP.render, then GUI.render.
         if (currentScreen != null) {
            Game2.keyHandler.walkHeld();
            currentScreen.updateChildren();
            currentScreen.render();
         }
         updateBattle();
         if (renderer != null) {
            renderer.frame(GameContext2.network.getWidth(), GameContext2.network.getHeight());
         }
      }
   }

   /**
    * Back to the login once the game connection has closed: a connection the server ended is
    * logged off as a logout does (the chat relay closes too) and the player is told; the session,
    * its battle and the world go, and GameStartRunner shows the login screen in place of the
    * session's screens.
    */
   public final void endSession(Controller4 session) {
      if (!session.disposed) {
         session.registerListeners();
         // Forced choice: the notice is the login screen's "logged out" status (GameStateHandler's Phase.LOGGED_OUT).
         console.showStatus(-1, Strings2.getText(Phase.LOGGED_OUT.messageId));
      }
      Game2.session = null;
      Game2.battle = null;
      if (currentScreen != null) {
         currentScreen.dispose();
      }
      currentScreen = null;
      Game2.unitOverlays.clear();
      new GameStartRunner().run();
   }

   /**
    * The battle screen: made with its board (a contest's one for a contest) once a battle is set
    * (Game2.battle), run and drawn each frame between the world and the GUI, and dropped with
    * its board once the battle is left or another one takes its place.
    */
   public final void updateBattle() {
      BattleState battle = Game2.battle;
      if (battleScreen != null && battleScreen.army != battle) {
         battleScreen.dispose();
         battleScreen = null;
         if (console.board != null) {
            console.dismiss(console.board);
         }
      }
      if (battle != null && battleScreen == null) {
         Board board = battle instanceof CoolingUnit contest ? new ContestScreen(console, contest) : new Board(console, battle);
         console.board = board;
         battleScreen = new BattleView(board, battle);
      }
      if (battleScreen != null) {
         battleScreen.update();
      }
   }

   @Override
   public void pause() {
      enabled = false;
      paused = true;
   }

   @Override
   public void resume() {
      enabled = true;
      onResume();
   }

   /**
    * Saves the settings that changed.
    */
   @Override
   public void dispose() {
      if (KeyBindings.changed) {
         KeyBindings.commit();
      }
      if (ConfigStore.configDirty) {
         ConfigStore.saveConfig();
      }
   }
}
