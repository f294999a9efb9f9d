package app.game;

import java.util.ArrayList;

/**
 * Pages with a row of tab buttons above them (TWL's TabbedPane). Each tab (an InventoryTab)
 * holds one page; only the selected tab's page is visible.
 */
public class TabPane extends Widget {
    public static final InternedName FIRST_TAB = InternedName.intern("firstTab");
    public static final InternedName LAST_TAB = InternedName.intern("lastTab");
    public static final InternedName BORDERED = InternedName.intern("bordered");

    public final ArrayList<InventoryTab> tabs = new ArrayList<>();
    public final ArrayList<InventoryTab> items = this.tabs;
    public InventoryTab selectedTab;
    /** The row of tab buttons, and the area the pages share. */
    public final Widget tabBar = new Widget();
    public final Widget container = new Widget();
    public boolean closable;
    /** The tab buttons keep their preferred width instead of sharing the row. */
    public boolean scrollable;
    public boolean expanded = true;
    /** How far the row of scrollable tab buttons is scrolled, in pixels; child is that row. */
    public int scroll;
    public final Widget child = this.tabBar;
    /** Set once the tab buttons show the selection (TabSelectionSyncTask). */
    public boolean ready;

    public TabPane() {
        this.tabBar.setTheme("tabbox");
        this.container.setTheme("container");
        this.addChild(this.container);
        this.addChild(this.tabBar);
    }

    @Override
    public String getTypeName() {
        return "tabbedpane";
    }

    /** Adds a page; the first one added is selected. */
    public final InventoryTab addTab(Widget page, String title) {
        InventoryTab tab = new InventoryTab(this);
        tab.contents.setText(title);
        this.tabBar.addChild(tab.contents);
        tab.listener = page;
        if (page != null) {
            page.setVisible(false);
            this.container.addChild(page);
        }
        this.tabs.add(tab);
        if (this.selectedTab == null) {
            this.select(tab);
        }
        this.updateTabStates();
        return tab;
    }

    public final void removeTab(InventoryTab tab) {
        int index = this.tabs.indexOf(tab);
        if (index < 0) {
            return;
        }
        if (tab.listener != null) {
            this.container.removeChild(tab.listener);
        }
        this.tabBar.removeChild(tab.contents);
        this.tabs.remove(index);
        if (tab == this.selectedTab) {
            this.selectedTab = null;
            if (!this.tabs.isEmpty()) {
                this.select(this.tabs.get(Math.min(this.tabs.size() - 1, index)));
            }
        }
        this.updateTabStates();
    }

    public final void remove(InventoryTab tab) {
        this.removeTab(tab);
    }

    /** Shows the tab's page and hides the others. */
    public final void select(InventoryTab tab) {
        if (tab == this.selectedTab) {
            return;
        }
        this.selectedTab = tab;
        for (InventoryTab t : this.tabs) {
            t.refresh();
        }
        if (tab != null && tab.listener != null) {
            tab.listener.onShown();
        }
        this.invalidateLayout();
    }

    public final void selectTab(InventoryTab tab) {
        this.select(tab);
    }

    public final void setSelectedTab(InventoryTab tab) {
        this.select(tab);
    }

    public final void setActiveTab(InventoryTab tab) {
        this.select(tab);
    }

    public final void selectTab(int index) {
        if (index >= 0 && index < this.tabs.size()) {
            this.select(this.tabs.get(index));
        }
    }

    public final InventoryTab getTab(int index) {
        return this.tabs.get(index);
    }

    public final InventoryTab getPage(int index) {
        return this.getTab(index);
    }

    public final int getCurrentIndex() {
        return this.getSelectedIndex();
    }

    public final InventoryTab tabAt(int index) {
        return this.getTab(index);
    }

    public final int getTabCount() {
        return this.tabs.size();
    }

    public final int getSelectedIndex() {
        return this.tabs.indexOf(this.selectedTab);
    }

    public final int getSelectedTab() {
        return this.getSelectedIndex();
    }

    public final int getActiveTab() {
        return this.getSelectedIndex();
    }

    /** The index of the tab showing the page, or -1. */
    public final int indexOfPage(Widget page) {
        for (int i = 0; i < this.tabs.size(); i++) {
            if (this.tabs.get(i).listener == page) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the tab dir steps away, wrapping around. */
    public final void switchTab(int dir) {
        int n = this.tabs.size();
        if (n > 0) {
            this.select(this.tabs.get(Math.floorMod(this.getSelectedIndex() + dir, n)));
        }
    }

    public final void moveSelection(int dir) {
        this.switchTab(dir);
    }

    public final void setClosable(boolean closable) {
        this.closable = closable;
    }

    public final void setTabsClosable(boolean closable) {
        this.setClosable(closable);
    }

    /** With a border or without: the theme draws the pane by the "bordered" state. */
    public final void setBordered(boolean bordered) {
        this.state.setFlag(BORDERED, bordered);
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        this.invalidateLayout();
    }

    /** Scrolls the tab buttons, kept between the first button and the last one's right edge. */
    public final void setScroll(int scroll) {
        int buttons = 0;
        for (InventoryTab t : this.tabs) {
            buttons += t.contents.getPreferredWidth();
        }
        this.scroll = Math.max(0, Math.min(scroll, buttons - this.getInnerWidth()));
        this.invalidateLayout();
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.invalidateLayout();
    }

    public final void setTabBarVisible(boolean visible) {
        this.tabBar.setVisible(visible);
        this.invalidateLayout();
    }

    private void updateTabStates() {
        for (int i = 0, n = this.tabs.size(); i < n; i++) {
            TimedFlagMap s = this.tabs.get(i).contents.state;
            s.setFlag(FIRST_TAB, i == 0);
            s.setFlag(LAST_TAB, i == n - 1);
        }
    }

    private int barHeight() {
        int h = 0;
        for (InventoryTab t : this.tabs) {
            h = Math.max(h, t.contents.getPreferredHeight());
        }
        return this.tabBar.visible ? h : 0;
    }

    @Override
    public int layoutWidth() {
        int pages = 0;
        int buttons = 0;
        for (InventoryTab t : this.tabs) {
            buttons += t.contents.getPreferredWidth();
            if (t.listener != null) {
                pages = Math.max(pages, t.listener.getPreferredWidth());
            }
        }
        return Math.max(pages, buttons);
    }

    @Override
    public int layoutHeight() {
        int pages = 0;
        for (InventoryTab t : this.tabs) {
            if (t.listener != null) {
                pages = Math.max(pages, t.listener.getPreferredHeight());
            }
        }
        return this.barHeight() + pages;
    }

    /** The buttons share the row (or keep their width when scrollable); the page fills the rest. */
    @Override
    public void layoutChildren() {
        int bar = this.barHeight();
        this.tabBar.setPosition(this.getInnerX(), this.getInnerY());
        this.tabBar.setSize(this.getInnerWidth(), bar);
        int n = this.tabs.size();
        int x = this.getInnerX() - (this.scrollable ? this.scroll : 0);
        for (int i = 0; i < n; i++) {
            TabButton b = this.tabs.get(i).contents;
            int w = this.scrollable || !this.expanded ? b.getPreferredWidth() : (this.getInnerWidth() * (i + 1) / n) - (this.getInnerWidth() * i / n);
            b.setPosition(x, this.getInnerY());
            b.setSize(w, bar);
            x += w;
        }
        this.container.setPosition(this.getInnerX(), this.getInnerY() + bar);
        this.container.setSize(this.getInnerWidth(), Math.max(0, this.getInnerHeight() - bar));
        for (InventoryTab t : this.tabs) {
            if (t.listener != null) {
                this.container.layoutChild(t.listener);
            }
        }
    }
}
