/*
 * Drives the client's render loop with a recording dialog service to check how a pending error in
 * Game2.errorHandler reaches the screen. Setup and teardown borrow GameSessionStatesTest's app,
 * and the static dialog service and error handler are saved first and put back afterwards, because
 * the test replaces both. The test runs two cases in order: an error passed through handleError,
 * then one whose message and exit flag are set by hand.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A failed load, as the client's frame shows what Game2.errorHandler holds: the error box once,
 * whose closing runs FailureExitTask, which ends the client when the failure asks it to.
 */
class ErrorScreenTest {

    /**
     * Saved after the app starts, so restore puts back the app's own services and not the ones
     * this test installs.
     */
    static DialogService savedDialogs;
    static MemoryErrorHandler savedErrors;

    @BeforeAll
    static void startTheApp() {
        GameSessionStatesTest.startTheApp();
        savedDialogs = Game2.dialogService;
        savedErrors = Game2.errorHandler;
    }

    @AfterAll
    static void restore() {
        Game2.dialogService = savedDialogs;
        Game2.errorHandler = savedErrors;
        GameSessionStatesTest.dropTheClient();
    }

    @Test
    void aHandledErrorIsShownOnceAndAFatalOneExitsOnClosing() {
        List<String> shown = new ArrayList<>();
        List<Runnable> onClose = new ArrayList<>();
        // Records each message and its close callback and shows nothing, so the number of calls
        // reveals whether render shows an error more than once.
        Game2.dialogService = new DialogService() {
            public void showDialog(String title, String message, MessageType type, Runnable closed, boolean modal) {
                shown.add(message);
                onClose.add(closed);
            }

            public void showConfirm(String title, String message, Runnable yes, Runnable no, boolean modal) { }
        };
        MemoryErrorHandler errors = Game2.errorHandler = new MemoryErrorHandler();
        assertTrue(errors.handleError(new GameRuntimeException("Error loading pixmap.")));
        Game2.gameClient.render();
        // A second frame with the same handler: a single entry in shown proves the error is not
        // shown again.
        Game2.gameClient.render();
        assertEquals(List.of(errors.errorMessage), shown, "shown once");
        // The close callback must be a FailureExitTask, whose owner carries the flag that decides
        // whether closing ends the client.
        FailureExitTask closing = assertInstanceOf(FailureExitTask.class, onClose.get(0));
        assertFalse(closing.owner.exitOnFailure, "a memory error leaves the client running");
        closing.run();

        // What loadData does when data/data.pak can't be read.
        errors = Game2.errorHandler = new MemoryErrorHandler();
        errors.errorMessage = "Error loading resources.";
        errors.exitRequested = true;
        Game2.gameClient.render();
        assertEquals("Error loading resources.", shown.get(1));
        assertTrue(((FailureExitTask) onClose.get(1)).owner.exitOnFailure, "closing the box ends the client");
    }
}
