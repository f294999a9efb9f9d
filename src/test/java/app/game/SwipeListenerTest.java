/*
 * Calls SwipeListener.onTap with swipe velocities on a PagedScreen and checks which page its
 * TabPane shows and whether the pages are folded. shownScreen gives the screen a non-null model
 * and puts its view under a parent widget. The second test shows that without a model a swipe
 * changes nothing.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SwipeListenerTest {

    static PagedScreen shownScreen() {
        PagedScreen screen = new PagedScreen();
        screen.model = new Object();
        new Widget().addChild(screen.view);
        return screen;
    }

    @Test
    void aLongSideSwipeTurnsOnePageAndAnUpOrDownSwipeFoldsThePages() {
        PagedScreen screen = shownScreen();
        InventoryTab first = screen.pages.addTab(new Widget(), "one");
        InventoryTab second = screen.pages.addTab(new Widget(), "two");
        SwipeListener swipe = new SwipeListener(screen);

        // A sideways value of -300 is past the 250 limit, so the next page is shown; onTap still
        // returns false, leaving the event to others.
        assertFalse(swipe.onTap(1, -300.0F, 0.0F), "the swipe is never consumed");
        assertSame(second, screen.pages.selectedTab, "a swipe to the left shows the next page");
        swipe.onTap(1, -300.0F, 0.0F);
        assertSame(second, screen.pages.selectedTab, "there is no page after the last");
        swipe.onTap(1, 200.0F, 0.0F);
        assertSame(second, screen.pages.selectedTab, "a swipe of 250 or less turns no page");
        // 300 sideways with 50 vertical still counts as a side swipe and goes back to the first
        // page.
        swipe.onTap(1, 300.0F, 50.0F);
        assertSame(first, screen.pages.selectedTab);

        // A mostly vertical -200 folds the pages and +200 expands them; the sideways 10 turns no
        // page.
        swipe.onTap(1, 10.0F, -200.0F);
        assertFalse(screen.pages.expanded);
        swipe.onTap(1, 10.0F, 200.0F);
        assertTrue(screen.pages.expanded);
    }

    @Test
    void aScreenWithoutModelIgnoresSwipes() {
        PagedScreen screen = shownScreen();
        InventoryTab first = screen.pages.addTab(new Widget(), "one");
        screen.pages.addTab(new Widget(), "two");
        screen.model = null;

        new SwipeListener(screen).onTap(1, -300.0F, 0.0F);
        assertSame(first, screen.pages.selectedTab);
    }
}
