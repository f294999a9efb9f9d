/*
 * Checks TabPane's selection and scrolling. Only the selected tab's page is visible, and switchTab
 * wraps past the end. Removing the selected tab selects the tab that takes its index. The tab
 * strip's scroll is clamped between zero and the overflow of its buttons.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TabPaneTest {

    @Test
    void onlyTheSelectedTabsPageIsVisible() {
        TabPane pane = new TabPane();
        Widget first = new Widget();
        Widget second = new Widget();
        InventoryTab t1 = pane.addTab(first, "one");
        InventoryTab t2 = pane.addTab(second, "two");
        assertSame(t1, pane.selectedTab, "the first tab added is selected");
        assertTrue(first.isVisible());
        assertFalse(second.isVisible());

        pane.select(t2);
        assertFalse(first.isVisible());
        assertTrue(second.isVisible());
        assertTrue(t2.getValue());
        // With the second of two tabs selected, moving on by one passes the end and comes back to
        // index 0.
        pane.switchTab(1);
        assertSame(t1, pane.selectedTab, "switching past the last tab wraps");
    }

    @Test
    void removingTheSelectedTabSelectsTheOneNowInItsPlace() {
        TabPane pane = new TabPane();
        pane.addTab(new Widget(), "a");
        InventoryTab b = pane.addTab(new Widget(), "b");
        InventoryTab c = pane.addTab(new Widget(), "c");
        pane.select(b);
        pane.removeTab(b);
        // b was at index 1, and after its removal c is at index 1, so c is selected; as the last
        // tab, its state accepts LAST_TAB.
        assertSame(c, pane.selectedTab);
        assertEquals(2, pane.getTabCount());
        assertTrue(c.contents.state.canEnter(TabPane.LAST_TAB));
    }

    @Test
    void scrollableTabsScrollOnlyAsFarAsTheLastButton() {
        TabPane pane = new TabPane();
        pane.setScrollable(true);
        InventoryTab a = pane.addTab(new Widget(), "a");
        pane.addTab(new Widget(), "b");
        a.contents.setMinSize(60, 10);
        pane.tabs.get(1).contents.setMinSize(60, 10);
        pane.setSize(100, 50);
        pane.setScroll(500);
        // Two 60-wide buttons take 120 against a 100-wide pane, so 120 - 100 = 20 is the largest
        // scroll, and 500 is clamped to it.
        assertEquals(20, pane.scroll, "two 60-pixel buttons in 100 pixels scroll by 20 at most");
        pane.layoutChildren();
        // Layout shifts the buttons left by the scroll, so the first starts 20 before the inner x.
        assertEquals(pane.getInnerX() - 20, a.contents.getX());
        pane.setScroll(-5);
        assertEquals(0, pane.scroll);
    }
}
