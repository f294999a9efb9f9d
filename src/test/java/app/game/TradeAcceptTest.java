package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The trade window's accept button (ClearDialogTask), the step before the last check. */
class TradeAcceptTest {

    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @AfterEach
    void endTheSession() {
        Game2.session = null;
    }

    @Test
    void acceptingSendsTheAcceptanceMarksThisSideReadyAndHidesTheButton() throws Exception {
        Controller4 game = Game2.session = new Controller4(1, null, null);
        CompressedSession connection = HudManagerTest.connect(game);
        PlayerSlot trade = new PlayerSlot((byte) 0, "trade", true, true);
        SlotPanel window = new SlotPanel(trade);

        ListenerArrays.runAll(window.dialog.model.updateListeners);

        assertEquals(1, ((ByteMessage) connection.pendingMessages.peekLast()).b);
        assertTrue(trade.ready[0]);
        assertFalse(trade.ready[1], "only this side is marked ready");
        assertFalse(window.dialog.isVisible());
    }
}
