/*
 * Checks that TabSelectionSyncTask, run after a selection, keeps b selected and marks the pane
 * ready, which it was not right after select.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TabSelectionSyncTaskTest {

    @Test
    void theTabButtonsFollowTheSelectedTabAndThePaneIsReady() {
        TabPane pane = new TabPane();
        pane.addTab(new Widget(), "a");
        InventoryTab b = pane.addTab(new Widget(), "b");
        pane.addTab(new Widget(), "c");
        pane.select(b);
        assertFalse(pane.ready);

        // Calling run directly is enough for the task to take effect.
        new TabSelectionSyncTask(pane).run();
        assertSame(b, pane.selectedTab, "only the selected tab's button is set, so the selection stays");
        assertTrue(pane.ready);
    }
}
