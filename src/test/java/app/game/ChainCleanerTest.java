/*
 * Checks that ChainCleaner runs the MenuManager's lastMenu only while that widget is enabled.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChainCleanerTest {

    /** A submenu button: running it opens its submenu. */
    static final class Opener extends Widget implements Runnable {
        /**
         * Counts run calls, so the test can see whether ChainCleaner invoked it.
         */
        int runs;

        @Override
        public void run() {
            this.runs++;
        }
    }

    @Test
    void theHoveredSubmenuButtonOpensOnlyWhileEnabled() {
        MenuManager menus = new MenuManager(new Widget());
        Opener button = new Opener();
        // ChainCleaner acts on whatever lastMenu holds, so the test places the button there
        // directly.
        menus.lastMenu = button;
        new ChainCleaner(menus).run();
        assertEquals(1, button.runs);

        button.setEnabled(false);
        new ChainCleaner(menus).run();
        assertEquals(1, button.runs, "a disabled button opens nothing");
    }
}
