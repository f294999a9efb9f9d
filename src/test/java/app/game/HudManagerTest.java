package app.game;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD's windows, opened as the game opens them: the HUD's toggles and the server's UI requests. */
class HudManagerTest {

   HudManager hud;
   CompressedSession connection;

   /** The app, as DesktopLauncher sets it up (its window needs a display: Xvfb). */
   @BeforeAll
   static void startTheApp() {
      if (GameContext2.loader == null) {
         assumeTrue(System.getenv("DISPLAY") != null, "the app's window needs a display (Xvfb)");
         Game2.inputHandler = new AppInputHandler();
         WindowConfig config = new WindowConfig();
         config.fullscreen = true;
         RenderContext2 listener = new RenderContext2() {
            public void show() { }
            public void resize(int width, int height) { }
            public void pause() { }
            public void render() { }
            public void resume() { }
            public void dispose() { }
         };
         new AppHost(listener, config, new ContextHolder(listener));
         MainThreadGuard.mainThread = Thread.currentThread();
      }
      // What earlier tests left posted belongs to their sessions, not to this one.
      synchronized (GameContext2.loader.runnables) {
          GameContext2.loader.runnables.clear();
      }
   }

   @BeforeEach
   void enterTheWorld() throws Exception {
      hud = enter();
      connection = Game2.session.outbox;
   }

   /** A session in the world with an empty party and empty item windows, and the HUD on a 1280 x 720 screen. */
   static HudManager enter() throws Exception {
      GameClient client = new GameClient() {
         public void initGraphics() { }
         public void requestAttention() { }
         public void onResume() { }
      };
      client.uiViewport = new ScreenViewport();
      client.uiViewport.setWorldSize(1280, 720);
      Game2.gameClient = client;
      Game2.cartridges = new CartridgeManager();
      Console console = new Console();
      Controller4 game = new Controller4(0, null, new byte[0]);
      game.session = console;
      game.addChannel(new PartyMenu());
      game.updateActiveChannel();
      for (int i = 0; i < ItemSource.VALUES.length; i++) {
         game.windows[i] = new ObjectRegistry(ObjectRegistry.EMPTY);
      }
      connect(game);
      Game2.session = game;
      return console.hud = new HudManager(console);
   }

   /** The desktop with the HUD in a GUI themed by the shipped skin, laid out at 1280 x 720: real sizes. */
   static InputEvent2 themed(HudManager hud) throws java.io.IOException {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(1280, 720);
      gui.themes = ThemeSet.load(new File("data/ui/skin.properties"), new CanvasState(null, null));
      gui.add(Console.instance);
      Console.instance.setSize(1280, 720);
      Console.instance.addChild(hud);
      gui.validateLayout();
      return gui;
   }

   /** The session's connection, on a channel whose selector never runs: what it sends stays in its queue. */
   static CompressedSession connect(Controller4 game) throws java.io.IOException {
      SocketChannel channel = SocketChannel.open();
      channel.configureBlocking(false);
      return game.outbox = new CompressedSession(channel, new IdleDispatcher(), game, null);
   }

   @AfterEach
   void leaveTheWorld() {
      Game2.session = null;
      Game2.gameClient = null;
      Game2.windowManager = null;
      Game2.unitRegistry = null;
      Console.dialogs.clear();
   }

   /** A selector thread that is never started: what the connection sends stays in its queue. */
   static final class IdleDispatcher extends Dispatcher {
      IdleDispatcher() {
         super("test", null);
      }

      public void dispatch() { }

      public void register(BaseChannel channel) { }
   }

   static boolean shows(Widget root, Widget window) {
      for (Widget w = window; w != null; w = w.parent) {
         if (w == root) {
            return true;
         }
      }
      return false;
   }

   /** The server's UI request of the given type, as its reader leaves it, applied. */
   UiRequest request(int type, byte entityId) {
      UiRequest request = new UiRequest(connection, ByteBuffer.allocate(0));
      request.messageType = UiRequestType.values()[type];
      request.entityId = entityId;
      return request;
   }

   static PlayerGuild joinAGuild() {
      String[] ranks = new String[ClickState.values().length];
      Arrays.fill(ranks, "");
      PlayerGuild guild = new PlayerGuild(new EnemySpec(0, "Guild", "", 1, "", 0,
            (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, 0, ranks));
      ((GameSession2) Game2.session).session = guild;
      return guild;
   }

   /** The items in the bag, and the item used from it as the inventory's use action does. */
   static void use(short item, ItemStack... bag) {
      Game2.session.windows[ItemSource.INVENTORY.index] = new ObjectRegistry(bag);
      Game2.session.onPokemonAction(item, 0, 0, (byte) 0, (byte) 0, true);
   }

   static ItemStack stack(int uid, short item) {
      return new ItemStack(uid, item, (short) 1, (byte) 0, (byte) 0, ItemSource.INVENTORY);
   }

   /** A party member of a species the data knows, in the first free party slot. */
   static GameState joinTheParty() {
      Pokemon model = new Pokemon(5);
      TileDataRepository.getInstance().tileMap.put(model.getAttack(), new Monster(model.getAttack()));
      GameState member = new GameState(model);
      Game2.session.getChannel(BattleMode.PARTY).addEntry(member);
      return member;
   }

   static <T extends Widget> T find(Widget root, Class<T> kind) {
      return find(root, kind, widget -> true);
   }

   /** The first widget under root (root included, depth first) of that kind that passes the test. */
   static <T extends Widget> T find(Widget root, Class<T> kind, java.util.function.Predicate<T> test) {
      if (kind.isInstance(root) && test.test(kind.cast(root))) {
         return kind.cast(root);
      }
      for (int i = 0; i < root.getChildCount(); i++) {
         T found = find(root.getChild(i), kind, test);
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   static void runPosted() {
      ArrayList<Runnable> posted;
      synchronized (GameContext2.loader.runnables) {
         posted = new ArrayList<>(GameContext2.loader.runnables);
         GameContext2.loader.runnables.clear();
      }
      posted.forEach(Runnable::run);
   }

   @Test
   void thePartyPanelSitsAtTheRightEdgeAndTheHotbarWaitsForTouchScreens() {
      assertTrue(shows(hud, hud.worldPanel));
      assertEquals(6, hud.worldPanel.slots.length);
      assertEquals(1280, hud.worldPanel.x + hud.worldPanel.width);
      assertTrue(shows(hud, hud.hotbar));
      assertTrue(hud.hotbar.hidden);
   }

   /** A press on a hotbar slot is told by its type (ForwardingRule), whatever key code it carries. */
   @Test
   void theHotbarSlotTakesAPress() {
      InputEvent press = new InputEvent(null);
      press.type = 3;
      press.keyCode = 0;
      hud.hotbar.slots[0].handleEvent(press);
   }

   @Test
   void aHotbarSlotTakesThePointerWhateverKeyWasPressedLast() {
      hud.hotbar.setVisible(true);
      InputEvent pointer = new InputEvent(new InputEvent2());
      pointer.type = 3;
      pointer.keyCode = 0;
      assertDoesNotThrow(() -> hud.hotbar.slots[0].handleEvent(pointer), "a press is told by its type, not its key code");
   }

   /**
    * On the desktop (the bar not the gate) a bound hotbar key pressed in the world uses its slot's item, once a click in
    * the world has taken the focus from the chat input, which holds it from the world entry.
    */
   @Test
   void aBoundHotbarKeyUsesItsSlotsItemOnTheDesktop() throws Exception {
      int bound = KeyBindings.hotbar1;
      TargetType state = ItemRegistry.INSTANCE.getOrCreate((short) 5001).usableState;
      boolean loaded = TableLoader.tables.loaded;
      try {
         new UiManager(Console.instance);
         TableLoader.tables.loaded = true;
         KeyBindings.hotbar1 = com.badlogic.gdx.Input.Keys.NUM_1;
         ItemRegistry.INSTANCE.getOrCreate((short) 5001).usableState = TargetType.DEFAULT;
         InputEvent2 gui = themed(hud);
         Game2.session.windows[ItemSource.INVENTORY.index] = new ObjectRegistry(new ItemStack[] {stack(1, (short) 5001)});
         hud.hotbar.slots[0].setSlotState(1, (short) 5001, false);
         assertTrue(hud.chatFrame.input.hasFocus(), "the chat input holds the focus from the world entry");
         gui.handleTouch(640, 360, 0, true);
         gui.handleTouch(640, 360, 0, false);
         assertTrue(gui.handleKey(com.badlogic.gdx.Input.Keys.NUM_1, '\0', true, false));
         assertEquals(1, connection.pendingMessages.size(), "the item's use is sent (op 38)");
      } finally {
         KeyBindings.hotbar1 = bound;
         TableLoader.tables.loaded = loaded;
         ItemRegistry.INSTANCE.getOrCreate((short) 5001).usableState = state;
      }
   }

   /** A hotbar slot with a bound key shows the key's name, and the count of its item in the bag beside it. */
   @Test
   void aHotbarSlotShowsItsBoundKeyBesideItsItemsCount() {
      int bound = KeyBindings.hotbar1;
      try {
         KeyBindings.hotbar1 = com.badlogic.gdx.Input.Keys.NUM_1;
         Game2.session.windows[ItemSource.INVENTORY.index] = new ObjectRegistry(new ItemStack[] {stack(1, (short) 5001), stack(2, (short) 5001)});
         hud.hotbar.slots[0].setSlotState(1, (short) 5001, false);
         assertEquals("1", hud.hotbar.slots[0].getText());
         assertEquals("2", hud.hotbar.slots[0].countText);
      } finally {
         KeyBindings.hotbar1 = bound;
      }
   }

   /** After a drag dropped elsewhere (a bag stack onto the bar), the pointer moving on over a hotbar slot leaves it drawn. */
   @Test
   void aHotbarSlotStaysDrawnWhenThePointerPassesAfterADrop() throws Exception {
      InputEvent2 gui = themed(hud);
      ItemSlotWidget3 slot = hud.hotbar.slots[0];
      hud.chatFrame.setPosition(0, 520);
      gui.handleTouch(640, 360, 0, true);
      gui.handleTouch(slot.x + 10, slot.y + 10, -1, true);
      gui.handleTouch(slot.x + 10, slot.y + 10, 0, false);
      gui.handleTouch(slot.x + 12, slot.y + 12, -1, false);
      assertFalse(slot.disabled, "a move with no button held starts no drag of the slot");
   }

   /** The open bag, its bag of as many stacks as given (ids 9001 on), laid out on the themed desktop. */
   static InventoryScreen openTheBag(HudManager hud, InputEvent2 gui, int stacks) {
      ItemStack[] bag = new ItemStack[stacks];
      for (int i = 0; i < stacks; i++) {
         bag[i] = stack(i + 1, (short) (9001 + i));
      }
      Game2.session.windows[ItemSource.INVENTORY.index] = new ObjectRegistry(bag);
      Game2.unitRegistry = new UnitRegistry();
      Game2.unitRegistry.activeLayer = 0;
      InventoryScreen screen = new InventoryScreen(hud, false);
      hud.addComponent(screen);
      gui.validateLayout();
      return screen;
   }

   /** The open bag's page shows a whole row of nine stacks' cells. */
   @Test
   void theBagsPageShowsItsRowsOfNineCellsWhole() throws Exception {
      InputEvent2 gui = themed(hud);
      ItemListDialog page = openTheBag(hud, gui, 9).categoryPages[ItemCategory.MAIN.sortIndex];
      Button[] row = (Button[]) page.pendingItems.getAt(0);
      assertEquals(9, row.length);
      assertTrue(row[8].x + row[8].width <= page.x + page.width - 10, "the ninth cell ends at " + (row[8].x + row[8].width) + ", the page at " + (page.x + page.width));
   }

   /** A search's one result, and the whole grid once the search is cleared, keep their cells' size. */
   @Test
   void theBagsCellsKeepTheirSizeThroughASearch() throws Exception {
      InputEvent2 gui = themed(hud);
      ItemListDialog page = openTheBag(hud, gui, 3).categoryPages[ItemCategory.MAIN.sortIndex];
      page.sortButtonState.setContent(page.buildItems(java.util.List.of(page.allItems[0])));
      gui.validateLayout();
      Button found = (Button) page.itemViews.get(0);
      assertEquals(40, found.width);
      assertEquals(42, found.height);
      page.rebuildList();
      gui.validateLayout();
      for (Object cell : page.itemViews) {
         assertEquals(40, ((Button) cell).width);
      }
   }

   /** A shop's bag window (no pages) takes a search query without throwing. */
   @Test
   void aShopsBagWindowTakesASearch() throws Exception {
      InputEvent2 gui = themed(hud);
      Game2.session.windows[ItemSource.INVENTORY.index] = new ObjectRegistry(new ItemStack[0]);
      Game2.unitRegistry = new UnitRegistry();
      InventoryScreen screen = new InventoryScreen(hud, true);
      screen.searchPanel.setText("a");
      screen.selectFirstPage();
      assertEquals(-1, screen.selectedIndex);
   }

   /** A bag stack dragged over a hotbar slot and on to the desktop leaves the slot unlit, so the drop is not the slot's. */
   @Test
   void aStackDraggedPastAHotbarSlotLeavesItUnlit() throws Exception {
      InputEvent2 gui = themed(hud);
      ItemListDialog page = openTheBag(hud, gui, 1).categoryPages[ItemCategory.MAIN.sortIndex];
      hud.hotbar.setVisible(true);
      hud.hotbar.pack();
      hud.hotbar.setPosition(100, 600);
      gui.validateLayout();
      ItemSlotWidget3 slot = hud.hotbar.slots[0];
      page.pendingHolder = (SortedItemHolder) page.itemViews.get(0);
      InputEvent event = new InputEvent(gui);
      event.x = slot.x + 10;
      event.y = slot.y + 10;
      page.selectHovered(event);
      assertSame(slot, page.highlightedSlot);
      event.x = 5;
      event.y = 5;
      page.selectHovered(event);
      assertNull(page.highlightedSlot);
   }

   /** The bag's split (1424) asks the count in a dialog of its content's size, whose count buttons answer a click. */
   @Test
   void theSplitsCountDialogIsSizedToItsContentAndTakesAClick() throws Exception {
      InputEvent2 gui = themed(hud);
      int[] picked = {0};
      ConfirmDialog3 dialog = new ConfirmDialog3("1432", 2, new Listener2() {
         public void run() { }
         public void onIndex(int index) { picked[0] = index; }
      }, null);
      Console.instance.showAt(dialog, Console.instance.getAnchor());
      gui.validateLayout();
      assertTrue(dialog.width < 400 && dialog.height < 300, dialog.width + "x" + dialog.height);
      Button one = find(dialog, Button.class, b -> "1".equals(b.getText()));
      int x = one.x + one.width / 2, y = one.y + one.height / 2;
      gui.handleTouch(x, y, 0, true);
      gui.handleTouch(x, y, 0, false);
      assertEquals(1, picked[0]);
   }

   /** A stack dropped on a letter's item slot (ItemSlotView) asks its count in a dialog centred on the desktop. */
   @Test
   void aStackDroppedOnALettersItemSlotAsksItsCountCentred() throws Exception {
      InputEvent2 gui = themed(hud);
      new ItemSlotView().onDropped(new SortedItem(new ItemStack(7, (short) 5001, (short) 3, (byte) 0, (byte) 0, ItemSource.INVENTORY)));
      gui.validateLayout();
      ConfirmDialog3 dialog = find(gui, ConfirmDialog3.class);
      assertEquals(640, dialog.x + dialog.width / 2, 1);
      assertEquals(360, dialog.y + dialog.height / 2, 1);
   }

   /** A count picked from a stack of 3 over the centred bag brings up the split's confirm (1431), which the pointer now over the bag leaves up. */
   @Test
   void theSplitsConfirmStaysUpOverTheBag() throws Exception {
      InputEvent2 gui = themed(hud);
      InventoryScreen screen = openTheBag(hud, gui, 3);
      gui.runTasks();
      screen.setPosition((1280 - screen.width) / 2, (720 - screen.height) / 2);
      SortedItem item = screen.categoryPages[ItemCategory.MAIN.sortIndex].allItems[0];
      ConfirmDialog3 count = new ConfirmDialog3("1432", 3, new SplitAction(screen, item), screen);
      Console.instance.showAt(count, Console.instance.getAnchor());
      gui.validateLayout();
      Button one = find(count, Button.class, b -> "1".equals(b.getText()));
      gui.handleTouch(one.x + one.width / 2, one.y + one.height / 2, 0, true);
      gui.handleTouch(one.x + one.width / 2, one.y + one.height / 2, 0, false);
      gui.handleTouch(one.x + one.width / 2 + 1, one.y + one.height / 2, -1, false);
      ConfirmDialog confirm = find(Console.instance, ConfirmDialog.class);
      assertNotNull(confirm, "the count's click brings up the confirm, and it stays");
   }

   @Test
   void theQuestWindowTogglesOpenCentredAndShut() {
      hud.toggleFriends();
      SocialWindow window = hud.questWindow;
      assertTrue(shows(hud, window));
      assertEquals((1280 - 470) / 2, window.x);
      assertEquals((720 - 320) / 2, window.y);
      hud.toggleFriends();
      assertNull(hud.questWindow);
      assertFalse(shows(hud, window));
   }

   @Test
   void theInstancesWindowTogglesOpenWithTheDataPaksInstancesAndShut() {
      FileFactory files = GameContext2.fileSystem;
      GameContext2.fileSystem = new FileFactory();
      try {
         assertTrue(DataPakLoader.load());
      } finally {
         GameContext2.fileSystem = files;
      }
      hud.toggleAchievements();
      InstanceWindow window = hud.achievementWindow;
      assertTrue(shows(hud, window));
      assertEquals(1, window.stage.table.members.length, "the instance data.pak lists (record 8)");
      assertEquals(5, window.stage.table.members[0].getLevel());
      hud.toggleAchievements();
      assertNull(hud.achievementWindow);
      assertFalse(shows(hud, window));
   }

   @Test
   void theHotkeyWindowFramesTheHotbarWhileOpen() {
      hud.toggleHotkeys();
      assertTrue(shows(hud, hud.hotkeyWindow));
      assertEquals("hotkeybar-frame-visible", hud.hotbar.styleName);
      hud.toggleHotkeys();
      assertNull(hud.hotkeyWindow);
      assertEquals("hotkeybar", hud.hotbar.styleName);
   }

   /** The guild leader's window shows the leader rank's permission toggles locked and the others' editable. */
   @Test
   void theLeaderRanksTogglesStayLockedInTheLeadersGuildWindow() {
      joinAGuild().lock.put(Game2.unitRegistry.selfId, new QueueEntry(0, ClickState.LEADER, 0));
      hud.toggleServer(true);
      assertFalse(hud.serverWindow.permCheckboxes[ClickState.LEADER.index][0].isEnabled());
      assertTrue(hud.serverWindow.permCheckboxes[ClickState.MEMBER.index][0].isEnabled());
   }

   @Test
   void theGuildWindowOpensForAGuildMemberAndTheFallbackForOthers() {
      hud.toggleServer(true);
      assertNull(hud.serverWindow);
      assertTrue(shows(hud, hud.fallbackWindow));
      hud.toggleServer(true);
      assertNull(hud.fallbackWindow);

      joinAGuild();
      hud.toggleServer(true);
      assertTrue(shows(hud, hud.serverWindow));
      assertNull(hud.fallbackWindow);
   }

   @Test
   void theGuildWindowsMessageOfTheDayKeepsTheHeightOfItsTextArea() throws Exception {
      joinAGuild();
      InputEvent2 gui = themed(hud);
      hud.toggleServer(true);
      gui.validateLayout();
      gui.validateLayout();
      ScrollPane motd = hud.serverWindow.motdScroll;
      assertTrue(motd.content.getMinHeight() > 20, "the skin's text area height");
      assertTrue(motd.height >= motd.content.getMinHeight(), "not squashed under the tab bar: " + motd.height);
   }

   /** The shops' rows are the plain box layouts that the friends list's rows are too ("boxlayout"), and their amounts number fields. */
   @Test
   void theShopsFindEveryThemeParameterTheyReadInTheSkin() throws Exception {
      ArrayList<String> missing = new ArrayList<>();
      java.util.logging.Handler log = new java.util.logging.Handler() {
         public void publish(java.util.logging.LogRecord r) { missing.add(r.getMessage()); }
         public void flush() { }
         public void close() { }
      };
      java.util.logging.Logger.getLogger(ThemeSet.class.getName()).addHandler(log);
      try {
         InputEvent2 gui = themed(hud);
         hud.addComponent(new Tooltip(hud, (byte) 1, new ArrayList<>()));
         hud.addComponent(new MapView(hud, 0, 1, false, true, false));
         gui.validateLayout();
      } finally {
         java.util.logging.Logger.getLogger(ThemeSet.class.getName()).removeHandler(log);
      }
      assertEquals(new ArrayList<>(), missing);
   }

   @Test
   void aServerRequestOpensOneBreedWindow() {
      request(22, (byte) 3).apply();
      BreedWindow first = hud.gamePanel;
      assertTrue(shows(hud, first));
      request(22, (byte) 4).apply();
      assertNotSame(first, hud.gamePanel);
      assertFalse(shows(hud, first));
      assertTrue(shows(hud, hud.gamePanel));
   }

   /** The breeding window's three columns lie on the screen, its confirm takes a click, and a key it takes walks no one. */
   @Test
   void theBreedWindowFitsTheScreenItsConfirmTakesAClickAndItsKeysWalkNoOne() throws Exception {
      InputEvent2 gui = themed(hud);
      request(22, (byte) 3).apply();
      gui.runTasks();
      gui.validateLayout();
      BreedWindow window = hud.gamePanel;
      assertTrue(window.x >= 0 && window.getRight() <= 1280, "on the screen");
      assertNotNull(window.background);
      KeyHandler3 keys = new KeyHandler3();
      keys.inputState = gui;
      window.moveCursor(0, 0);
      assertTrue(keys.keyDown(KeyBindings.keyDown));
      GameContext2.audio.keyDown[KeyBindings.keyDown] = true;
      assertFalse(keys.isWalkKeyHeld(KeyBindings.keyDown), "the window's Down walks no one");
      GameContext2.audio.keyDown[KeyBindings.keyDown] = false;

      window.setSlotEnabled(1, true);
      gui.validateLayout();
      Button confirm = window.actionButton;
      gui.handleTouch(confirm.x + confirm.width / 2, confirm.y + confirm.height / 2, 0, true);
      gui.handleTouch(confirm.x + confirm.width / 2, confirm.y + confirm.height / 2, 0, false);
      assertTrue(Console.dialogs.get(Console.dialogs.size() - 1) instanceof ConfirmDialog, "the confirm asks first");
   }

   @Test
   void aServerRequestOpensTheMoveTutorForAPartyMember() {
      GameState member = joinTheParty();
      for (short move : new short[] {33, 45}) {
         ItemDefinitions.getInstance().table.put(move, new UnitData(move));
      }
      UiRequest request = request(28, (byte) 2);
      request.dataOffset = member.id;
      request.shape = TutorMode.BASIC;
      request.ids = new short[] {33, -45};
      request.apply();
      // The window opens on the app's next turn.
      assertNull(hud.gameWindow);
      runPosted();
      assertNotNull(hud.gameWindow);
      assertTrue(shows(hud, hud.gameWindow));
      assertEquals(640, hud.gameWindow.width);
      assertEquals(480, hud.gameWindow.height);
   }

   @Test
   void usingTheBerryPlanterOpensTheSeedDialog() {
      new UiManager(Console.instance);
      use((short) 1028, stack(7, (short) 1028));
      assertTrue(shows(hud, hud.notifications));
   }

   @Test
   void theGuildLeadersItemTogglesTheGuildDialog() {
      new UiManager(Console.instance);
      Game2.unitRegistry = new UnitRegistry();
      Game2.unitRegistry.selfId = 11;
      joinAGuild().lock.put(11, new QueueEntry(11, ClickState.LEADER, 0));
      use((short) 1004, stack(8, (short) 1004));
      ConfirmDialog7 dialog = hud.compass;
      assertTrue(shows(hud, dialog));
      use((short) 1004, stack(8, (short) 1004));
      assertNull(hud.compass);
      assertFalse(shows(hud, dialog));
   }

   @Test
   void theSettingsWindowReopensWhereItWasLeft() {
      hud.toggleSettings();
      SettingsScreen window = hud.settingsWindow;
      assertTrue(shows(hud, window));
      assertEquals((1280 - 480) / 2, window.x);
      assertEquals((720 - 300) / 2, window.y);
      assertNotNull(window.gameMenuPanel);
      window.setPosition(100, 50);
      hud.toggleSettings();
      assertFalse(shows(hud, window));
      hud.toggleSettings();
      assertEquals(100, hud.settingsWindow.x);
      assertEquals(50, hud.settingsWindow.y);
   }


   /** A player's name and bubble lie under the windows, which take the clicks there; the bubble goes when its time is up. */
   @Test
   void namesAndBubblesLieUnderTheWindowsAndABubbleGoesWhenItsTimeIsUp() throws Exception {
      InputEvent2 gui = themed(hud);
      hud.toggleSettings();
      gui.validateLayout();
      SettingsScreen window = hud.settingsWindow;
      int x = window.x + window.width / 2;
      int y = window.y + window.height / 2;
      ChunkStore world = new ChunkStore();
      world.showMessage(7, "hello");
      world.showLabel(7, (byte) 0, "Rekka", new Vector3(x, 720 - y, 0), Mode.NORMAL);
      Widget bubble = world.widgets.get(7);
      gui.validateLayout();
      assertEquals(bubble.getPreferredWidth(), bubble.width, "the bubble keeps its text's size");
      assertSame(hud, Console.instance.getChildAt(x, y - bubble.height / 2), "a click on the bubble goes to the HUD's window");

      ((DelayedTooltip) bubble).expiresAt = 0;
      bubble.update(gui);
      gui.time += 250;
      bubble.fader.update();
      runPosted();
      assertNull(bubble.parent, "the bubble is gone after its fade");
   }

   @Test
   void anItemThatAsksFirstShowsAConfirmation() {
      new UiManager(Console.instance);
      use((short) 1287, stack(10, (short) 1287));
      assertTrue(Console.dialogs.get(Console.dialogs.size() - 1) instanceof ConfirmDialog);
      assertTrue(connection.pendingMessages.isEmpty(), "nothing is sent before the player confirms");
   }

   @Test
   void typedTextGoesToTheChatInputAndEnterSendsIt() {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(1280, 720);
      gui.add(Console.instance);
      // As the world entry adds the HUD: the chat frame shown takes the keys.
      Console.instance.addChild(hud);
      for (char c : "hi there".toCharArray()) {
         gui.handleKey(0, c, true, true);
      }
      assertEquals("hi there", hud.chatFrame.input.getText());
      gui.handleKey(66, '\r', true, false);
      assertEquals("", hud.chatFrame.input.getText());
      ChatPacket sent = (ChatPacket) connection.pendingMessages.peekLast();
      assertEquals("hi there", sent.text);
      assertEquals(MessageType2.NORMAL, sent.type);
   }

   @Test
   void aCommandsUsageHintShowsAsTextInTheChat() throws Exception {
      InputEvent2 gui = themed(hud);
      hud.chatFrame.input.setText("/unblock");
      gui.handleKey(66, '\r', true, false);
      runPosted();
      assertTrue(hud.chatFrame.views.get(0).text.toString().endsWith(": /unblock <target name>"));
   }

   @Test
   void theChatShowsItsNewestLineAndTheWheelScrollsBack() throws Exception {
      InputEvent2 gui = themed(hud);
      for (int i = 1; i <= 7; i++) {
         hud.chatFrame.addMessage(new ChatMessage(MessageType2.NORMAL, 0, "Rowan", null, (byte) 0, "line " + i), false);
      }
      gui.validateLayout();
      HtmlLabel view = hud.chatFrame.views.get(0);
      ScrollPane pane = ScrollPane.getScrollPaneOf(view);
      assertTrue(pane.vScrollbar.maxValue > 0, "seven lines overflow the tab");
      assertEquals(pane.viewport.y + pane.viewport.height, view.y + view.height, "the last line shows at the bottom");
      gui.handleTouch(pane.viewport.x + 10, pane.viewport.y + 10, -1, false);
      gui.scrollState.deltaY = 1;
      gui.dispatch(8, null);
      gui.validateLayout();
      assertTrue(view.y + view.height > pane.viewport.y + pane.viewport.height, "the wheel scrolls back");
   }

   @Test
   void aWhispersTextShowsAsTextInItsWindowAndTheNextJoinsIt() throws Exception {
      themed(hud);
      hud.openPanel("Bravo");
      ChatPanel window = (ChatPanel) hud.panelMap.get("Bravo");
      Game2.session.dispatchMessage(new ChatMessage(MessageType2.WHISPER, 0, "Bravo", null, (byte) 0, "1 < 2"));
      Game2.session.dispatchMessage(new ChatMessage(MessageType2.WHISPER, 0, "Bravo", null, (byte) 0, "<b>"));
      runPosted();
      assertTrue(window.view.text.toString().endsWith("Bravo: 1 < 2\n<b>"), window.view.text.toString());
   }

   @Test
   void aColourTagsSpanInTheChatIsDrawnInItsColourWithoutTheTags() throws Exception {
      themed(hud);
      // The experience's breakdown line as a won battle posts it (ExperienceGainAction).
      new BattleMessageTask("[#ff8a00]50[] 5050").dispose();
      runPosted();
      HtmlLabel view = hud.chatFrame.views.get(0);
      view.updateLayoutCache();
      com.badlogic.gdx.graphics.g2d.GlyphLayout line = view.cachedLayout.cache.getLayouts().first();
      StringBuilder drawn = new StringBuilder();
      line.runs.forEach(run -> run.glyphs.forEach(glyph -> drawn.append((char) glyph.id)));
      assertEquals(": 50 5050", drawn.toString(), "the tags are not drawn");
      assertTrue(line.colors.contains(new com.badlogic.gdx.graphics.Color(0xff8a00ff).toIntBits()), "the number is orange");
   }

   @Test
   void pressingAnOccupiedPartySlotOpensItsMenu() {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(1280, 720);
      gui.add(Console.instance);
      Console.instance.addChild(hud);
      Game2.unitRegistry = new UnitRegistry();
      joinTheParty();
      hud.worldPanel.refreshSlots();

      hud.worldPanel.slots[1].callback.run();
      assertNull(find(gui, MenuPopup.class), "an empty slot opens no menu");
      hud.worldPanel.slots[0].callback.run();
      MenuPopup menu = find(gui, MenuPopup.class);
      assertNotNull(menu);
      // Summary, stats, go-to and cancel: the member holds nothing, knows no field move and is alone.
      assertEquals(4, menu.getChildCount());
      assertTrue(Console.instance.menuOpen);
   }

   /** The party panel moved to where it fits on screen, yet within its width of the right edge, stays there. */
   @Test
   void thePartyPanelKeepsAPlaceThatFitsOnScreen() {
      MonsterPartyPanel panel = hud.worldPanel;
      panel.layoutChildren();
      int x = Game2.gameClient.getScreenWidth() - panel.width * 3 / 2;
      panel.setPosition(x, panel.y);
      panel.layoutChildren();
      assertEquals(x, panel.x);
   }

   /** A party slot dragged and let go elsewhere (a drop on the market's slot) opens no menu of its own; a release over it does. */
   @Test
   void aPartySlotLetGoElsewhereOpensNoMenu() {
      InputEvent2 gui = onScreen();
      Game2.unitRegistry = new UnitRegistry();
      joinTheParty();
      hud.worldPanel.refreshSlots();
      MonsterSlot slot = hud.worldPanel.slots[0];
      for (int[] release : new int[][] {{slot.x - 100, 0}, {slot.x + 5, 1}}) {
         for (int type : new int[] {3, 4}) {
            InputEvent e = new InputEvent(gui);
            e.type = type;
            e.x = type == 3 ? slot.x + 5 : release[0];
            e.y = slot.y + 5;
            slot.handleEvent(e);
         }
         assertEquals(release[1] == 1, find(gui, MenuPopup.class) != null, "a release at x " + release[0]);
      }
   }

   /** The trade window, built empty, shows the party monster the player offers (0x16 into place 2) in its own row: the slot's health bar. */
   @Test
   void theTradeWindowShowsTheMonsterOfferedInItsSlot() {
      GameState member = joinTheParty();
      PlayerSlot trade = Game2.session.tradeSlot = new PlayerSlot((byte) 0, "trade", true, true);
      SlotPanel window = new SlotPanel(trade);
      connection.state = 4;
      GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0x16).putInt(member.id).putInt(64).put((byte) 2).putShort((short) 0)).run();
      window.update(new InputEvent2());
      MonsterSlot offered = window.groups[0][0];
      assertSame(member, offered.getMonster());
      assertTrue(offered.indexOf(offered.healthBar) >= 0, "its health bar shows");
      assertTrue(window.groups[0][1].indexOf(window.groups[0][1].healthBar) < 0, "an empty slot has none");
   }

   /** A member update (0x16, bit 64: place and slot) moves the party monster to the place it names by position: the PC boxes. */
   @Test
   void aMemberUpdateMovesAPartyMonsterIntoThePcBoxes() {
      GameState member = joinTheParty();
      Game2.session.addChannel(new PlayTimeRecord(0));
      connection.state = 4;
      GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0x16).putInt(member.id).putInt(64).put((byte) 1).putShort((short) 23)).run();
      assertSame(member, Game2.session.getChannel(BattleMode.PC).findEntry(member.id));
      assertEquals(23, member.model.hp, "its slot in the boxes");
      assertNull(Game2.session.getChannel(BattleMode.PARTY).findEntry(member.id), "it left the party");
   }

   /** The party the server sends again (0x13, as after a mail took a monster) is what the panel's slots offer from its next update. */
   @Test
   void thePartyPanelOffersThePartySentAgain() {
      joinTheParty();
      hud.worldPanel.refreshSlots();
      connection.state = 4;
      GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0x13).put((byte) BattleMode.PARTY.ordinal()).put((byte) 1).put((byte) 0)).run();
      hud.worldPanel.update(new InputEvent2());
      assertNull(hud.worldPanel.slots[0].getMonster(), "the mailed monster is offered no more");
   }

   /** The HP a member update brings (0x16, bit 8: as at a battle's end) shows in the party panel at its next update. */
   @Test
   void theHpOfAMemberUpdateShowsInThePartyPanel() throws Exception {
      InputEvent2 gui = themed(hud);
      GameState member = joinTheParty();
      member.model.defense = member.handler.getStat(Region.HP);
      hud.worldPanel.refreshSlots();
      assertEquals("monster-slot", hud.worldPanel.slots[0].styleName);
      connection.state = 4;
      GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0x16).putInt(member.id).putInt(8).putShort((short) 1)).run();
      hud.worldPanel.update(new InputEvent2());
      assertEquals("monster-slot-red", hud.worldPanel.slots[0].styleName, "1 HP left");
      gui.validateLayout();
      assertNotNull(hud.worldPanel.slots[0].background, "the red slot keeps a background");
   }

   @Test
   void aPartySlotsFirstEntryOpensTheMonstersWindowWithItsTitleAndNameInSight() throws Exception {
      InputEvent2 gui = themed(hud);
      Game2.unitRegistry = new UnitRegistry();
      GameState member = joinTheParty();
      hud.worldPanel.refreshSlots();
      hud.worldPanel.slots[0].callback.run();
      // Entry 1801, the first of the slot's menu.
      find(find(gui, MenuPopup.class), Button.class).click();
      gui.validateLayout();
      UnitWindow window = (UnitWindow) hud.windowMap.get(member.id);
      TextLabel2 name = find(window.frame, TextLabel2.class);
      assertEquals(member.getDisplayName(), name.getText());
      assertTrue(window.titleHeight > 0 && name.y >= window.y + window.titleHeight, "the name below the title's strip");
      assertTrue(name.width >= name.getPreferredWidth() && name.height >= name.getPreferredHeight(), "the name whole");
      assertEquals(Game2.gameClient.screenWidth() / 2, window.x + window.width / 2, 1, "centred once sized");
      assertEquals(Game2.gameClient.screenHeight() / 2, window.y + window.height / 2, 1);
   }

   /** The desktop with the HUD on a 1280 x 720 window, laid out. */
   InputEvent2 onScreen() {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(1280, 720);
      gui.add(Console.instance);
      Console.instance.setSize(1280, 720);
      Console.instance.addChild(hud);
      gui.validateLayout();
      return gui;
   }

   @Test
   void theToolbarShowsAtTheBottomRightAndEachButtonOpensItsMenuOrWindow() {
      InputEvent2 gui = onScreen();
      HudPanel bar = hud.overlay;
      assertTrue(shows(hud, bar.okButton));
      assertEquals(1280, bar.x + bar.width);
      assertEquals(720, bar.y + bar.height);

      // The game menu opens at its button; a click beside it closes it.
      Game2.unitRegistry = new UnitRegistry();
      bar.okButton.click();
      assertEquals(8, find(gui, MenuPopup.class).getChildCount());
      gui.handleTouch(100, 100, 0, true);
      gui.handleTouch(100, 100, 0, false);
      assertNull(find(gui, MenuPopup.class));
      bar.cancelButton.click();
      assertEquals(5, find(gui, MenuPopup.class).getChildCount());

      bar.marketButton.click();
      assertTrue(shows(hud, hud.brokerWindow));
      bar.mailButton.click();
      assertTrue(shows(hud, hud.filterWindow));
      bar.bagButton.click();
      assertTrue(shows(hud, hud.hotkeyWindow));
      bar.partyButton.click();
      assertTrue(shows(hud, hud.assetWindow));
      bar.partyButton.click();
      assertNull(hud.assetWindow);
   }


   @Test
   void escapeOpensTheEscapeMenuPastTheChatInputAndABoundWindowKeyTogglesItsWindow() {
      InputEvent2 gui = onScreen();
      assertTrue(hud.chatFrame.input.hasFocus());
      gui.handleKey(111, '\0', true, false);
      GameMenu menu = Console.instance.gameMenu;
      assertSame(Console.instance, menu.parent);
      gui.handleKey(111, '\0', true, false);
      assertNull(menu.parent);

      // F1, as the key tab binds it.
      KeyBindings.inventory = 131;
      try {
         gui.handleKey(131, '\0', true, false);
         assertTrue(shows(hud, hud.hotkeyWindow));
         gui.handleKey(131, '\0', true, false);
         assertNull(hud.hotkeyWindow);
         // I types into the chat input that holds the focus: no window opens.
         KeyBindings.inventory = 37;
         gui.handleKey(37, '\0', true, false);
         assertNull(hud.hotkeyWindow);
      } finally {
         KeyBindings.inventory = 0;
      }
   }

   /** The chat input holds the focus from the world entry; its caret's Right still walks. */
   @Test
   void rightWalksWhileTheChatInputHoldsTheFocus() {
      InputEvent2 gui = onScreen();
      KeyHandler3 keys = new KeyHandler3();
      keys.inputState = gui;
      assertTrue(keys.keyDown(KeyBindings.keyRight), "the input moves its caret");
      GameContext2.audio.keyDown[KeyBindings.keyRight] = true;
      try {
         assertTrue(keys.isWalkKeyHeld(KeyBindings.keyRight), "and the player walks");
      } finally {
         GameContext2.audio.keyDown[KeyBindings.keyRight] = false;
      }
   }

   /** Saved settings go to dir until the test puts the returned folder back; a save restarts the sounds. */
   static File keepSettingsIn(Path dir) {
      File saved = AppPaths.configDir;
      AppPaths.configDir = dir.toFile();
      if (Game2.soundPlayer == null) {
         Game2.soundPlayer = new SoundManager();
      }
      return saved;
   }

   @Test
   void theSettingsFromTheEscapeMenuTakeAKeyAClickAndARebindingAndKeepIt(@TempDir Path dir) throws Exception {
      File savedConfig = keepSettingsIn(dir);
      try {
         InputEvent2 gui = onScreen();
         gui.handleKey(111, '\0', true, false);
         ((Button) Console.instance.gameMenu.buttons.get(0)).click();
         SettingsScreen settings = hud.settingsWindow;
         assertTrue(shows(hud, settings));

         // A key and a click that no row takes end at the screen itself, which lets them pass.
         InputEvent key = CharacterSelectKeysTest.keyDown(131);
         assertFalse(settings.handleEvent(key));
         key.type = 3;
         settings.handleEvent(key);

         RankButton inventoryKey = settings.inventoryPanel.binding;
         inventoryKey.click();
         assertTrue(inventoryKey.handleEvent(CharacterSelectKeysTest.keyDown(132)));
         settings.saveButton.click();
         assertNull(hud.settingsWindow);
         assertEquals(132, KeyBindings.inventory);
         assertTrue(Files.readString(dir.resolve("settings.properties")).contains("client.settings.inventory=132"));
         // F2: a key that types no character opens its window while the chat input holds the focus.
         gui.handleKey(132, '\0', true, false);
         assertTrue(shows(hud, hud.hotkeyWindow));
      } finally {
         KeyBindings.inventory = 0;
         AppPaths.configDir = savedConfig;
      }
   }

   @Test
   void theSettingsTogglesShowTheDeveloperConsoleAboveTheDesktopAndTheFrameRateAndExitStopsTheApp(@TempDir Path dir) {
      File savedConfig = keepSettingsIn(dir);
      ConsoleLog console = Console.instance.consoleWindow;
      boolean running = GameContext2.loader.running;
      try {
         onScreen();
         assertFalse(console.visible);
         hud.toggleSettings();
         hud.settingsWindow.debugConsoleToggle.setEnabled(true);
         hud.settingsWindow.showFpsToggle.setEnabled(true);
         hud.settingsWindow.saveButton.click();
         assertTrue(console.visible);
         assertTrue(Console.instance.fpsCounter.visible);
         assertTrue(Console.instance.indexOf(hud) < Console.instance.indexOf(console), "the HUD, added later, lies below");

         console.input.setText("help");
         console.input.handleEvent(CharacterSelectKeysTest.keyDown(66));
         assertTrue(console.lines.contains("exit"));
         console.input.setText("exit");
         console.input.handleEvent(CharacterSelectKeysTest.keyDown(66));
         assertFalse(GameContext2.loader.running);
      } finally {
         GameContext2.loader.running = running;
         KeyBindings.debugConsole = false;
         KeyBindings.showFps = false;
         console.setVisible(false);
         AppPaths.configDir = savedConfig;
      }
   }

   @Test
   void inABattleAClickOnTheChatInputTakesTheKeysFromTheDeveloperConsole() throws Exception {
      InputEvent2 gui = themed(hud);
      ConsoleLog console = Console.instance.consoleWindow;
      try {
         console.setVisible(true);
         // The battle's board over the HUD, as a battle's start lays it.
         Context4 own = new Context4(new ActorRecord(11), (byte) 0, (byte) 0, (byte) 0);
         Context4 foe = new Context4(new ActorRecord(22), (byte) 1, (byte) 0, (byte) 1);
         Game2.battle = new BattleState(BattleType.STANDARD, BattleState2.STANDARD, 0, (byte) 0, (byte) 0, Terrain.GRASS,
               BattleMode.NORMAL, (byte) -1, (short) 0, null, false, false, new SortMode[0], BattleClauseType.NO_CLAUSES, null,
               Region.NONE, (byte) 0, true, new Status[] {new EmptyDescriptor((byte) 0), new EmptyDescriptor((byte) 1)},
               new Context4[][] {{own}, {foe}});
         new Board(Console.instance, Game2.battle);
         // The chat frame where the 1280 x 720 desktop shows it, below the console.
         hud.chatFrame.setPosition(0, 520);
         gui.validateLayout();
         Widget2 chat = hud.chatFrame.input;
         assertTrue(console.input.hasFocus());
         gui.handleTouch(chat.x + 5, chat.y + 5, 0, true);
         gui.handleTouch(chat.x + 5, chat.y + 5, 0, false);
         assertTrue(chat.hasFocus());
      } finally {
         Game2.battle = null;
         console.setVisible(false);
      }
   }

   @Test
   void aVolumeDraggedOnTheSettingsAudioTabIsKept(@TempDir Path dir) throws Exception {
      File savedConfig = keepSettingsIn(dir);
      int volume = KeyBindings.backgroundVolume;
      try {
         // On screen with the UI skin, which sizes the rows as the window shows them.
         InputEvent2 gui = new InputEvent2();
         gui.themes = ThemeSet.load(new File("data/ui/skin.properties"), new CanvasState(null, null));
         gui.setSize(1280, 720);
         gui.add(Console.instance);
         Console.instance.setSize(1280, 720);
         Console.instance.addChild(hud);
         hud.toggleSettings();
         SettingsScreen settings = hud.settingsWindow;
         Widget tabs = settings.audioPanel;
         while (!(tabs instanceof TabPane)) {
            tabs = tabs.parent;
         }
         ((TabPane) tabs).selectTab(1);
         gui.frame(1280, 720);
         NumericSpinner music = (NumericSpinner) settings.audioPanel.getChild(1);
         int before = music.value;

         // Pressed on the value, dragged 30 pixels to the left and let go (the value is under its idle editor).
         int x = music.valueDisplay.x + music.valueDisplay.width - 2, y = music.valueDisplay.y + 2;
         gui.handleTouch(x, y, 0, true);
         gui.handleTouch(x - 15, y, -1, true);
         gui.handleTouch(x - 30, y, -1, true);
         gui.handleTouch(x - 30, y, 0, false);
         assertTrue(music.value < before, "the drag lowered the music's volume");
         settings.saveButton.click();
         assertEquals(music.value, KeyBindings.backgroundVolume);
         assertTrue(Files.readString(dir.resolve("settings.properties")).contains("client.settings.backgroundVolume=" + music.value));
      } finally {
         KeyBindings.backgroundVolume = volume;
         AppPaths.configDir = savedConfig;
      }
   }
}
