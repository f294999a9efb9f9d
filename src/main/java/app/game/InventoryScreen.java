/*
 * Builds and runs the inventory window. It holds one tab page per item category, filled from the
 * session's item window, plus a search field and four full-window sub-panels (detail, craft, slot,
 * equip) that replace the tab view while they are open. The constructor filters the session items
 * into the pages once, and update and selectFirstPage rebuild them later. Key events go to the
 * open sub-panel, or else the search field, or else move a cursor kept in selectedIndex (the row,
 * -1 for the tab row) and focusIndex (the column or tab). Item actions reach the session through
 * handleRange, which first calls flush to close every sub-panel and restore the title and focus.
 * In shop mode no tabs or pages are built and update returns at once.
 */
package app.game;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.stream.Stream;

public final class InventoryScreen extends AutoRegistered implements PacketHandler, Focusable {

    /**
     * Static, so every instance shares it, and nothing here clears it. It maps a sprite id to a
     * two-entry array of getSpriteOrDefault(id, true) and getSprite(id), which the constructor
     * loads once per id and hands to each tab's sprite view.
     */
    public static HashMap<Short, PixmapTexture[]> iconCache = new HashMap<>();
    /**
     * Static and rewritten by every layoutChildren call, so the instance laid out last sets it for
     * all of them; the start value of 430 holds only until the first layout.
     */
    public static int windowWidth = 430;

    public HudManager owner;
    public final boolean shopMode;
    public final Panel contentPane;
    public final TabPane tabbedPane;
    public ItemCategory selectedCategory;
    public InventoryTab[] tabs;
    public ItemListDialog[] categoryPages;
    public TextLabel2 coinLabel;
    public Widget2 searchPanel;
    /**
     * The four sub-panel fields here are null while closed. When one is set, layoutChildren
     * stretches it over the whole window, handleEvent sends it the keys, and getSelectedItem takes
     * the focus button from it; flush clears all four.
     */
    public ItemDetailPanel itemDetailPanel;
    public SubPanel craftPanel;
    public BattleItemPanel slotMenu;
    public TmLearnPanel equipMenu;
    public InventoryItemInfo mobileBar;
    /**
     * Row of the current page that holds the cursor; -1 means the cursor is on the tab row instead
     * of the items.
     */
    public int selectedIndex;
    /**
     * Column within the current row, or a tab position while selectedIndex is -1; getSelectedItem
     * clamps it into the row's bounds and stores the clamped value.
     */
    public int focusIndex;
    public final ItemSource itemSource;

    public InventoryScreen(HudManager owner, boolean shopMode) {
        super(Game2.isMobileOrHeadless());
        this.selectedCategory = ItemCategory.MAIN;
        this.selectedIndex = -1;
        this.focusIndex = 0;
        this.owner = owner;
        this.shopMode = shopMode;
        this.setActionRunner(new PendingActionRunner(this));
        if (Game2.isMobileOrHeadless()) {
            this.setStyleName("mobile-inventory-tabbedframe");
        } else {
            this.setStyleName("inventory-tabbedframe");
        }
        // The title is appendPadded(1400, ..., " - ") followed by the selected category's name in
        // upper case; selectedCategory was just set to MAIN, so it starts with MAIN's name.
        this.setTitle(TextUtil4.appendPadded(1400, new StringBuilder(), " - ").append(Strings2.getString(this.selectedCategory.getIdentifier()).toUpperCase()).toString());
        this.setColumns(1);
        // Both arrays have one slot per category and are indexed by getSortIndex(), not by
        // position in MENU_ORDER. In shop mode they are empty, so the loop below builds nothing.
        this.tabs = new InventoryTab[shopMode ? 0 : ItemCategory.ALL_VALUES.length];
        this.categoryPages = new ItemListDialog[shopMode ? 0 : ItemCategory.ALL_VALUES.length];
        // The item source is fixed for the screen's life; update and buildContextMenu read the
        // same session window through this field.
        final ItemSource itemSource = Game2.session.getWindowType();
        this.itemSource = itemSource;
        (this.searchPanel = new Widget2()).setHandler(new InventorySearchKeyHandler(this));
        final TabPane tabbedPane = new TabPane();
        this.tabbedPane = tabbedPane;
        tabbedPane.setBordered(false);
        tabbedPane.setStyleName("tabbedpane");
        final Panel contentPane = new Panel();
        this.contentPane = contentPane;
        // The content pane lays out only the tab pane, after a 10 px gap; the search panel is a
        // separate child whose place is set in layoutChildren.
        contentPane.setHorizontalGroup(contentPane.createSequentialGroup().addGap(10).add(tabbedPane));
        contentPane.setVerticalGroup(contentPane.createParallelGroup(tabbedPane));
        this.addComponent(contentPane);
        this.addComponent(this.searchPanel);
        if (Game2.isMobileOrHeadless()) {
            final String[] array = new String[1];
            final int n = 0;
            // The default locale's NumberFormat adds grouping, so 1234567 reads 1,234,567 in an
            // English locale. The label is built once here and update does not refresh it.
            array[n] = NumberFormat.getInstance().format(Game2.session.getCharacterData().getMoney());
            final TextLabel2 coinLabel;
            this.coinLabel = (coinLabel = new TextLabel2(Strings2.format(1928, array)));
            this.addComponent(coinLabel);
        }
        if (Game2.isMobileOrHeadless()) {
            final InventoryItemInfo inventoryItemInfo;
            // The mobile bar is created before the pages because each ItemListDialog receives it;
            // on desktop the field stays null and the pages get null.
            this.mobileBar = (inventoryItemInfo = new InventoryItemInfo(this));
            this.addComponent(inventoryItemInfo);
        }
        // Items pass this filter when their variant equals this byte or is -1. update filters
        // again using unitRegistry.activeLayer instead of this call.
        final byte filterId = Game2.unitRegistry.getFilterId();
        final SortedItem[] items = Game2.session.getWindow(itemSource).getItems();
        ItemCategory[] menuOrder;
        for (int length = (menuOrder = ItemCategory.MENU_ORDER).length, i = 0; i < length; ++i) {
            final ItemCategory category = menuOrder[i];
            if (!shopMode) {
                // Each page gets its own filtered array: an item lands here when its pocketType is
                // this category and its variant matches. With filter 2, for example, variants 2
                // and -1 pass and variant 3 does not.
                final ItemListDialog list = new ItemListDialog(this, this.mobileBar, category, Stream.<SortedItem>of(items)
                        .filter(item -> matchesCategory(category, filterId, item))
                        .toArray(SortedItem[]::new));
                this.categoryPages[category.getSortIndex()] = list;
                // The tab text is the category name on mobile and empty on desktop, where only the
                // icon set below marks the tab.
                this.tabs[category.getSortIndex()] = this.tabbedPane.addTab(list, Game2.isMobileOrHeadless() ? Strings2.getString(category.getIdentifier()) : "");
                this.tabs[category.getSortIndex()].showEmptyMessage();
                this.tabs[category.getSortIndex()].addListener(new CategoryTabAction(this, category));
                int spriteId;
                // Ordinals 0 to 4, 6 and 7 each have their own sprite; ordinal 5 and any ordinal
                // above 7 share the default one.
                switch (category.ordinal()) {
                    case 0:
                        spriteId = 5436;
                        break;
                    case 1:
                        spriteId = 5476;
                        break;
                    case 2:
                        spriteId = 5004;
                        break;
                    case 3:
                        spriteId = 5252;
                        break;
                    case 4:
                        spriteId = 5155;
                        break;
                    case 6:
                        spriteId = 5017;
                        break;
                    case 7:
                        spriteId = 5057;
                        break;
                    default:
                        spriteId = 5459;
                        break;
                }
                PixmapTexture[] icons;
                // The icon pair is loaded only on a cache miss, so later screens and repeated
                // sprite ids reuse the same textures.
                if ((icons = InventoryScreen.iconCache.get((short) spriteId)) == null) {
                    icons = new PixmapTexture[] { SpriteCache.getInstance().getSpriteOrDefault((short) spriteId, true), SpriteCache.getInstance().getSprite((short) spriteId) };
                    InventoryScreen.iconCache.put((short) spriteId, icons);
                }
                final AnimatedSprite spriteView;
                (spriteView = this.tabs[category.getSortIndex()].getContents().getSpriteView()).setSprites(icons);
                // On mobile the icons are enlarged to 48x48 and inset 6 px; desktop keeps the
                // sprite view's own size and position.
                if (Game2.isMobileOrHeadless()) {
                    spriteView.setIconSize(48, 48);
                    spriteView.positionAt(6, 6);
                }
            }
        }
        // Provisional size only; layoutChildren sets the real window size.
        this.setSize(550, 140);
    }

    /**
     * A stack of more than one opens a quantity dialog over the console, or refocuses the one
     * already open so no second copy appears. A single item skips the dialog and goes straight to
     * promptQuantity with a quantity of 1.
     */
    private void showSplitDialog(final SortedItem sortedItem) {
        final short quantity;
        if ((quantity = sortedItem.info.quantity) > 1) {
            final ConfirmDialog3 openDialog;
            if ((openDialog = (ConfirmDialog3) WindowRegistry.find(Console.instance, ConfirmDialog3.class)) != null) {
                FocusManager.requestFocus(openDialog);
                return;
            }
            final String[] array = new String[1];
            final int n = 0;
            array[n] = Strings2.getString(sortedItem.key.nameIndex);
            final String format = Strings2.format(1432, array);
            final ConfirmDialog3 dialog = new ConfirmDialog3(format, quantity, new SplitAction(this, sortedItem), this);
            final Widget current = Console.instance;
            current.showAt(dialog, current.getAnchor());
        }
        else {
            this.promptQuantity(sortedItem, (byte)1);
        }
    }

    /**
     * Sends the item's uid as the third value under the fixed code 372 with mode 0; handleRange
     * closes any open sub-panel first.
     */
    private void sendUseItem(final SortedItem sortedItem) {
        this.handleRange((short)372, 0, sortedItem.info.uid, (byte)0, (byte)-1);
    }

    /**
     * The first item is the one buildContextMenu looked up by type id 1028 when the menu was
     * built. If that lookup found nothing, text 8580 is shown as an error and nothing is sent;
     * otherwise the found item's id and uid go out with the target's uid and mode 1.
     */
    private void mergeItems(final SortedItem sortedItem, final SortedItem sortedItem2) {
        if (sortedItem == null) {
            Game2.session.showError(Strings2.getString(8580));
            return;
        }
        this.handleRange(sortedItem.info.itemId, sortedItem.info.uid, sortedItem2.info.uid, (byte)1, (byte)-1);
    }

    public static void openContainer(final SortedItem sortedItem) {
        // When no preset exists for the item, nothing happens. Otherwise the new state is
        // installed as Game2.battle, which blocks item use until it is cleared.
        final BattleState battleState = Presets.createForLevel(sortedItem.key.moveTypeInfo);
        if (battleState == null) {
            return;
        }
        battleState.pendingEvents.add(new ContainerEntry());
        Game2.battle = battleState;
    }

    /**
     * An item belongs to a page when its pocketType matches and its variant equals the filter byte
     * or is -1, which matches any filter. update uses this method and the constructor uses
     * matchesCategory, whose test is the same.
     */
    public static boolean belongsToCategory(final ItemCategory itemCategory, final byte b, final SortedItem sortedItem) {
        return sortedItem.key.pocketType == itemCategory && (sortedItem.info.variant == b || sortedItem.info.variant == -1);
    }

    public static boolean matchesCategory(final ItemCategory itemCategory, final byte b, final SortedItem sortedItem) {
        return sortedItem.key.pocketType == itemCategory && (sortedItem.info.variant == b || sortedItem.info.variant == -1);
    }

    /**
     * Re-filters the session items into every page and rebuilds each one. For each category it
     * then posts an IndexedRunnable to the loader carrying the scroll values saved before the
     * rebuild.
     */
    public final void update() {
        if (this.shopMode) {
            return;
        }
        final int[] array = new int[ItemCategory.ALL_VALUES.length];
        ItemCategory[] menuOrder;
        for (int length = (menuOrder = ItemCategory.MENU_ORDER).length, i = 0; i < length; ++i) {
            final int sortIndex = menuOrder[i].sortIndex;
            // All the vertical scroll values are read before any page is rebuilt, so the saved
            // array holds the positions as they were shown before this update.
            array[sortIndex] = this.categoryPages[sortIndex].sortButtonState.vScrollbar.value;
        }
        final byte filter = Game2.unitRegistry.activeLayer;
        final SortedItem[] items = Game2.session.getWindow(this.itemSource).getItems();
        ItemCategory[] menuOrder2;
        for (int length2 = (menuOrder2 = ItemCategory.MENU_ORDER).length, j = 0; j < length2; ++j) {
            final ItemCategory category = menuOrder2[j];
            final ItemListDialog list = this.categoryPages[category.sortIndex];
            // allItems is replaced with a fresh filtered array and the page is rebuilt from it;
            // the runnable posted next gets this category and the shared array of saved values.
            list.allItems = Stream.<SortedItem>of(items).filter(item -> belongsToCategory(category, filter, item)).toArray(SortedItem[]::new);
            list.rebuildList();
            GameContext2.loader.post(new IndexedRunnable(this, category, array));
        }
    }

    // Rebuilds the pages for the current search and switches to the first page that has a match.
    public final void selectFirstPage() {
        // With no search text after trimming, or in shop mode, every page is simply rebuilt and
        // the cursor and tab are left alone.
        if (this.shopMode || StringUtil4.trim(this.searchPanel.editable.toString(), true).isEmpty()) {
            ItemListDialog[] categoryPages;
            for (int length = (categoryPages = this.categoryPages).length, i = 0; i < length; ++i) {
                categoryPages[i].rebuildList();
            }
            return;
        }
        // The cursor returns to the tab row, and the current category is rebuilt first; a non-null
        // result from rebuildList is kept as the widget to select.
        this.selectedIndex = -1;
        Widget rebuildList = this.categoryPages[this.selectedCategory.sortIndex].rebuildList();
        ItemCategory selectedCategory = this.selectedCategory;
        ItemCategory[] menuOrder;
        // Every other page is still rebuilt so that all of them reflect the search. The first
        // non-null result wins: the current category's if it had one, otherwise the earliest
        // category in MENU_ORDER with one. For example, with the current page empty and the third
        // and fifth menu entries both matching, the third is chosen.
        for (int length2 = (menuOrder = ItemCategory.MENU_ORDER).length, j = 0; j < length2; ++j) {
            final ItemCategory category;
            if ((category = menuOrder[j]) != this.selectedCategory) {
                final Widget rebuildList2 = this.categoryPages[category.sortIndex].rebuildList();
                if (rebuildList != null) {
                    continue;
                }
                rebuildList = rebuildList2;
                selectedCategory = category;
            }
        }
        if (rebuildList != null) {
            // Whether the search field is open is read before the tab switch, so focus can be
            // handed back to it afterwards and typing goes on.
            final boolean open = this.searchPanel.isOpen();
            this.tabbedPane.selectTab(this.tabbedPane.tabs.get(selectedCategory.sortIndex));
            if (open) {
                FocusManager.requestFocus(this.searchPanel);
            }
            this.categoryPages[selectedCategory.sortIndex].sortButtonState.selectWidget(rebuildList);
        }
    }

    @Override
    public final void layoutChildren() {
        // windowWidth is static, so this overwrites the value for every instance. Desktop sizes
        // work out to a 530x258 window, a 515x250 content pane, 493x270 pages and 530x278
        // sub-panels: a page holds ItemListDialog's rows of nine 40 px cells (its minimum width 448
        // and more with the skin's 12 px gaps, 456) whole, with room for its scroll bar.
        // Forced choice: 530, the tree fixes no width that holds the nine.
        InventoryScreen.windowWidth = 530;
        // n is the content height: 250 on desktop, the client height on mobile. On an 800x480
        // mobile client the content pane becomes 785x480 and a sub-panel 800x508.
        int n = 250;
        if (Game2.isMobileOrHeadless()) {
            InventoryScreen.windowWidth = Game2.gameClient.getWidth();
            n = Game2.gameClient.getHeight();
            // Mobile removes the window's padding and that of the tab pane and every page, so the
            // screen fills the client area edge to edge.
            this.setPadding(0, 0, 0, 0);
            this.setSize(InventoryScreen.windowWidth, n);
            Widget[] categoryPages;
            for (int length = (categoryPages = this.categoryPages).length, i = 0; i < length; ++i) {
                final Widget page = categoryPages[i];
                this.tabbedPane.setPadding(0, 0, 0, 0);
                page.setPadding(0, 0, 0, 0);
            }
        }
        else {
            this.setSize(InventoryScreen.windowWidth, 258);
        }
        this.contentPane.setDimensions(InventoryScreen.windowWidth - 15, n);
        // Both views are shown first and then hidden again by any open sub-panel below, so once
        // every sub-panel is closed the next layout brings the tab view back.
        this.contentPane.setVisible(true);
        this.searchPanel.setVisible(true);
        if (!Game2.isMobileOrHeadless()) {
            Widget[] categoryPages2;
            for (int length2 = (categoryPages2 = this.categoryPages).length, j = 0; j < length2; ++j) {
                final Widget page;
                (page = categoryPages2[j]).setSize(InventoryScreen.windowWidth - 37, n + 20);
                page.setPadding(10, 10, 10, 10);
            }
        }
        if (this.mobileBar != null) {
            this.mobileBar.setPosition(300, 0);
        }
        // An open sub-panel covers the whole window from the origin and hides the tab view and the
        // search field.
        if (this.itemDetailPanel != null) {
            this.itemDetailPanel.setDimensions(InventoryScreen.windowWidth, n + 28);
            this.itemDetailPanel.setPosition(0, 0);
            this.contentPane.setVisible(false);
            this.searchPanel.setVisible(false);
        }
        if (this.craftPanel != null) {
            this.craftPanel.setDimensions(InventoryScreen.windowWidth, n + 28);
            this.craftPanel.setPosition(0, 0);
            this.contentPane.setVisible(false);
            this.searchPanel.setVisible(false);
        }
        if (this.slotMenu != null) {
            this.slotMenu.setDimensions(InventoryScreen.windowWidth, n + 28);
            this.slotMenu.setPosition(0, 0);
            this.contentPane.setVisible(false);
            this.searchPanel.setVisible(false);
        }
        if (this.equipMenu != null) {
            this.equipMenu.setDimensions(InventoryScreen.windowWidth, n + 28);
            this.equipMenu.setPosition(0, 0);
            this.contentPane.setVisible(false);
            this.searchPanel.setVisible(false);
        }
        // The parent layout runs after all the sizes above are set; the search field and coin
        // label are placed after it.
        super.layoutChildren();
        // Non-headless clients get a 160x28 search field at an offset of (250, 41) from the
        // window's position. The other branch moves the tab pane down to y 61 and puts the coin
        // label 15 px right of the search field. It relies on coinLabel, which the constructor
        // creates only when isMobileOrHeadless() is true.
        if (Game2.isNotHeadless()) {
            this.searchPanel.setDimensions(160, 28);
            this.searchPanel.setPosition(this.x + 250, this.y + 41);
        }
        else {
            this.tabbedPane.setPosition(0, 61);
            this.searchPanel.revalidate();
            this.searchPanel.setAlignment(Alignment2.TOP);
            this.coinLabel.revalidate();
            this.coinLabel.setPosition(this.searchPanel.getWidth() + 15, 10);
        }
    }

    /**
     * Runs an item's primary action. During a battle or while the session is busy nothing runs and
     * the toast text 6002 is shown instead. An item whose key has an owner is sent at once with
     * mode 1; otherwise its usable state picks the action, and states other than 1 to 4 do
     * nothing.
     */
    public final void onItemAction(final SortedItem sortedItem) {
        if (Game2.battle == null && !Game2.session.isBusy()) {
            if (sortedItem != null && sortedItem.key.owner != null) {
                this.handleRange(sortedItem.info.itemId, sortedItem.info.uid, 0, (byte)1, (byte)-1);
                return;
            }
            if (sortedItem == null) {
                return;
            }
            // Ordinals 2 and 3 open the detail panel with false, 1 sends the use at once, and 4
            // opens a new BattleItemPanel.
            switch (sortedItem.key.getUsableState(false).ordinal()) {
                case 2: {
                    this.showItemDetail(sortedItem, false);
                    break;
                }
                case 1: {
                    // Mode 0 for reusable items and 1 otherwise; handleRange closes any open
                    // sub-panel before sending.
                    this.handleRange(sortedItem.info.itemId, sortedItem.info.uid, 0, sortedItem.key.reusable ? (byte)0 : (byte)1, (byte)-1);
                    // Key items and item ids 1227 to 1230 (1228, for example) also close the
                    // owner's window. In shop mode that is the secondary window; otherwise it is
                    // the hotkey window, whose x and y are first saved into hotkeyX and hotkeyY.
                    if (sortedItem.key.pocketType == ItemCategory.KEY_ITEMS || (sortedItem.info.itemId >= 1227 && sortedItem.info.itemId <= 1230)) {
                        if (this.shopMode) {
                            final HudManager owner;
                            if ((owner = this.owner).secondaryWindow != null) {
                                owner.removeComponent(owner.secondaryWindow);
                                owner.secondaryWindow = null;
                                Console.instance.close();
                            }
                            break;
                        }
                        final HudManager owner2;
                        if ((owner2 = this.owner).hotkeyWindow != null) {
                            owner2.hotkeyX = owner2.hotkeyWindow.x;
                            owner2.hotkeyY = owner2.hotkeyWindow.y;
                            owner2.removeComponent(owner2.hotkeyWindow);
                            owner2.hotkeyWindow = null;
                            Console.instance.close();
                        }
                        break;
                    }
                    break;
                }
                case 3: {
                    this.showItemDetail(sortedItem, false);
                    break;
                }
                case 4: {
                    // Any earlier slot menu is removed first so only one is attached; the window
                    // title comes from the new panel's session.
                    if (this.slotMenu != null) {
                        this.removeComponent(this.slotMenu);
                        this.slotMenu = null;
                    }
                    this.setTitle((this.slotMenu = new BattleItemPanel(this, sortedItem)).session.getTitle());
                    this.showAt(this.slotMenu, this.getAnchor());
                    break;
                }
                default:
                    break;
            }
        }
        else {
            Console.instance.showToast(-1, Strings2.getString(6002));
        }
    }

    /**
     * Every item action sent from this screen passes through here. flush first closes all
     * sub-panels and restores the title and focus; then the five values go to the session's
     * onPokemonAction with false as the last argument.
     */
    @Override
    public final void handleRange(final short n, final int n2, final int n3, final byte n4, final byte n5) {
        this.flush();
        Game2.session.onPokemonAction(n, n2, n3, n4, n5, false);
    }

    /**
     * Replaces any open craft panel with a new SubPanel for the item, count and state, and shows
     * the panel's content text as the window title.
     */
    @Override
    public final void handleItem(final Item item, final int n, final GameState itemSlot11) {
        if (this.craftPanel != null) {
            this.removeComponent(this.craftPanel);
            this.craftPanel = null;
        }
        this.setTitle(((this.craftPanel = new SubPanel(this, item, n, itemSlot11)).content).text.toString());
        this.showAt(this.craftPanel, this.getAnchor());
    }

    /** Shows a prompt for the open sub-panel in the window's title. */
    public final void showMessage(String text) {
        this.setTitle(text);
    }

    /**
     * Every sub-panel must be removed before showSelectedDetails runs: getSelectedItem checks the
     * panels first, so with one still attached the focus would go to a panel button instead of the
     * grid.
     */
    @Override
    public final void flush() {
        // The title is built here as in the constructor.
        this.setTitle(TextUtil4.appendPadded(1400, new StringBuilder(), " - ").append(Strings2.getString(this.selectedCategory.identifier).toUpperCase()).toString());
        if (this.equipMenu != null) {
            this.removeComponent(this.equipMenu);
            this.equipMenu = null;
        }
        if (this.slotMenu != null) {
            this.removeComponent(this.slotMenu);
            this.slotMenu = null;
        }
        if (this.itemDetailPanel != null) {
            this.removeComponent(this.itemDetailPanel);
            this.itemDetailPanel = null;
        }
        if (this.craftPanel != null) {
            this.removeComponent(this.craftPanel);
            this.craftPanel = null;
        }
        this.showSelectedDetails();
    }

    /**
     * In shop mode, attaching with no sub-panel open posts a SecondaryWindowCloseTask; attaching
     * with any sub-panel open closes Console.instance. A battle that is set and not a replay, with
     * a session present, also posts a ResultApplier.
     */
    @Override
    public final void onAttach(final InputEvent2 inputEvent2) {
        super.onAttach(inputEvent2);
        if (this.shopMode && this.equipMenu == null && this.slotMenu == null && this.itemDetailPanel == null && this.craftPanel == null) {
            GameContext2.loader.post(new SecondaryWindowCloseTask());
        }
        if (this.equipMenu != null || this.slotMenu != null || this.itemDetailPanel != null || this.craftPanel != null) {
            Console.instance.close();
        }
        final BattleState battle;
        if ((battle = Game2.battle) != null && !battle.isReplay() && Game2.session != null) {
            GameContext2.loader.post(new ResultApplier());
        }
    }

    /**
     * Replaces any open detail panel with a new one for the item's key and uid and shows its
     * content text as the title. The flag is passed through as given: the context menu's detail
     * entry passes true and onItemAction passes false.
     */
    public final void showItemDetail(final SortedItem sortedItem, final boolean b) {
        if (this.itemDetailPanel != null) {
            this.removeComponent(this.itemDetailPanel);
            this.itemDetailPanel = null;
        }
        this.setTitle(((this.itemDetailPanel = new ItemDetailPanel(this, sortedItem.key, sortedItem.info.uid, b)).content).text.toString());
        this.showAt(this.itemDetailPanel, this.getAnchor());
    }

    /**
     * Asks for confirmation through the console using text 1431, filled with the quantity and then
     * the item's title, so a quantity of 1 gives the arguments "1" and the title. Confirming runs
     * an ItemActionTask with the same item and quantity, and the dialog is marked dismissed before
     * it is shown.
     */
    public final void promptQuantity(final SortedItem sortedItem, final byte b) {
        final Console current = Console.instance;
        final String[] array = new String[2];
        final int n = 0;
        final String s = Integer.toString(b);
        array[n] = s;
        final int n2 = 1;
        final SortedItem sortedItem2 = sortedItem;
        array[n2] = sortedItem2.getTitle();
        final ConfirmDialog confirmDialog;
        (confirmDialog = new ConfirmDialog(Strings2.format(1431, array), new ItemActionTask(this, sortedItem2, b), null)).dismissed = true;
        current.showDialog(confirmDialog);
    }

    /**
     * Hands focus back to the button that getSelectedItem resolves, in the same priority order
     * used there.
     */
    @Override
    public final void onFinish() {
        FocusManager.requestFocus(this.getSelectedItem());
    }

    /**
     * Any console popup, such as a tooltip menu or dialog opened from this screen, is closed when
     * the window is detached.
     */
    @Override
    public final void onDetach(final InputEvent2 inputEvent2) {
        super.onDetach(inputEvent2);
        Console.instance.close();
    }

    /**
     * Resolves the button that should hold focus, in this order: detail panel, craft panel, equip
     * menu, slot menu, then the grid. With selectedIndex below 0 it returns the selected tab's
     * contents, or null when there is no tab. Otherwise it fetches the row at selectedIndex and
     * clamps focusIndex into it, storing the result: in a row of 3, focusIndex 5 becomes 2 and -1
     * becomes 0.
     */
    public final Button getSelectedItem() {
        if (this.itemDetailPanel != null) {
            return this.itemDetailPanel.getSelected();
        }
        if (this.craftPanel != null) {
            return this.craftPanel.buttons[this.craftPanel.focusIndex];
        }
        if (this.equipMenu != null) {
            return this.equipMenu.itemButtons[this.equipMenu.selectedIndex];
        }
        if (this.slotMenu != null) {
            return this.slotMenu.slots[this.slotMenu.selectedIndex];
        }
        if (this.selectedIndex < 0) {
            final TabPane tabbedPane;
            if ((tabbedPane = this.tabbedPane) != null) {
                final InventoryTab selectedTab;
                if ((selectedTab = tabbedPane.selectedTab) != null) {
                    return selectedTab.contents;
                }
            }
            return null;
        }
        final Button[] array;
        if ((array = (Button[])this.categoryPages[this.selectedCategory.sortIndex].pendingItems.getAt(this.selectedIndex)) != null && array.length >= 0) {
            if (this.focusIndex < 0) {
                this.focusIndex = 0;
            }
            if (this.focusIndex >= array.length) {
                this.focusIndex = array.length - 1;
            }
            return array[this.focusIndex];
        }
        // A missing row yields null and leaves focusIndex as it was.
        return null;
    }

    /**
     * Focuses the resolved button and keeps the popup in step with it: a button with a tooltip
     * opens a menu anchored below the current page, and one without a tooltip, or no button at
     * all, closes the console. The page then selects the button, and on mobile the button model's
     * update listeners run.
     */
    public final void showSelectedDetails() {
        final Button selectedItem;
        if ((selectedItem = this.getSelectedItem()) != null) {
            FocusManager.requestFocus(selectedItem);
            final Object tooltip;
            if ((tooltip = selectedItem.tooltip) != null) {
                Console.instance.showMenu(this.categoryPages[this.selectedCategory.sortIndex], tooltip, Alignment2.BOTTOM);
            }
            else {
                Console.instance.close();
            }
            this.categoryPages[this.selectedCategory.sortIndex].sortButtonState.selectWidget(selectedItem);
            if (Game2.isMobileOrHeadless()) {
                ListenerArrays.runAll(selectedItem.model.updateListeners);
            }
        }
        else {
            Console.instance.close();
        }
    }

    /**
     * An open-type event first closes the console popup. Only solid-type key-down events are
     * handled here, and all others go to the parent. Keys go to the first open one of craft panel,
     * detail panel, equip menu, slot menu and search field; only when none is open do the movement
     * keys move the cursor.
     */
    @Override
    public final boolean handleEvent(final InputEvent inputEvent) {
        if (TypeFlags.isOpenType(inputEvent.type)) {
            Console.instance.close();
        }
        if (!TypeFlags.isSolidType(inputEvent.type) || !inputEvent.isDown()) {
            return super.handleEvent(inputEvent);
        }
        final int keyCode = inputEvent.keyCode;
        if (this.craftPanel != null) {
            this.craftPanel.handleKey(inputEvent);
            return true;
        }
        if (this.itemDetailPanel != null) {
            this.itemDetailPanel.handleKey(inputEvent);
            return true;
        }
        if (this.equipMenu != null) {
            this.equipMenu.handleKey(inputEvent);
            return true;
        }
        if (this.slotMenu != null) {
            this.slotMenu.handleKey(inputEvent);
            return true;
        }
        if (this.searchPanel.isOpen()) {
            this.searchPanel.handleKey(inputEvent);
            return true;
        }
        int upKey = KeyBindings.keyUp;
        int downKey = KeyBindings.keyDown;
        int leftKey = KeyBindings.keyLeft;
        int rightKey = KeyBindings.keyRight;
        // On mobile the tab row is walked with the vertical keys.
        if (Game2.isMobileOrHeadless() && this.selectedIndex < 0) {
            upKey = KeyBindings.keyLeft;
            downKey = KeyBindings.keyRight;
            leftKey = KeyBindings.keyUp;
            rightKey = KeyBindings.keyDown;
        }
        // Up does nothing on mobile from row 0 or the tab row. Elsewhere it moves one row up, and
        // leaving row 0 puts the cursor on the tab row with focusIndex at the selected tab's
        // position, or -1 with no tabs. Up on the tab row is swallowed.
        if (KeyBindings.matches(keyCode, upKey)) {
            if (Game2.isMobileOrHeadless() && this.selectedIndex < 1) {
                return true;
            }
            if (this.selectedIndex >= 0) {
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.focusIndex = this.tabbedPane.tabs.isEmpty() ? -1 : this.tabbedPane.tabs.indexOf(this.tabbedPane.selectedTab);
                }
                this.showSelectedDetails();
                return true;
            }
            return true;
        }
        else if (KeyBindings.matches(keyCode, downKey)) {
            // Down moves only when the page can select the next row, and never in shop mode. Going
            // from the tab row to row 0 resets focusIndex to 0; going between item rows keeps the
            // column, which getSelectedItem then clamps.
            if (!this.shopMode && this.categoryPages[this.selectedCategory.sortIndex].pendingItems.canSelect(this.selectedIndex + 1) && ++this.selectedIndex == 0) {
                this.focusIndex = 0;
            }
            this.showSelectedDetails();
            return true;
        }
        else if (KeyBindings.matches(keyCode, leftKey) && !this.searchPanel.isOpen()) {
            // On mobile, left from an item row jumps back to the tab row. focusIndex is set one
            // past the selected tab so the decrement below lands on that same tab: a selected tab
            // at position 2 gives 3, then 2.
            if (Game2.isMobileOrHeadless() && this.selectedIndex >= 0) {
                this.selectedIndex = -1;
                this.focusIndex = (this.tabbedPane.tabs.isEmpty() ? -1 : this.tabbedPane.tabs.indexOf(this.tabbedPane.selectedTab)) + 1;
            }
            // On the tab row, left steps to the previous tab and stops at 0.
            if (this.selectedIndex < 0) {
                if (--this.focusIndex < 0) {
                    this.focusIndex = 0;
                }
                if (!this.shopMode) this.tabbedPane.selectTab(this.tabs[this.focusIndex]);
                this.showSelectedDetails();
                return true;
            }
            // Within a row, left moves one column and stops at 0.
            if (this.focusIndex > 0) {
                --this.focusIndex;
            }
            this.showSelectedDetails();
            return true;
        }
        else if (KeyBindings.matches(keyCode, rightKey) && !this.searchPanel.isOpen()) {
            // On the tab row, right steps to the next tab and stops at the last page.
            if (this.selectedIndex < 0) {
                if (++this.focusIndex >= this.categoryPages.length) {
                    this.focusIndex = this.categoryPages.length - 1;
                }
                if (!this.shopMode) this.tabbedPane.selectTab(this.tabs[this.focusIndex]);
                this.showSelectedDetails();
                return true;
            }
            final int focusIndex = this.focusIndex;
            final Button[] row;
            // Within a row, right advances while focusIndex is below the row length, so it can
            // reach the length itself; getSelectedItem then clamps it back to the last column.
            if ((row = (Button[])this.categoryPages[this.selectedCategory.sortIndex].pendingItems.getAt(this.selectedIndex)) != null && row.length > focusIndex) {
                ++this.focusIndex;
            }
            this.showSelectedDetails();
            return true;
        }
        else if (KeyBindings.matches(keyCode, KeyBindings.infoKey) && !this.searchPanel.isOpen()) {
            // Info does nothing on the tab row. In a row it reads the item from pendingViews at
            // the same row and column, clamping focusIndex as getSelectedItem does, and runs the
            // button model's update listeners only when both the item and the button are found.
            if (this.selectedIndex < 0) {
                return true;
            }
            final Button selectedItem = this.getSelectedItem();
            SortedItem sortedItem = null;
            final int selectedIndex;
            final SortedItem[] array;
            if ((selectedIndex = this.selectedIndex) >= 0 && (array = (SortedItem[])this.categoryPages[this.selectedCategory.sortIndex].pendingViews.getAt(selectedIndex)) != null && array.length >= 0) {
                if (this.focusIndex < 0) {
                    this.focusIndex = 0;
                }
                if (this.focusIndex >= array.length) {
                    this.focusIndex = array.length - 1;
                }
                sortedItem = array[this.focusIndex];
            }
            if (sortedItem != null && selectedItem != null) {
                ListenerArrays.runAll(selectedItem.model.updateListeners);
            }
            return true;
        }
        else if (KeyBindings.matches(keyCode, KeyBindings.keyB) && !this.searchPanel.isOpen()) {
            // B acts on HudManager.instance rather than this.owner. It closes the secondary window
            // in shop mode, or else the hotkey window after saving its position, and the key is
            // swallowed even when no window is open.
            if (this.shopMode) {
                final HudManager owner;
                if ((owner = HudManager.instance).secondaryWindow != null) {
                    owner.removeComponent(owner.secondaryWindow);
                    owner.secondaryWindow = null;
                    Console.instance.close();
                }
            }
            else {
                final HudManager owner2;
                if ((owner2 = HudManager.instance).hotkeyWindow != null) {
                    owner2.hotkeyX = owner2.hotkeyWindow.x;
                    owner2.hotkeyY = owner2.hotkeyWindow.y;
                    owner2.removeComponent(owner2.hotkeyWindow);
                    owner2.hotkeyWindow = null;
                    Console.instance.close();
                }
            }
            return true;
        }
        return super.handleEvent(inputEvent);
    }

    /**
     * Closes the sub-panels through flush, then sends one OutgoingMessage with the entity's
     * personality, the given value and its species.
     */
    @Override
    public final void handleEntity(final short n, final Pokemon pokemon) {
        this.flush();
        Game2.session.outbox.send(new OutgoingMessage(pokemon.personality, n, pokemon.species));
    }

    /**
     * Builds an item's context menu in a fixed order, and every action lambda captures this
     * SortedItem. On mobile the item is also shown in mobileBar.
     */
    public final ConditionalLayer buildContextMenu(final SortedItem sortedItem) {
        final ConditionalLayer conditionalLayer = new ConditionalLayer();
        if (Game2.isMobileOrHeadless()) {
            this.mobileBar.showItem(sortedItem);
        }
        // The use group appears only for usable items, outside battle and while the session is not
        // busy, the same guard that onItemAction applies.
        if (sortedItem.key.getUsableState(false) != TargetType.NOT_USABLE && Game2.battle == null && !Game2.session.isBusy()) {
            final ButtonComponent buttonComponent;
            (buttonComponent = new ButtonComponent(Strings2.getString(1410))).action = () -> this.onItemAction(sortedItem);
            conditionalLayer.items.add(buttonComponent);
            // An open entry is added only when the key's moveTypeInfo is not NONE.
            if (sortedItem.key.moveTypeInfo != ParticleType.NONE) {
                final ButtonComponent buttonComponent2;
                (buttonComponent2 = new ButtonComponent(Strings2.getString(3006))).action = () -> InventoryScreen.openContainer(sortedItem);
                conditionalLayer.items.add(buttonComponent2);
            }
            // The slot submenu appears when the item's tradeable flag differs from hasShortData().
            // It holds nine entries labelled 1 to 9 through text 1413, each bound to
            // SlotRefreshTask with a zero-based index, so entry 3 passes 2.
            if (sortedItem.info.source.tradeable != Game2.session.hasShortData()) {
                final ConditionalLayer conditionalLayer2 = new ConditionalLayer(Strings2.getString(1412));
                for (int i = 0; i < 9; ++i) {
                    final String[] args = new String[1];
                    args[0] = TextUtil.appendPadded(i + 1, new StringBuilder(), "").toString();
                    final ButtonComponent buttonComponent3;
                    (buttonComponent3 = new ButtonComponent(Strings2.format(1413, args))).action = new SlotRefreshTask(sortedItem, i);
                    conditionalLayer2.items.add(buttonComponent3);
                }
                conditionalLayer.items.add(conditionalLayer2);
            }
        }
        if (sortedItem.info.source.tradeable && sortedItem.key.hasExtraData()) {
            // The type-1028 item is looked up once while the menu is built; the merge entry shows
            // an error if none was found.
            final SortedItem item = Game2.session.getWindow(this.itemSource).findByTypeId((short)1028);
            final ButtonComponent buttonComponent4;
            (buttonComponent4 = new ButtonComponent(Strings2.getString(8551))).action = () -> this.mergeItems(item, sortedItem);
            conditionalLayer.items.add(buttonComponent4);
            final ButtonComponent buttonComponent5;
            (buttonComponent5 = new ButtonComponent(Strings2.getString(8571))).action = () -> this.sendUseItem(sortedItem);
            conditionalLayer.items.add(buttonComponent5);
        }
        ItemCategory pocketType;
        // Every category except KEY_ITEMS and COSMETICS gets a detail entry, which opens the panel
        // with true.
        if ((pocketType = sortedItem.key.pocketType) != ItemCategory.KEY_ITEMS && pocketType != ItemCategory.COSMETICS) {
            final ButtonComponent buttonComponent6;
            (buttonComponent6 = new ButtonComponent(Strings2.getString(1411))).action = () -> this.showItemDetail(sortedItem, true);
            conditionalLayer.items.add(buttonComponent6);
        }
        // Split is offered only for tradeable items that are usable out of battle.
        if (sortedItem.info.source.tradeable && sortedItem.key.isUsableOutOfBattle(true)) {
            final ButtonComponent buttonComponent7;
            (buttonComponent7 = new ButtonComponent(Strings2.getString(1424))).action = () -> this.showSplitDialog(sortedItem);
            conditionalLayer.items.add(buttonComponent7);
        }
        // The last entry, text 1423, is always added and has no action.
        final ButtonComponent buttonComponent8;
        (buttonComponent8 = new ButtonComponent(Strings2.getString(1423))).action = null;
        conditionalLayer.items.add(buttonComponent8);
        return conditionalLayer;
    }
}
