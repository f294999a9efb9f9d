package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The windows the server opens with a UI request (record 0x3f), in the world, and what they answer. */
class ServerRequestTest {

   HudManager hud;
   CompressedSession connection;

   @BeforeEach
   void enterTheWorld() throws Exception {
      HudManagerTest.startTheApp();
      hud = HudManagerTest.enter();
      connection = Game2.session.outbox;
      // As the world entry makes it (TeleportPacket).
      new UiManager(Console.instance);
      // As the cartridges' tables are read (GameClient.loadGbaData).
      StringTable.INSTANCE.load();
      PacketTables.registerTables();
   }

   @AfterEach
   void leaveTheWorld() {
      new HudManagerTest().leaveTheWorld();
   }

   UiRequest request(int type, byte entityId) {
      UiRequest request = new UiRequest(connection, ByteBuffer.allocate(0));
      request.messageType = UiRequestType.values()[type];
      request.entityId = entityId;
      request.tileIndex = -2;
      request.apply();
      HudManagerTest.runPosted();
      return request;
   }

   BytePairPacket answer() {
      return (BytePairPacket) connection.pendingMessages.peekLast();
   }

   @Test
   void anAnsweredWindowLeavesTheQueueAndTheNextRequestIsTheHead() {
      request(27, (byte) 1);
      BaseInput first = Game2.windowManager.current();
      new ByteCommandTask((MessageBox) first).run();
      assertEquals(1, answer().first);
      assertFalse(Game2.windowManager.canDisplay(), "no window is left waiting");
      request(27, (byte) 2);
      // CLOSE releases the new head, not the answered one.
      request(3, (byte) 3);
      assertFalse(Game2.windowManager.canDisplay());
      assertFalse(HudManagerTest.shows(Console.instance, first));
   }

   @Test
   void aYesNoQuestionOffersTheClientsOwnChoicesAndAnswersThePick() {
      UiRequest yesNo = new UiRequest(connection, ByteBuffer.allocate(0));
      yesNo.messageType = UiRequestType.TYPE30;
      yesNo.entityId = 4;
      yesNo.tileIndex = -2;
      yesNo.subId = 10;
      yesNo.apply();
      HudManagerTest.runPosted();
      List<Button> options = new ArrayList<>();
      collect(Game2.windowManager.current(), options);
      assertEquals(2, options.size());
      options.get(1).click();
      assertEquals(4, answer().first);
      assertEquals(2, answer().second);
   }

   @Test
   void aFollowUpGoesToTheLiveDialogAndWithoutOneIsAnsweredWithNone() {
      request(39, (byte) 7);
      assertEquals(0, answer().second);
      connection.pendingMessages.clear();
      request(1, (byte) 8);
      request(39, (byte) 9);
      assertTrue(connection.pendingMessages.isEmpty(), "the open dialog takes it");
      assertTrue(Game2.windowManager.current() instanceof ScrollWidget);
   }

   @Test
   void aChoiceWindowPlacedAtTheScreensCornerStaysOnScreen() throws Exception {
      InputEvent2 gui = HudManagerTest.themed(hud);
      // As the world entry adds it (TeleportPacket).
      Console.instance.addWidget(Game2.windowManager, Console.instance.nextLayer());
      request(1, (byte) 8);
      gui.validateLayout();
      ScrollWidget window = (ScrollWidget) Game2.windowManager.current();
      int width = Game2.gameClient.getWidth();
      int height = Game2.gameClient.getHeight();
      UiManager.clampToScreen(window, width, height);
      assertTrue(window.x + window.content.width <= width && window.y + window.content.height <= height);
   }

   @Test
   void aDraftIsTheRentalWindowOverThePartyAndItsConfirmSendsThePicks() {
      HudManagerTest.joinTheParty();
      request(24, (byte) 9);
      RentalWindow draft = hud.minimap;
      assertTrue(HudManagerTest.shows(hud, draft));
      draft.fillSlot((byte) 0);
      draft.leftButton.click();
      SmallDataPacket picks = (SmallDataPacket) connection.pendingMessages.peekLast();
      assertEquals(9, picks.tag);
      assertEquals(0, picks.payload[0]);
      assertFalse(HudManagerTest.shows(hud, draft));
   }

   /** A world record as the game connection decodes it, read and applied. */
   void receive(int type, ByteBuffer body) {
      body.flip();
      ByteBuffer record = ByteBuffer.allocate(body.remaining() + 1).order(ByteOrder.LITTLE_ENDIAN).put((byte) type).put(body);
      record.flip();
      PacketReader reader = RecordDecoder.readRecord(record, connection, true);
      assertTrue(reader.isComplete());
      reader.run();
   }

   /** A link's slot as the stand-in writes it: a label, and the look's eight parts. */
   static ByteBuffer link(ByteBuffer out, int id, String label) {
      out.putInt(id).putShort((short) label.length()).put(label.getBytes()).putInt(0).put((byte) 0).put((byte) 8);
      for (int i = 0; i < 8; i++) {
         out.putShort((short) 0);
      }
      return out.put((byte) 0);
   }

   @Test
   void theLinkRecordsFillAndEmptyTheLinkStatusPanel() {
      receive(0x6d, link(ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).putInt(1).put((byte) 1), 1, "Rowan").put((byte) 0));
      assertEquals(1, hud.ribbon.linkStatuses.size());
      receive(0x6e, link(ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN), 77, "Ally").put((byte) 0));
      assertEquals(2, hud.ribbon.linkStatuses.size());
      receive(0x6f, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(77));
      assertEquals(1, hud.ribbon.linkStatuses.size());
   }

   @Test
   void aTimedEffectOfTheClientsDataShowsOnTheEffectsFrameWithItsNameOnHover() throws Exception {
      InputEvent2 gui = HudManagerTest.themed(hud);
      // As the world entry places the HUD's parts (TeleportPacket).
      hud.refreshLayout();
      // As the start reads the client's data (GameClient.loadData): its one timed effect, 1.
      assertTrue(DataPakLoader.load());
      ByteBuffer effect = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 1).putInt(90).putShort((short) 5).put("Charm".getBytes());
      receive(0x61, effect);
      // Frames as the GUI runs them (InputEvent2.frame; the effects frame's draw starts with its update): the effect
      // takes a slot, then the slot shows its time.
      for (int i = 0; i < 3; i++) {
         gui.validateLayout();
         gui.act(gui, 0, 0, 1280, 720);
         hud.footer.updateEffectTimers();
      }
      EffectSlotWindow slot = hud.footer.slots[0];
      assertEquals("1m", slot.getText().toString());
      // The pointer finds the slot (nothing lies over it) and shows its tooltip.
      gui.handleTouch(slot.x + slot.width / 2, slot.y + slot.height / 2, -1, false);
      assertEquals("Charm", ((TextWidget) Console.instance.tooltipWidget).text.toString());
      gui.handleTouch(640, 400, -1, false);
      assertNull(Console.instance.tooltipWidget, "it goes when the pointer leaves");
   }

   /** A stack of the bag as the stand-in sends it (record 0x31): its uid, item and count, of any variant. */
   void stack(int uid, int item, int count) {
      receive(0x31, ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).putInt(uid).putShort((short) item)
            .putShort((short) count).put((byte) 0).put((byte) 0).put((byte) -1).put((byte) 1));
   }

   @Test
   void aStackUsedInTheOpenBagKeepsItsCellWithItsNewCountBelowTheSearchField() throws Exception {
      InputEvent2 gui = HudManagerTest.themed(hud);
      // Two stacks of one item (the second bought in a shop), and the bag opened.
      stack(1, 5001, 5);
      stack(2, 5001, 1);
      hud.toggleHotkeys();
      // The answer to a use of the first: its new count, which the open bag takes.
      stack(1, 5001, 4);
      HudManagerTest.runPosted();
      gui.validateLayout();
      Panel cells = hud.hotkeyWindow.categoryPages[ItemCategory.MAIN.sortIndex].rootPanel;
      assertEquals(2, cells.getChildCount());
      for (int i = 0; i < 2; i++) {
         InventoryButton cell = (InventoryButton) cells.getChild(i);
         assertEquals(cell.item.info.uid == 1 ? "x4" : "x1", cell.getText());
      }
      assertTrue(hud.hotkeyWindow.searchPanel.getBottom() <= hud.hotkeyWindow.contentPane.y, "the search field covers no cell");
   }

   @Test
   void aMonstersMoveChoiceOpensAndLaysItselfOut() {
      GameState member = HudManagerTest.joinTheParty();
      UiRequest skills = new UiRequest(connection, ByteBuffer.allocate(0));
      skills.messageType = UiRequestType.MSG_SELECT_MONSTER_SKILL;
      skills.entityId = 11;
      skills.tileIndex = -2;
      skills.dataOffset = member.id;
      skills.apply();
      HudManagerTest.runPosted();
      BaseInput dialog = Game2.windowManager.current();
      assertTrue(dialog instanceof SkillSelectDialog);
      // Its layout asks for the layout again from inside it: that returns.
      dialog.adjustSize();
      assertEquals(800, ((SkillSelectDialog) dialog).panel.width);
   }

   /** A left click at the middle of the widget, as the pointer gives it to the themed desktop. */
   static void click(InputEvent2 gui, Widget target) {
      int x = target.x + target.width / 2, y = target.y + target.height / 2;
      gui.handleTouch(x, y, 0, true);
      gui.handleTouch(x, y, 0, false);
   }

   @Test
   void theBattlesPartyMenuAnswersTheClickedRowOrItsKeysAndCloses() throws Exception {
      if (IconAtlas.getInstance().source == null) {
         IconAtlas.getInstance().load();
      }
      HudManagerTest.joinTheParty();
      InputEvent2 gui = HudManagerTest.themed(hud);
      request(9, (byte) 9);
      gui.validateLayout();
      BattleMenu menu = (BattleMenu) Game2.windowManager.current();
      click(gui, menu.buttons[0]);
      assertEquals(9, answer().first);
      assertEquals(0, answer().second, "the row's party slot");
      assertFalse(HudManagerTest.shows(Console.instance, menu));
      // The menu's keys (BattleMenu.press): Right to the second row, A (Z) to confirm it.
      request(9, (byte) 9);
      gui.validateLayout();
      gui.handleKey(KeyBindings.keyRight, '\0', true, false);
      gui.handleKey(KeyBindings.keyA, '\0', true, false);
      assertEquals(1, answer().second, "the second row's party slot");
   }

   @Test
   void theMoveMenuSitsWhereItsSiblingsDoAndItsReturnAnswers() throws Exception {
      InputEvent2 gui = HudManagerTest.themed(hud);
      request(12, (byte) 12);
      gui.validateLayout();
      BattleMenuPanel menu = (BattleMenuPanel) Game2.windowManager.current();
      assertEquals(405, menu.panel.y);
      click(gui, menu.returnButton);
      assertEquals(12, answer().first);
      assertEquals(-1, answer().second);
      assertFalse(HudManagerTest.shows(Console.instance, menu));
   }

   /** The server opens the PC boxes (0x1d type 2) for a character of no hours played, as the world entry's record gives it. */
   void openThePcBoxes() {
      Game2.session.characterData = new TeleportRequest(1, "Rowan", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0,
            (short) 0, (byte) 0, (short) 0, (byte) 0, (byte) 0);
      ChunkedMessage open = new ChunkedMessage(connection, ByteBuffer.wrap(new byte[] {2}));
      open.read();
      open.apply();
      HudManagerTest.runPosted();
   }

   @Test
   void thePcBoxesOpenWithABoxInTheFirstHour() {
      openThePcBoxes();
      assertTrue(HudManagerTest.shows(hud, hud.activeDialog));
      assertEquals(1, hud.activeDialog.tabCount);
      // Its close button stays on top of the boxes (Actor2) and closing tells the server (op 23).
      PcFrame boxes = hud.activeDialog;
      assertSame(boxes.button, boxes.getChild(boxes.getChildCount() - 1));
      boxes.button.click();
      assertTrue(connection.pendingMessages.peekLast() instanceof EmptyPacket3);
   }

   @Test
   void thePcBoxesHeaderLiesAboveTheirTabsAndTakesItsClicks() throws Exception {
      InputEvent2 gui = HudManagerTest.themed(hud);
      openThePcBoxes();
      gui.validateLayout();
      PcFrame boxes = hud.activeDialog;
      for (Button control : new Button[] {boxes.closeButton, boxes.actionButton, boxes.selectAllButton, boxes.unselectAllButton, boxes.editButton}) {
         assertTrue(control.y + control.height <= boxes.tabLayout.y, "above the tab strip");
         assertSame(control, gui.findWidget(control.x + control.width / 2, control.y + control.height / 2));
         assertNotNull(control.background);
      }
      MonsterSlot last = boxes.tabs[0].slots[9];
      assertTrue(last.x + last.width <= boxes.x + boxes.width, "the grid's 10th column inside the frame");
      assertSame(last, gui.findWidget(last.x + last.width / 2, last.y + last.height / 2));
      boxes.actionButton.click();
      gui.validateLayout();
      assertNotNull(boxes.searchDialog.background, "the filter dialog (8010) is drawn on its own ground");
   }

   /** The option buttons: the texts of the yes/no list (90000, 90001) show as their numbers. */
   static void collect(Widget root, List<Button> buttons) {
      if (root instanceof Button && ((Button) root).getText().startsWith("9000")) {
         buttons.add((Button) root);
      }
      for (int i = 0; i < root.getChildCount(); i++) {
         collect(root.getChild(i), buttons);
      }
   }

   @Test
   void aTextInputRefusesAnEmptyTextAndSendsTheTypedOne() {
      Game2.gameClient.console = Console.instance;
      UiRequest input = new UiRequest(connection, ByteBuffer.allocate(0));
      input.messageType = UiRequestType.TYPE29;
      input.entityId = 5;
      input.ids = new short[] {495};
      input.apply();
      TextPrompt prompt = (TextPrompt) Console.dialogs.get(Console.dialogs.size() - 1);
      prompt.confirm();
      assertTrue(connection.pendingMessages.isEmpty(), "an empty text is refused");
      assertTrue(HudManagerTest.shows(Console.instance, prompt));
      prompt.field.setText("Sprout");
      prompt.confirm();
      TextAnswerPacket sent = (TextAnswerPacket) connection.pendingMessages.peekLast();
      assertEquals("Sprout", sent.text);
      assertEquals(5, sent.kind);
      assertFalse(HudManagerTest.shows(Console.instance, prompt));
   }

   @Test
   void aNoticeIsCentredAndItsButtonsAnswerEachWithItsOwnCode() {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(1280, 720);
      gui.add(Console.instance);
      Console.instance.addChild(hud);
      byte[] codes = new byte[3];
      for (int button = 0; button < 3; button++) {
         request(17, (byte) 6);
         ConfirmDialog6 notice = hud.chatOverlay;
         HudManagerTest.runPosted();
         assertEquals(Alignment2.CENTER, notice.getAnchor(), "laid out and kept centred");
         notice.buttons[button].click();
         HudManagerTest.runPosted();
         codes[button] = answer().second;
      }
      assertNotEquals(codes[0], codes[1]);
      assertNotEquals(codes[1], codes[2]);
      assertNotEquals(codes[0], codes[2]);
   }
}
