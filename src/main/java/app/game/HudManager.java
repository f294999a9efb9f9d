/*
 * Runs the in-game HUD as one reorderable panel. The constructor builds the pieces that stay for
 * the whole session: chat frame and its toggle button, party panel, hotkey bar, effects footer,
 * ribbon and status view. Most other methods open or close a single transient window held in its
 * own field, usually by removing the old instance and nulling the field, then, when asked,
 * creating, sizing and placing a new one before adding it. The overridden addComponent and
 * removeComponent keep the hotkey bar's style, the chatOverlay and popup fields and the chat
 * frame's focus in step with whatever joins or leaves. update drives per-frame enabling and the
 * event progress bar, and layout stacks minimized panels upward from the bottom right corner.
 */
package app.game;

import com.badlogic.gdx.utils.IntMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class HudManager extends ReorderablePanel {
  /**
   * Set as the last step of the constructor, so it stays null until a HudManager is built and each
   * new one replaces it.
   */
  public static HudManager instance;

  public Console client;
  public HudPanel overlay;

  /**
   * Always paired with chatFrameRoot, and the two take opposite states: the constructor enables
   * the button exactly when the frame starts inactive, so the button can bring the frame back.
   */
  public final ToggleModel chatFrame;
  public final Button chatFrameRoot;
  public final MonsterPartyPanel worldPanel;
  public final PlayerEffectsFrame footer;

  /**
   * Position of the most recently placed or removed unit window; -1 fails the greater-than-zero
   * checks in openWindowAt, so the first window is centred.
   */
  public int nextX = -1;
  public int nextY = -1;

  public AssetLoader assetWindow;
  /**
   * Remembered by toggleTrade on close and reused on the next open if the window still fits; -1
   * means no position is stored yet.
   */
  public int assetWindowX = -1;
  public int assetWindowY = -1;

  public SettingsScreen settingsWindow;
  /**
   * Same remember-and-restore scheme as assetWindowX, used by toggleSettings.
   */
  public int settingsX = -1;
  public int settingsY = -1;

  public InventoryScreen hotkeyWindow;
  /**
   * Same remember-and-restore scheme, used by toggleHotkeys.
   */
  public int hotkeyX = -1;
  public int hotkeyY = -1;

  public InventoryScreen secondaryWindow;
  public TownMapScreen dialogWindow;
  public SlotPanel tabPanel;
  public RentalWindow minimap;
  public MapView pendingChat;
  public Actor2 wordPingWindow;
  public LoadingWindow loadingWindow;
  public BrokerWindow brokerWindow;
  public HelpWindow helpWindow;
  public InfoWindow infoWindow;
  public BreedWindow gamePanel;
  public PopupBase popup;
  public Toolbar toolbar;
  public FallbackWindow fallbackWindow;
  public SlotScreen chatSettings;
  public PointsShopWindow bagWindow;
  public GameSession crosshair;
  public SeedPlantDialog3 notifications;
  public ConfirmDialog7 compass;
  public ConfirmDialog2 healthBar;
  public StackDialog stackDialog;
  public CursorPanel cursorPanel;
  public GuildWindow serverWindow;
  public HotkeyBarPanel hotbar;
  public LinkStatusPanel ribbon;
  public MailWindow filterWindow;
  public MainMenu confirmWindow;
  public DonationDialog donationDialog;
  public MinimizableDialog requestWindow;
  public ConfirmDialog5 confirmDialog;
  public PcFrame activeDialog;
  public ChannelWidget menuWindow;
  public ConfirmDialog6 chatOverlay;
  public ChannelMenu listWindow;
  public PlayerContext progressWindow;
  public SocialWindow questWindow;
  public StatsWindow tournamentsWindow;
  public ItemTargetDialog scoreboard;
  public SidePanel sidePanel;
  public Actor2 tracker;
  public InstanceWindow achievementWindow;
  public MoveTutorPanel gameWindow = null;
  public TeamDialog teamDialog;
  public MapWindow mapWindow;
  public CoopMapDialog mapDialog;
  public Tooltip tooltip;
  public Actor2 requestDialog;
  public MailWindow mailWindow;
  public SocialWindow friendsWindow;
  public ItemUseDialog tradeWindow;
  public ScoreboardWindow sideWindow;
  public ChangelogFrame newsWindow;
  /**
   * Unit windows keyed by GameState id: openWindowAt fills it and removePanel empties it, so at
   * most one window exists per id.
   */
  public IntMap windowMap = new IntMap();
  public TextLabel2 eventBar = null;
  public ProgressBar2 eventProgress = null;
  public Widget extraWindow = null;
  public Report statusBar;
  public final StatusView statusView = new StatusView();
  /**
   * Chat panels keyed by their string key; openPanel fills it, and layout reads its values as
   * MinimizableDialog when stacking minimized panels.
   */
  public HashMap panelMap = new HashMap<>();

  /**
   * The chat frame starts active unless the key bindings hide it or the game runs mobile or
   * headless, and the toggle button takes the opposite enabled state. The hotkey bar is visible
   * only on mobile or headless. The side panel and overlay are added only when not headless.
   * instance is published last, after every component has been added.
   */
  public HudManager(Console client) {
    this.setStyle("hudgui");
    this.client = client;
    this.overlay = new HudPanel();
    this.addBackdrop(new ColorFader(this, Frame.WHITE));
    Button root;
    this.chatFrameRoot = root = new Button();
    root.setStyle("chatframe-hidden");
    ToggleModel frame;
    this.chatFrame = frame = new ToggleModel(root, this);
    if (!KeyBindings.hideChatFrame && !Game2.isMobileOrHeadless()) {
      frame.setActive(true);
      root.setEnabled(false);
    } else {
      frame.setActive(false);
      root.setEnabled(true);
    }

    // The button's task routes presses back to this manager, which presumably changes the frame
    // and reaches onToggled.
    root.setListener(new PanelToggleTask(this));
    MonsterPartyPanel party;
    this.worldPanel = party = new MonsterPartyPanel(this);
    Widget partyWidget = party;
    (this.hotbar = new HotkeyBarPanel(this)).setVisible(Game2.isMobileOrHeadless());
    PlayerEffectsFrame effects;
    this.footer = effects = new PlayerEffectsFrame();
    this.crosshair = new GameSession();
    this.sidePanel = new SidePanel();
    // Packed before placement so getWidth and getHeight give real sizes. On a 1280x720 screen a
    // 200x300 panel lands at (1080, 420) on mobile and at (1080, 210) on desktop, flush right and
    // vertically centred.
    party.pack();
    if (Game2.isMobileOrHeadless()) {
      partyWidget.moveTo(Game2.gameClient.screenWidth() - partyWidget.getWidth(), Game2.gameClient.screenHeight() - partyWidget.getHeight());
    } else {
      partyWidget.moveTo(Game2.gameClient.screenWidth() - partyWidget.getWidth(), Game2.gameClient.screenHeight() / 2 - partyWidget.getHeight() / 2);
    }

    this.ribbon = new LinkStatusPanel();
    this.addComponent(this.crosshair);
    this.addComponent(partyWidget);
    if (Game2.isNotHeadless()) {
      this.addComponent(this.sidePanel);
      this.addComponent(this.overlay);
    }

    this.addComponent(this.ribbon);
    this.addComponent(this.hotbar);
    this.addComponent(frame);
    this.addComponent(root);
    this.addComponent(effects);
    this.addComponent(this.statusView);
    instance = this;
  }

  public static HudManager getInstance() {
    return instance;
  }

  /**
   * The HUD covers the screen above the window manager's request windows (UiManager): where it
   * holds nothing, the pointer reaches the layers beneath it.
   */
  @Override
  public boolean consumesTouch(InputEvent event) {
    return super.consumesTouch(event) && this.getChildAt(event.x, event.y) != null;
  }

  /** Keeps the chat frame's shown state for the next start, and focuses the frame when shown. */
  public final void onToggled(ToggleModel frame) {
    // Stores the inverse of shown, so a frame the player hid stays hidden when the constructor
    // next reads this flag.
    KeyBindings.hideChatFrame = !frame.shown;
    KeyBindings.changed = true;
    if (frame.shown) {
      FocusManager.requestFocus(frame.frame);
    }
  }

  private void openGame(short[] data, TutorMode mode, byte kind, GameState item) {
    MoveTutorPanel previous;
    // Any existing game window is always removed first, so a null data argument simply closes it.
    if ((previous = this.gameWindow) != null) {
      this.removeComponent(previous);
      this.gameWindow = null;
    }

    if (data == null) {
      return;
    }
    (this.gameWindow = new MoveTutorPanel(this, mode, kind, item, data)).setPreferredSize(640, 480);
    // Fixed 640x480. The vertical position centres the window in the outer height and shifts it
    // down by the top inset: outer height 720 with inset 10 gives (720 - 480) / 2 + 10 = 130.
    this.gameWindow.setSize(640, 480);
    Widget window = this.gameWindow;
    int insetLeft = this.getInsetLeft();
    // The horizontal coordinate comes from BitUtil.computeIndex using the inner width, the window
    // width, 2 and the left inset.
    int x = BitUtil.computeIndex(this.getInnerWidth(), ((Widget) this.gameWindow).width, 2, insetLeft);
    int insetTop = this.getInsetTop();
    window.setPosition(x, (this.getOuterHeight() - this.gameWindow.height) / 2 + insetTop);
    this.addComponent(this.gameWindow);
  }

  /**
   * Runs on the loader's queue through openChatLater. While chatOverlay is set, any new request is
   * answered with BUSY under the same kind. removeComponent clears chatOverlay when that dialog
   * leaves, which lets the next request open.
   */
  private void openChat(byte kind, String text, int first, int second, int third, byte type, BattleType battleType, boolean flagA, boolean flagB, boolean flagC, byte extraA, byte extraB, byte extraC) {
    if (this.chatOverlay != null) {
      // Only one chat overlay at a time; tell the server we are busy.
      Game2.session.sendCommand(kind, ResultCode.BUSY.code);
    } else {
      // An ItemInfoDialog is stored in chatOverlay, the field the busy check and removeComponent
      // both test.
      ItemInfoDialog dialog = new ItemInfoDialog(this, kind, text, first, second, third, type, battleType, flagA, flagB, flagC, extraA, extraB, extraC);
      this.chatOverlay = dialog;
      this.addComponent(dialog);
    }
  }

  /**
   * Re-applies the saved chat placement and re-places the world panel, using the same formulas as
   * the constructor.
   */
  public final void refreshLayout() {
    ToggleModel frame = this.chatFrame;
    if (!Game2.isMobileOrHeadless()) {
      // manualPlacement is cleared while the frame is moved and set again afterwards. With screen
      // height 720, frame height 200 and chatInset 10, the y passed to setPosition is 720 - 200 +
      // 10 = 530.
      frame.manualPlacement = false;
      int frameY = Game2.gameClient.screenHeight() - frame.height + KeyBindings.chatInset;
      frame.setLocation(KeyBindings.chatX, KeyBindings.chatY);
      frame.setPosition(KeyBindings.chatXPos, frameY);
      frame.manualPlacement = true;
    }

    this.hotbar.refreshLayout();
    this.footer.applyLayout();
    Widget panel;
    int x;
    int y;
    if (Game2.isMobileOrHeadless()) {
      panel = this.worldPanel;
      x = Game2.gameClient.screenWidth() - ((Widget) this.worldPanel).width;
      y = Game2.gameClient.screenHeight() - this.worldPanel.height;
    } else {
      panel = this.worldPanel;
      x = Game2.gameClient.screenWidth() - ((Widget) this.worldPanel).width;
      y = Game2.gameClient.screenHeight() / 2 - this.worldPanel.height / 2;
    }
    panel.setPosition(x, y);

    // The frame's mode and the overlay are refreshed after placement, so they act on the frame's
    // new location.
    this.chatFrame.setMode(KeyBindings.chatMode);
    this.overlay.refresh();
  }

  /**
   * Does nothing unless pendingChat is set. Otherwise it may dispatch a client-only request, then
   * always removes the view and clears the field.
   */
  public final void closeGame() {
    if (this.pendingChat != null) {
      if (Game2.isMobileOrHeadless()) {
        // On mobile or headless the key handler is reset with (true, -1) before the view closes.
        Game2.keyHandler.setKeyState(true, -1);
      }

      MapView chat;
      int textId;
      // A request goes to the window manager only when both textId and requestId are non-zero. The
      // text is the string for textId, formatted with an empty describer array.
      if ((textId = (chat = this.pendingChat).textId) != 0 && chat.requestId != 0) {
        UiManager bus = Game2.windowManager;
        RewardDescriber[] describers = new RewardDescriber[0];
        int creationCount = UiRequest.creationCount;
        String text;
        if (textId == 0) {
          text = "";
        } else {
          text = Strings2.applyArgs(Strings2.get(textId), describers);
        }

        bus.dispatch(new UiRequest(text, UiRequestType.CLIENT_ONLY, this.pendingChat.requestId, null));
      }

      this.removeComponent(this.pendingChat);
      this.pendingChat = null;
    }
  }

  /**
   * A true toggle: an open loading window is closed whatever show says, and show only matters when
   * none is open. On 1280x720 the 640x480 window opens at (320, 120).
   */
  public final void toggleLoading(boolean show) {
    LoadingWindow previous;
    if ((previous = this.loadingWindow) != null) {
      this.removeComponent(previous);
      this.loadingWindow = null;
    } else if (show) {
      (this.loadingWindow = new LoadingWindow(this)).setSize(640, 480);
      // Centred on the screen.
      this.loadingWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.loadingWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.loadingWindow.height / 2);
      this.addComponent(this.loadingWindow);
    }
  }

  /**
   * Unlike toggleLoading, a true show always yields a fresh window, even right after closing the
   * old one.
   */
  public final void toggleProgress(boolean show, RegionId region) {
    PlayerContext previous;
    if ((previous = this.progressWindow) != null) {
      this.removeComponent(previous);
      this.progressWindow = null;
      // Closing also resets the session phase and every field of the active ProgressStats to zero,
      // so the next window starts from an empty state.
      GameSession2.phase = 0;
      ProgressStats stats = ProgressStats.active;
      stats.value = 0;
      stats.maximum = 0;
      stats.stage = 0;
      stats.step = 0;
      stats.flags = 0;
      stats.startTime = 0L;
      stats.endTime = 0L;
      stats.elapsed = 0L;
      stats.lastUpdate = 0L;
      stats.state = 0;
    }

    // Pinned 60 px from the left, centred on the upper third: screen height 720 and height 50 give
    // y = 240 - 25 = 215.
    if (show) {
      (this.progressWindow = new PlayerContext(region)).pack(285, 50);
      this.progressWindow.setSize(285, 50);
      // The progress window also takes focus once it is added.
      this.progressWindow.setPosition(60, Game2.gameClient.screenHeight() / 3 - this.progressWindow.height / 2);
      this.addComponent(this.progressWindow);
      FocusManager.requestFocus(this.progressWindow);
    }
  }

  /**
   * Always drops the old list, so each show rebuilds it from the given labels and values; the list
   * window sits where the progress window does.
   */
  public final void toggleList(boolean show, byte kind, boolean flag, String[] labels, int[] values) {
    ChannelMenu previous;
    if ((previous = this.listWindow) != null) {
      this.removeComponent(previous);
      this.listWindow = null;
    }

    if (show) {
      (this.listWindow = new ChannelMenu(kind, flag, labels, values)).pack(285, 50);
      this.listWindow.setSize(285, 50);
      this.listWindow.setPosition(60, Game2.gameClient.screenHeight() / 3 - this.listWindow.height / 2);
      this.addComponent(this.listWindow);
    }
  }

  /**
   * Replaces any open menu with a fresh 210x50 one, centred when show is true.
   */
  public final void toggleMenu(boolean show) {
    ChannelWidget previous;
    if ((previous = this.menuWindow) != null) {
      this.removeComponent(previous);
      this.menuWindow = null;
    }

    if (show) {
      (this.menuWindow = new ChannelWidget()).pack(210, 50);
      this.menuWindow.setSize(210, 50);
      this.menuWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.menuWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.menuWindow.height / 2);
      this.addComponent(this.menuWindow);
    }
  }

  /**
   * MainMenu is centred using the size it has after construction; no size is set here.
   */
  public final void toggleConfirm(boolean show) {
    MainMenu previous;
    if ((previous = this.confirmWindow) != null) {
      this.removeComponent(previous);
      this.confirmWindow = null;
    }

    if (show) {
      (this.confirmWindow = new MainMenu()).setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.confirmWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.confirmWindow.height / 2);
      this.addComponent(this.confirmWindow);
    }
  }

  /**
   * Closes the guild window if open, otherwise the fallback window if open. A new window opens
   * only when neither was open and show is true.
   */
  public final void toggleServer(boolean show) {
    FallbackWindow fallback;
    GuildWindow guildWindow;
    if ((guildWindow = this.serverWindow) != null) {
      this.removeComponent(guildWindow);
      this.serverWindow = null;
    } else if ((fallback = this.fallbackWindow) != null) {
      this.removeComponent(fallback);
      this.fallbackWindow = null;
    } else if (show) {
      // Without a session the fallback window opens; with one, a 485x300 guild window opens
      // centred.
      if (Game2.session.getSession() == null) {
        if (fallback != null) {
          this.removeComponent(fallback);
        }

        fallback = new FallbackWindow(this);
        this.fallbackWindow = fallback;
        this.addComponent(fallback);
      } else {
        (this.serverWindow = new GuildWindow(this)).setPreferredSize(485, 300);
        this.serverWindow.setSize(485, 300);
        this.serverWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.serverWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.serverWindow.height / 2);
        this.addComponent(this.serverWindow);
      }
    }
  }

  /**
   * Closes the open bag window, or opens one when none is open and show is true.
   */
  public final void toggleBag(boolean show) {
    PointsShopWindow window;
    if ((window = this.bagWindow) != null) {
      this.removeComponent(window);
      this.bagWindow = null;
    } else if (show) {
      window = new PointsShopWindow(this);
      this.bagWindow = window;
      this.addComponent(window);
    }
  }

  /**
   * The position is saved on close and reused on open only if both coordinates are positive and
   * the window still fits. Saved (900, 500) on 1280x720 with a 480x300 window fails, since 900 >
   * 800, so the window opens centred at (400, 210).
   */
  public final void toggleSettings() {
    Widget window;
    if ((window = this.settingsWindow) != null) {
      this.settingsX = window.x;
      this.settingsY = window.y;
      this.removeComponent(window);
      this.settingsWindow = null;
    } else {
      (this.settingsWindow = new SettingsScreen(this.client, false)).setPreferredSize(480, 300);
      this.settingsWindow.setSize(480, 300);
      if (this.settingsX > 0 && this.settingsY > 0 && this.settingsX <= Game2.gameClient.screenWidth() - ((Widget) this.settingsWindow).width && this.settingsY <= Game2.gameClient.screenHeight() - ((Widget) this.settingsWindow).height) {
        this.settingsWindow.setPosition(this.settingsX, this.settingsY);
      } else {
        this.settingsWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.settingsWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.settingsWindow.height / 2);
      }

      this.addComponent(this.settingsWindow);
    }
  }

  /**
   * Toggles a SocialWindow held in questWindow, 470x320 and centred.
   */
  public final void toggleFriends() {
    SocialWindow window;
    if ((window = this.questWindow) != null) {
      this.removeComponent(window);
      this.questWindow = null;
    } else {
      (this.questWindow = new SocialWindow(this)).setPreferredSize(470, 320);
      this.questWindow.setSize(470, 320);
      this.questWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.questWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.questWindow.height / 2);
      this.addComponent(this.questWindow);
    }
  }

  /**
   * Plain toggle: closes the open window or opens a new one, with no placement here.
   */
  public final void toggleAchievements() {
    InstanceWindow window;
    if ((window = this.achievementWindow) != null) {
      this.removeComponent(window);
      this.achievementWindow = null;
    } else {
      window = new InstanceWindow(this);
      this.achievementWindow = window;
      this.addComponent(window);
    }
  }

  /**
   * An id with no window does nothing.
   */
  public final void removePanel(int id) {
    Widget panel;
    if ((panel = (UnitWindow) this.windowMap.get(id)) == null) {
      return;
    }

    // Remember the position so the next window opens where this one was.
    this.nextX = panel.x;
    this.nextY = panel.y;
    this.windowMap.remove(id);
    this.removeComponent(panel);
  }

  /**
   * Works like toggleSettings with a 350x200 window. Adding or removing it also swaps the hotbar
   * style through addComponent and removeComponent.
   */
  public final void toggleHotkeys() {
    Widget window;
    if ((window = this.hotkeyWindow) != null) {
      this.hotkeyX = window.x;
      this.hotkeyY = window.y;
      this.removeComponent(window);
      this.hotkeyWindow = null;
    } else {
      (this.hotkeyWindow = new InventoryScreen(this, false)).pack(350, 200);
      this.hotkeyWindow.setSize(350, 200);
      if (this.hotkeyX > 0 && this.hotkeyY > 0 && this.hotkeyX <= Game2.gameClient.screenWidth() - ((Widget) this.hotkeyWindow).width && this.hotkeyY <= Game2.gameClient.screenHeight() - ((Widget) this.hotkeyWindow).height) {
        this.hotkeyWindow.setPosition(this.hotkeyX, this.hotkeyY);
      } else {
        this.hotkeyWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.hotkeyWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.hotkeyWindow.height / 2);
      }

      this.addComponent(this.hotkeyWindow);
    }
  }

  /**
   * The toolbar is packed and aligned only after it has been added.
   */
  public final void toggleToolbar() {
    Toolbar bar;
    if ((bar = this.toolbar) != null) {
      this.removeComponent(bar);
      this.toolbar = null;
    } else {
      bar = new Toolbar(this);
      this.toolbar = bar;
      this.addComponent(bar);
      this.toolbar.pack();
      this.toolbar.setAlignment(Alignment2.CENTER);
    }
  }

  /**
   * openChat is deferred by posting it to the loader, so the caller returns before the overlay
   * exists and cannot see whether BUSY was sent.
   */
  public final void openChatLater(byte kind, String text, int first, int second, int third, byte type, BattleType battleType, boolean flagA, boolean flagB, boolean flagC, byte extraA, byte extraB, byte extraC) {
    GameContext2.loader.post(() ->
      openChat(kind, text, first, second, third, type, battleType, flagA, flagB, flagC, extraA, extraB, extraC));
  }

  /**
   * Same as openChatLater.
   */
  public final void showEntityInfo(byte kind, String text, int first, int second, int third, byte type, BattleType battleType, boolean flagA, boolean flagB, boolean flagC, byte extraA, byte extraB, byte extraC) {
    this.openChatLater(kind, text, first, second, third, type, battleType, flagA, flagB, flagC, extraA, extraB, extraC);
  }

  public final PcFrame getDialog() {
    return this.activeDialog;
  }

  /** Closes the PC boxes if open and, when show is true, opens them afresh, centred. */
  public final void togglePc(boolean show) {
    PcFrame previous;
    if ((previous = this.activeDialog) != null) {
      this.removeComponent(previous);
      this.activeDialog = null;
    }

    if (show) {
      PcFrame frame;
      this.activeDialog = frame = new PcFrame();
      this.addComponent(frame);
      frame.pack();
      frame.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) frame).width / 2, Game2.gameClient.screenHeight() / 2 - frame.height / 2);
    }
  }

  /**
   * Closing saves the position and returns. Opening needs a session and its PARTY channel, and
   * quietly does nothing if either is null. Placement follows the settings scheme with a 600x400
   * window, and focus moves to it.
   */
  public final void toggleTrade() {
    Widget window;
    if ((window = this.assetWindow) != null) {
      this.assetWindowX = window.x;
      this.assetWindowY = window.y;
      this.removeComponent(window);
      this.assetWindow = null;
      return;
    }

    Controller4 session;
    if ((session = Game2.session) == null) {
      return;
    }

    SlotTable assets;
    if ((assets = session.getChannel(BattleMode.PARTY)) == null) {
      return;
    }

    (this.assetWindow = new AssetLoader(this, assets)).setPreferredSize(600, 400);
    this.assetWindow.setSize(600, 400);
    if (this.assetWindowX > 0 && this.assetWindowY > 0 && this.assetWindowX <= Game2.gameClient.screenWidth() - ((Widget) this.assetWindow).width && this.assetWindowY <= Game2.gameClient.screenHeight() - ((Widget) this.assetWindow).height) {
      this.assetWindow.setPosition(this.assetWindowX, this.assetWindowY);
    } else {
      this.assetWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.assetWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.assetWindow.height / 2);
    }

    this.addComponent(this.assetWindow);
    FocusManager.requestFocus(this.assetWindow);
  }

  /**
   * Replaces any open SlotScreen. The screen is packed after being added and then centred.
   */
  public final void toggleChatSettings(boolean show) {
    SlotScreen previous;
    if ((previous = this.chatSettings) != null) {
      this.removeComponent(previous);
      this.chatSettings = null;
    }

    if (show) {
      SlotScreen screen;
      this.chatSettings = screen = new SlotScreen(this);
      this.addComponent(screen);
      this.chatSettings.pack();
      this.chatSettings.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.chatSettings).width / 2, Game2.gameClient.screenHeight() / 2 - this.chatSettings.height / 2);
      // The machine plays by keys (SlotScreen.handleEvent): it takes them from the chat input.
      FocusManager.requestFocus(this.chatSettings);
    }
  }

  /**
   * Same replace-then-open pattern with StatsWindow, packed after being added and then centred.
   */
  public final void toggleTournaments(boolean show) {
    StatsWindow previous;
    if ((previous = this.tournamentsWindow) != null) {
      this.removeComponent(previous);
      this.tournamentsWindow = null;
    }

    if (show) {
      StatsWindow window;
      this.tournamentsWindow = window = new StatsWindow(this);
      this.addComponent(window);
      this.tournamentsWindow.pack();
      this.tournamentsWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.tournamentsWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.tournamentsWindow.height / 2);
    }
  }

  /**
   * Close-only; does nothing when no info window is open.
   */
  public final void closeInfo() {
    InfoWindow window;
    if ((window = this.infoWindow) != null) {
      this.removeComponent(window);
      this.infoWindow = null;
    }
  }

  /**
   * Close-only counterpart for the map dialog.
   */
  public final void clearDialog() {
    CoopMapDialog dialog;
    if ((dialog = this.mapDialog) != null) {
      this.removeComponent(dialog);
      this.mapDialog = null;
    }
  }

  /**
   * Close-only counterpart for the help window.
   */
  public final void closeHelp() {
    HelpWindow window;
    if ((window = this.helpWindow) != null) {
      this.removeComponent(window);
      this.helpWindow = null;
    }
  }

  /**
   * Clears chatOverlay or popup whenever that widget leaves by any path, so the busy check in
   * openChat never sees a removed overlay.
   */
  @Override
  public final boolean removeComponent(Widget com) {
    if (com == this.chatOverlay) {
      this.chatOverlay = null;
    } else if (com == this.popup) {
      this.popup = null;
    }

    Widget bar;
    // Only on desktop, removing the hotkey window restores the plain hotbar style. The style is
    // re-set only when it differs, which skips needless refreshStyle calls.
    if ((bar = this.hotbar) != null && this.hotkeyWindow == com && !Game2.isMobileOrHeadless()) {
      String style = "hotkeybar";
      if (!"hotkeybar".equals(bar.styleName)) {
        bar.setStyle(style);
        bar.refreshStyle();
      }
    }

    return super.removeComponent(com);
  }

  public final HotkeyBarPanel getHotbar() {
    return this.hotbar;
  }

  /** Asks the desktop to flag the game window (a whisper arrived); false asks nothing. */
  public final void markRead(boolean attention) {
    if (attention && Game2.gameClient != null) Game2.gameClient.requestAttention();
  }

  /**
   * One panel per key: an existing entry makes the call a no-op. A new panel is added, packed,
   * centred, its input field focused, and then recorded in panelMap.
   */
  public final void openPanel(String key) {
    if ((ChatPanel) this.panelMap.get(key) != null) {
      return;
    }

    ChatPanel dialog = new ChatPanel(key);
    Widget widget = dialog;
    this.addComponent(dialog);
    dialog.pack();
    dialog.setPosition(Game2.gameClient.screenWidth() / 2 - widget.width / 2, Game2.gameClient.screenHeight() / 2 - widget.height / 2);
    FocusManager.requestFocus(dialog.inputField);
    this.panelMap.put(key, widget);
  }

  /**
   * Close-only; does nothing when no request dialog is open.
   */
  public final void closeRequest() {
    Actor2 window;
    if ((window = this.requestDialog) != null) {
      this.removeComponent(window);
      this.requestDialog = null;
    }
  }

  /**
   * Close-only; does nothing when no side window is open.
   */
  public final void closeSideWindow() {
    ScoreboardWindow window;
    if ((window = this.sideWindow) != null) {
      this.removeComponent(window);
      this.sideWindow = null;
    }
  }

  /**
   * Always replaces any open dialog first.
   */
  public final void showTrade(PacketHandler inventory, int slot, GameState item, byte mode) {
    ItemUseDialog previous;
    if ((previous = this.tradeWindow) != null) {
      this.removeComponent(previous);
      this.tradeWindow = null;
    }

    ItemUseDialog dialog;
    this.tradeWindow = dialog = new ItemUseDialog(inventory, slot, item, mode);
    // The dialog is discarded at once when its opened flag is false after construction, leaving
    // tradeWindow null; otherwise it is added, packed and centred.
    if (!dialog.opened) {
      this.removeComponent(dialog);
      this.tradeWindow = null;
    } else {
      this.addComponent(dialog);
      this.tradeWindow.pack();
      this.tradeWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.tradeWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.tradeWindow.height / 2);
    }
  }

  @Override
  public final void addComponent(Widget panel) {
    ToggleModel frame = this.chatFrame;
    // Read before the panel joins, so it reflects whether the chat frame was showing beforehand.
    boolean frameShowing = frame != null && frame.frame != null && frame.frame.isShowing();
    this.addToLayer(panel, this.layerIndex());
    Widget bar;
    // Without a hotbar the method stops after adding, skipping both the style swap and the focus
    // step below.
    if ((bar = this.hotbar) == null) {
      return;
    }

    // Desktop only: showing the hotkey window switches the hotbar to its frame-visible style;
    // removeComponent switches it back.
    if (this.hotkeyWindow == panel && !Game2.isMobileOrHeadless()) {
      String style = "hotkeybar-frame-visible";
      if (!"hotkeybar-frame-visible".equals(bar.styleName)) {
        bar.setStyle(style);
        bar.refreshStyle();
      }
    }

    // Keep focus on the chat frame while it is showing.
    if (frameShowing) {
      // Otherwise the new panel is passed to moveChild.
      FocusManager.requestFocus(this.chatFrame.frame);
    } else {
      this.moveChild(panel);
    }
  }

  /**
   * Runs each update before the superclass.
   */
  @Override
  public final void update(InputEvent2 event) {
    if (Game2.isMobileOrHeadless()) {
      // On mobile or headless, the party panel, hotbar and ribbon are active only while
      // isLoggedIn() is false and no name editor is open, and the chat button is enabled only
      // while isLoggedIn() is false.
      boolean loggedIn = this.client.isLoggedIn();
      boolean hasOverlay = this.client.nameEditor != null;

      MonsterPartyPanel party = this.worldPanel;
      party.setActive(!loggedIn && !hasOverlay);
      Actor2 bar = this.hotbar;
      bar.setActive(!loggedIn && !hasOverlay);
      this.chatFrameRoot.setEnabled(!loggedIn);
      Widget ribbonWidget = this.ribbon;
      ribbonWidget.setEnabled(!loggedIn && !hasOverlay);
      // The crosshair is disabled when isLoggedIn() is true; otherwise it is displayed only with
      // access level 1. On desktop it is displayed on every update.
      if (loggedIn) {
        this.crosshair.setEnabled(false);
      } else if (Game2.hasAccessLevel(1)) {
        this.crosshair.onDisplay();
      }
    } else {
      GameSession display;
      if ((display = this.crosshair) != null) {
        display.onDisplay();
      }
    }

    // Take the first active event choice, if any.
    ChoiceOption choice;
    first: {
      Controller4 session;
      if ((session = Game2.session) != null) {
        // The choices map is read under its own lock, and only the value of the first key is
        // taken.
        synchronized (session.choices) {
          Iterator iterator;
          if ((iterator = new MapKeySet(session.choices).iterator()).hasNext()) {
            choice = (ChoiceOption) ((ArrayIterator3) iterator).nextValue();
            break first;
          }
        }
      }
      choice = null;
    }

    // The bar shows only when a choice exists and no battle is running; otherwise it is disabled,
    // not removed.
    if (choice != null && Game2.battle == null) {
      // Both widgets are created and added once, on the first choice, and reused afterwards.
      if (this.eventProgress == null) {
        this.eventProgress = new ProgressBar2();
        this.eventBar = new TextLabel2();
        this.addComponent(this.eventProgress);
        this.addComponent(this.eventBar);
      }

      Widget progress = this.eventProgress;
      // Kind 0 selects the halloween style and any other kind the plain one; the style is re-set
      // only when it changes.
      String style = choice.kind == 0 ? "event-progressbar-halloween" : "event-progressbar";
      if (!style.equals(progress.styleName)) {
        progress.setStyle(style);
        progress.refreshStyle();
      }

      this.eventProgress.setEnabled(true);
      this.eventBar.setEnabled(true);
      this.eventBar.setText(choice.text);
      this.eventBar.pack();
      // flags is read as a percentage: 45 sets the bar to 0.45.
      this.eventProgress.setProgress((float) choice.flags / 100.0F);
      this.eventBar.setTextAlignment(Alignment2.CENTER);
      TextLabel2 label = this.eventBar;
      // The label is sized to its text, and the bar takes the label's width at a height of 8.
      label.setSize(label.measureTextWidth(), this.eventBar.measureTextHeight());
      this.eventProgress.setSize(((Widget) this.eventBar).width, 8);
      Alignment2 anchor;
      Widget target;
      int offsetX;
      Widget labelWidget;
      if (Game2.isMobileOrHeadless()) {
        this.eventBar.anchor(anchor = Alignment2.TOPRIGHT, -150, 20);
        target = this.eventProgress;
        offsetX = -150;
        labelWidget = this.eventBar;
      } else {
        this.eventBar.anchor(anchor = Alignment2.TOPRIGHT, -15, 30);
        target = this.eventProgress;
        offsetX = -15;
        labelWidget = this.eventBar;
      }

      // The bar is anchored top-right at the label's x offset, 10 px below the label: a label at y
      // 30, 16 high, puts the bar at y 56.
      target.anchor(anchor, offsetX, labelWidget.y + labelWidget.height + 10);
    } else {
      Widget progress;
      if ((progress = this.eventProgress) != null) {
        progress.setEnabled(false);
        this.eventBar.setEnabled(false);
      }
    }

    super.update(event);
  }

  /**
   * Places the bottom-right stack, resets the crosshair and side panel to the origin, and aligns
   * the chat button.
   */
  @Override
  public final void layout() {
    HudPanel overlayWidget = this.overlay;
    overlayWidget.pack();
    int offsetY;
    // The stack starts above the overlay only when the overlay has content and is visible.
    if (overlayWidget.content != null && overlayWidget.visible) {
      offsetY = -overlayWidget.height;
    } else {
      offsetY = 0;
    }

    int offsetX;
    // game <-> mobile displacement
    if (Game2.isMobileOrHeadless()) {
      // Mobile offsets the stack 96 px left of the corner; desktop sets it 4 px right.
      offsetX = -96;
    } else {
      offsetX = 4;
    }

    // Stack visible panels upwards from the bottom right corner.
    for (MinimizableDialog dialog : (Collection<MinimizableDialog>) this.panelMap.values()) {
      Widget dialogWidget = dialog;
      // Each panel counts only when both it and its minimized view are visible. With an overlay 40
      // high and panels 60 and 50 high, they anchor at -40 and -100, and the extra window at -150.
      if (dialog.minimizedView.visible && dialogWidget.visible) {
        dialogWidget.anchor(Alignment2.BOTTOMRIGHT, offsetX, offsetY);
        offsetY -= dialogWidget.getOuterHeight();
      }
    }

    Widget status;
    if ((status = this.extraWindow) != null && status.visible) {
      status.anchor(Alignment2.BOTTOMRIGHT, offsetX, offsetY);
      offsetY -= status.getOuterHeight();
    }

    MinimizableDialog scores;
    // The request window comes last, so the height it returns is not needed.
    if ((scores = this.requestWindow) != null && scores.visible && scores.minimizedView.visible) {
      scores.anchor(Alignment2.BOTTOMRIGHT, offsetX, offsetY);
      scores.getOuterHeight();
    }

    Widget display;
    if ((display = this.crosshair) != null) {
      display.pack();
      this.crosshair.setPosition(0, 0);
    }

    Actor2 side;
    if ((side = this.sidePanel) != null) {
      side.pack();
      this.sidePanel.setPosition(0, 0);
    }

    this.chatFrameRoot.pack();
    Widget root = this.chatFrameRoot;
    // Mobile puts the chat button top-left, desktop bottom-left.
    root.setAlignment(Game2.isMobileOrHeadless() ? Alignment2.TOPLEFT : Alignment2.BOTTOMLEFT);
    this.hotbar.pack();
    this.footer.pack();
  }

  /**
   * Always drops the old window; on show, opens a 440x500 MailWindow centred.
   */
  public final void toggleFilter(GameState item, boolean show, boolean flag) {
    MailWindow previous;
    if ((previous = this.filterWindow) != null) {
      this.removeComponent(previous);
      this.filterWindow = null;
    }

    if (show) {
      (this.filterWindow = new MailWindow(flag, item)).setPreferredSize(440, 500);
      this.filterWindow.setSize(440, 500);
      this.filterWindow.setPosition(Game2.gameClient.screenWidth() / 2 - ((Widget) this.filterWindow).width / 2, Game2.gameClient.screenHeight() / 2 - this.filterWindow.height / 2);
      this.addComponent(this.filterWindow);
    }
  }

  /**
   * The broker's first flag is true when forced, or when a PC dialog is currently open.
   */
  public final void toggleDialog(GameState item, boolean show, boolean forced) {
    BrokerWindow previous;
    if ((previous = this.brokerWindow) != null) {
      this.removeComponent(previous);
      this.brokerWindow = null;
    }

    if (show) {
      BrokerWindow window = new BrokerWindow(forced || this.getDialog() != null, item);
      this.brokerWindow = window;
      this.addComponent(window);
      FocusManager.requestFocus(this.brokerWindow);
    }
  }

  /**
   * Defers openGame to the loader, like openChatLater.
   */
  public final void openGameLater(short[] data, TutorMode mode, byte kind, GameState item) {
    GameContext2.loader.post(() -> openGame(data, mode, kind, item));
  }

  /**
   * Four items come from string ids, and the menu from Console.buildMenu is appended straight to
   * items as a submenu.
   */
  public final ConditionalLayer createMenu() {
    ConditionalLayer menu = new ConditionalLayer(Strings2.get(1126));
    menu.addItem(Strings2.get(1649), new FriendsWindowToggleTask(this));
    menu.addItem(Strings2.get(1120), new DeferredToggleTask(this));
    menu.addItem(Strings2.get(1113), new TournamentsWindowToggleTask(this));
    menu.addItem(Strings2.get(1121), new ShowDialogTask());
    ConditionalLayer subMenu = Console.buildMenu();
    menu.items.add(subMenu);
    return menu;
  }

  /**
   * Closing runs the window's onClose callback, if any, before removal. A new window opens only
   * when none was open and show is true.
   */
  public final void toggleNotice(boolean show, RoomLoadTask task) {
    TownMapScreen window;
    if ((window = this.dialogWindow) != null) {
      Runnable onClose;
      if ((onClose = window.onClose) != null) {
        onClose.run();
      }

      this.removeComponent(this.dialogWindow);
      this.dialogWindow = null;
    } else if (show) {
      window = new TownMapScreen(this, task);
      this.dialogWindow = window;
      this.addComponent(window);
    }
  }

  /**
   * Uses mode 1 with flag false and ignores the returned window.
   */
  public final void openWindow(GameState item, Widget parent) {
    this.openWindowAt(item, parent, 1, false);
  }

  /**
   * A null item returns null. An item that already has a window focuses and returns that window,
   * so at most one window exists per id.
   */
  public final UnitWindow openWindowAt(GameState item, Widget parent, int mode, boolean flag) {
    if (item == null) {
      return null;
    }

    UnitWindow window;
    if ((window = (UnitWindow) this.windowMap.get(item.id)) != null) {
      FocusManager.requestFocus(window);
    } else {
      // Cascade new windows from the last position.
      if (!this.windowMap.isEmpty() && this.nextX > 0 && this.nextY > 0) {
        // Each new window shifts 28 right and 48 down from the last position, only while other
        // windows are open: (300, 200) becomes (328, 248).
        this.nextY += 48;
        this.nextX += 28;
      }

      window = new UnitWindow(this, item, mode, true, flag);
      window.owner = parent;
      // Added first: joining the GUI themes the window and sizes it (UnitWindow.onOpen), so it is placed at its size.
      this.addComponent(window);
      // The cascaded position is used if it is positive and the window fits; otherwise the window
      // is centred. The result becomes the next cascade origin.
      if (this.nextX > 0 && this.nextY > 0 && this.nextX <= Game2.gameClient.screenWidth() - window.width && this.nextY <= Game2.gameClient.screenHeight() - window.height) {
        window.setPosition(this.nextX, this.nextY);
      } else {
        window.setPosition(Game2.gameClient.screenWidth() / 2 - window.width / 2, Game2.gameClient.screenHeight() / 2 - window.height / 2);
      }

      this.nextX = window.x;
      this.nextY = window.y;
      this.windowMap.put(item.id, window);
    }

    return window;
  }
}
