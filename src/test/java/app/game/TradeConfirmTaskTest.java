/*
 * Drives the trade window's buttons by running their models' update listeners directly, then
 * inspects the messages queued on the connection and the trade slot's flags. Each test installs a
 * fresh Controller4 as Game2.session, and the after-each hook clears it so no session carries over
 * into the next test.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The trade window's accept button (ClearDialogTask), then its last check, as its confirm button opens it. */
class TradeConfirmTaskTest {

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

        // The accept queues a ByteMessage whose byte is 1. With slot index 0 only ready[0] is set,
        // and the accept dialog is hidden afterwards.
        assertEquals(1, ((ByteMessage) connection.pendingMessages.peekLast()).b);
        assertTrue(trade.ready[0]);
        assertFalse(trade.ready[1], "only this side is marked ready");
        assertFalse(window.dialog.isVisible());
    }

    @Test
    void theConfirmButtonOpensTheCheckWhoseOkSendsTheConfirmationOnce() throws Exception {
        Controller4 game = Game2.session = new Controller4(1, null, null);
        CompressedSession connection = HudManagerTest.connect(game);
        Console console = new Console();
        // Slot index 1 here, and the confirmation checked below lands in confirmed[1], just as
        // index 0 above set ready[0].
        PlayerSlot trade = new PlayerSlot((byte) 1, "trade", true, true);
        SlotPanel window = new SlotPanel(trade);

        ListenerArrays.runAll(window.confirmButton.model.updateListeners);
        // The check is looked up among the console's children. The first click only opens it; the
        // byte 2 message goes out only when the check's own confirm button runs.
        ConfirmDialog check = (ConfirmDialog) WindowRegistry.find(console, ConfirmDialog.class);
        assertNotNull(check);
        assertTrue(connection.pendingMessages.isEmpty(), "opening the check sends nothing");

        ListenerArrays.runAll(check.confirmButton.model.updateListeners);
        assertEquals(2, ((ByteMessage) connection.pendingMessages.peekLast()).b);
        assertTrue(trade.confirmed[1]);
        assertFalse(trade.confirmed[0], "only this side's confirmation is set");
        assertFalse(window.confirmButton.isEnabled(), "the confirm button can't send it twice");
        // indexOf returning -1 shows the check was removed from the console after confirming.
        assertEquals(-1, console.indexOf(check));
    }
}
