package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shop window that a shop table opens, and a purchase from it (ItemUseTask3). */
class ShopWindowTest {

    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @AfterEach
    void leaveTheWorld() {
        Game2.session = null;
        Game2.nullLogger = null;
    }

    @Test
    void aShopTableOpensTheShopWhosePickedEntryIsBoughtInTheChosenAmount() throws Exception {
        HudManager hud = HudManagerTest.enter();
        Controller4 game = Game2.session;
        CompressedSession connection = game.outbox;
        game.characterData = new TeleportRequest(1, "me", 1, (byte) 0, 0, 0L, 1000, 0, 0,
                (short) 0, 0, (byte) 0, (short) 0, (byte) 0, (short) 0, (byte) 0, (byte) 0);

        // A money shop of items with prices and limits: item 17, stock 5, at most 10 at once, 100 each.
        ByteBuffer table = ByteBuffer.allocate(32).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        table.put((byte) 0).put((byte) 0x03).put((byte) 0).put((byte) 1);
        table.putShort((short) 17).put((byte) 5).putShort((short) 10).putInt(100);
        table.flip();
        TradeReader reader = new TradeReader(connection, table);
        reader.read();
        reader.apply();

        MapView shop = hud.pendingChat;
        assertNotNull(shop);
        Button name = (Button) shop.rows.getChild(0).getChild(0);
        ListenerArrays.runAll(name.model.updateListeners);
        shop.quantity.setValue(3);
        ListenerArrays.runAll(shop.buyButton.model.updateListeners);

        PositionPacket2 purchase = (PositionPacket2) connection.pendingMessages.peekLast();
        assertEquals(0, purchase.kind);
        assertEquals(0, purchase.posX, "the entry's place in the table");
        assertEquals(3, purchase.posY, "the amount");
        assertEquals(2, shop.quantity.value, "one is taken off the amount after a purchase");
    }
}
