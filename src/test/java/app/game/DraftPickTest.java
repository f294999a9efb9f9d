package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The server's draft (UI request 24, RentalWindow) on a themed screen, picked with the pointer: a
 * click on a monster opens its window, a double click (InputEvent2 counts the clicks) puts it in
 * the cell and the confirm button shows; the confirm answers the request with the pick and closes
 * the window.
 */
class DraftPickTest {

   @AfterEach
   void leaveTheWorld() {
      new HudManagerTest().leaveTheWorld();
   }

   @Test
   void aDoubleClickedMonsterFillsTheCellAndTheConfirmShows() throws Exception {
      HudManagerTest.startTheApp();
      HudManager hud = HudManagerTest.enter();
      new UiManager(Console.instance);
      InputEvent2 gui = HudManagerTest.themed(hud);
      HudManagerTest.joinTheParty();
      UiRequest request = new UiRequest(Game2.session.outbox, ByteBuffer.allocate(0));
      request.messageType = UiRequestType.TYPE24;
      request.entityId = 9;
      request.tileIndex = -2;
      request.apply();
      HudManagerTest.runPosted();
      gui.validateLayout();
      gui.validateLayout();
      RentalWindow draft = hud.minimap;
      MonsterDexButton monster = draft.rows[0];
      int x = monster.x + monster.width / 2, y = monster.y + monster.height / 2;

      gui.handleTouch(x, y, -1, false);
      gui.handleTouch(x, y, 0, true);
      gui.handleTouch(x, y, 0, false);
      assertNull(draft.slots[0], "one click shows the monster");
      gui.handleTouch(x, y, 0, true);
      gui.handleTouch(x, y, 0, false);
      assertNotNull(draft.slots[0], "the second click of a double click picks it");
      gui.validateLayout();
      assertTrue(draft.leftButton.isVisible() && draft.leftButton.width > 0, "the confirm button shows");

      Button confirm = draft.leftButton;
      gui.handleTouch(confirm.x + confirm.width / 2, confirm.y + confirm.height / 2, 0, true);
      gui.handleTouch(confirm.x + confirm.width / 2, confirm.y + confirm.height / 2, 0, false);
      SmallDataPacket answer = (SmallDataPacket) Game2.session.outbox.pendingMessages.peekLast();
      assertArrayEquals(new byte[] {9, 0}, new byte[] {answer.tag, answer.payload[0]}, "the request's answer: the pick");
      assertFalse(HudManagerTest.shows(hud, draft.cells[0]), "the cells leave with the window");
   }
}
