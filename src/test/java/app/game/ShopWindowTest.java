/*
 * Opens shops through the HUD and checks what a choice sends. A little-endian trade table is
 * parsed by TradeReader.read and then acted on by apply, which leaves a MapView in
 * hud.pendingChat. A UI request of type 26 instead opens a Tooltip. Clicks are made either by
 * running a widget's update listeners directly or by sending touches through the themed GUI. The
 * test then reads the last message queued on the session's outbox. Game2.session and gameClient
 * are static, so they are cleared after every test, and the app is started once for the class.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shop window that a shop table opens, and a purchase from it (ItemUseTask3). */
class ShopWindowTest {

    @BeforeAll
    static void startTheApp() {
        // Uses HudManagerTest's start-up so that the Game2 globals exist before any test enters
        // the world.
        HudManagerTest.startTheApp();
    }

    @AfterEach
    void leaveTheWorld() {
        // These statics are shared by every test, so a session left behind would carry over into
        // the next one.
        Game2.session = null;
        Game2.gameClient = null;
    }

    @Test
    void aShopTableOpensTheShopWhosePickedEntryIsBoughtInTheChosenAmount() throws Exception {
        HudManager hud = HudManagerTest.enter();
        Controller4 game = Game2.session;
        CompressedSession connection = game.outbox;
        // This test gives the session character data before the shop opens; the other two tests
        // open shops without setting it.
        game.characterData = new TeleportRequest(1, "me", 1, (byte) 0, 0, 0L, 1000, 0, 0,
                (short) 0, 0, (byte) 0, (short) 0, (byte) 0, (short) 0, (byte) 0, (byte) 0);

        // A money shop of items with prices and limits: item 17, stock 5, at most 10 at once, 100 each.
        ByteBuffer table = ByteBuffer.allocate(32).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The fourth header byte is the number of entries that follow: 1 here, 2 in the next test.
        table.put((byte) 0).put((byte) 0x03).put((byte) 0).put((byte) 1);
        // Each entry is a short id, a byte stock, a short limit and an int price, so 9 bytes.
        table.putShort((short) 17).put((byte) 5).putShort((short) 10).putInt(100);
        // After these 13 written bytes (4 header plus 9 entry), flip sets the limit to 13 and the
        // position to 0, so the reader never sees the unused rest of the 32.
        table.flip();
        TradeReader reader = new TradeReader(connection, table);
        // read parses the table and apply then opens the window; every use here calls them in that
        // order.
        reader.read();
        reader.apply();

        MapView shop = hud.pendingChat;
        assertNotNull(shop);
        // The first child of the first row is the entry's name button, and running its listeners
        // picks entry 0 as a click would.
        Button name = (Button) shop.rows.getChild(0).getChild(0);
        ListenerArrays.runAll(name.model.updateListeners);
        // An amount of 3 is within both the stock of 5 and the limit of 10.
        shop.quantity.setValue(3);
        ListenerArrays.runAll(shop.buyButton.model.updateListeners);

        // peekLast returns the most recently queued message, which is the purchase just made.
        PositionPacket2 purchase = (PositionPacket2) connection.pendingMessages.peekLast();
        assertEquals(0, purchase.kind);
        assertEquals(0, purchase.posX, "the entry's place in the table");
        assertEquals(3, purchase.posY, "the amount");
        assertEquals(2, shop.quantity.value, "one is taken off the amount after a purchase");
    }

    @Test
    void theShopOpensOnTheScreenWithItsBuyButtonInside() throws Exception {
        HudManager hud = HudManagerTest.enter();
        // The themed HUD gives a GUI root whose layout and touch handling the test drives itself.
        InputEvent2 gui = HudManagerTest.themed(hud);

        // An NPC's shop of two items (the stand-in's npcshop): no prices or limits shown.
        ByteBuffer table = ByteBuffer.allocate(32).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        table.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 2);
        table.putShort((short) 17).put((byte) 0).putShort((short) 0).putInt(100);
        table.putShort((short) 18).put((byte) 0).putShort((short) 0).putInt(250);
        table.flip();
        TradeReader reader = new TradeReader(Game2.session.outbox, table);
        reader.read();
        reader.apply();
        gui.validateLayout();
        gui.validateLayout();

        MapView shop = hud.pendingChat;
        // One row is expected for each of the two entries in the table.
        assertEquals(2, shop.rows.getChildCount());
        assertEquals("8014", shop.buyButton.getText(), "the market's buy text");
        assertTrue(shop.buyButton.width > 0 && shop.buyButton.height > 0);
        assertTrue(shop.buyButton.y + shop.buyButton.height <= shop.y + shop.height, "the button is inside the window");
        assertTrue(shop.width >= 320 && shop.x >= 0 && shop.x + shop.width <= 1280, "on the screen");
    }

    @Test
    void theServersShopOpensAroundItsRowsAndAClickedRowAnswersWithItsPlace() throws Exception {
        HudManager hud = HudManagerTest.enter();
        InputEvent2 gui = HudManagerTest.themed(hud);
        // The stand-in's "shop 5001 200 372 5000" (UI request 26).
        UiRequest request = new UiRequest(Game2.session.outbox, ByteBuffer.allocate(0));
        // Two rows are described by the parallel arrays: ids 5001 and 372, with amounts 200 and
        // 5000.
        request.messageType = UiRequestType.TYPE26;
        request.entityId = 7;
        request.ids = new short[] {5001, 372};
        request.amounts = new short[] {200, 5000};
        request.apply();
        gui.validateLayout();
        gui.validateLayout();

        Tooltip shop = hud.tooltip;
        // The first Button under the tooltip's content is a row, so its parent is the widget that
        // holds the rows.
        Widget rows = HudManagerTest.find(shop.content, Button.class).parent;
        Widget row = rows.getChild(1);
        assertTrue(shop.x < rows.x && rows.x + rows.width < shop.x + shop.width
                && shop.y < rows.y && rows.y + rows.height < shop.y + shop.height, "the window is sized around its rows");
        // The centre of the second row, where the touches below land.
        int x = row.x + row.width / 2, y = row.y + row.height / 2;
        // A move with pointer -1 and nothing pressed, then a press and a release with pointer 0 at
        // the same point, together make a full click.
        gui.handleTouch(x, y, -1, false);
        gui.handleTouch(x, y, 0, true);
        gui.handleTouch(x, y, 0, false);

        SmallDataPacket answer = (SmallDataPacket) Game2.session.outbox.pendingMessages.peekLast();
        assertEquals(7, answer.tag, "the request's answer");
        // The clicked row has index 1, and it is reported 1-based as 2.
        assertEquals(2, answer.payload[0], "the second row's 1-based place");
        assertNull(hud.tooltip, "the shop closes");
    }
}
