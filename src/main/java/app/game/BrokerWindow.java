/*
 * Runs a market window where players browse listings, check their own listings and create new
 * ones. The listing tabs each have a ListingDialogLayout in pageSlots, indexed by
 * ListingType.slot. reloadListings collects filter messages, bumps that type's generation byte in
 * pageStates and sends the request with it. requestPage takes the answer and posts buildPage to
 * the loader, and buildPage drops any page whose generation is no longer current. On the creation
 * tab the item and monster selectors clear each other, updatePriceRange recomputes the price
 * bounds and minAmount, and onSearchClicked validates and submits, with handleError re-enabling
 * the submit button.
 */
package app.game;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Registers itself with FocusManager in the constructor and unregisters in onDetach, so
 * focus-driven key handling in handleEvent only applies while the window is attached.
 */
public final class BrokerWindow extends AutoRegistered implements Focusable {
    /**
     * Picks the fourth tab: the creation form when true, an info banner when false; close also
     * only sends its closing packet when true.
     */
    public final boolean sellerMode;

    public TabPane tabs;
    /**
     * One layout per ListingType.VALUES entry, stored at that type's slot, holding the search
     * field, sort choice, page index and result table.
     */
    public ListingDialogLayout[] pageSlots;
    /**
     * Per-type request generation; reloadListings increments it before sending, and buildPage
     * compares the value echoed back so only the newest answer is drawn. Being a byte it wraps,
     * and only equality is compared.
     */
    public byte[] pageStates;
    public Panel rootLayout;
    public ItemSlot5 itemSelector;
    public PokemonInfoPanel monsterSelector;
    /**
     * Replaced with a new instance each time updatePriceRange runs, so references held elsewhere
     * go stale.
     */
    public BoundedIntSetting priceRange;
    public NumericTextField priceSlider;
    public Widget2 priceLabel;
    public Button submitButton;
    public Panel listingsLayout;
    /**
     * Last entries received for the own-listings tab; starts empty so it is never null.
     */
    public ChannelState[] ownListings = {};
    /**
     * When non-null, handleError reloads this type for the error whose ordinal is 17.
     */
    public ListingType pendingType;
    /**
     * At most one dialog child at a time; setDialog replaces it and removeChild clears the
     * reference when it is removed.
     */
    public Widget activeDialog;
    /**
     * Lowest price onSearchClicked accepts; updatePriceRange sets it from the selected item or
     * monster.
     */
    public int minAmount = 0;
    /**
     * A true entry makes reloadListings return at once for that type, skipping the request.
     */
    public boolean[] pageLoaded = new boolean[ListingType.VALUES.length];
    /**
     * Cancelled and cleared at the start of every reload, so no older waiting request survives a
     * new one.
     */
    public TimedTask pendingRequest = null;

    /**
     * Builds one page of rows for a listing type: a header row, one row per entry laid out by
     * source and tab, a placeholder when empty, and a range footer. It then swaps the panel into
     * that type's table. The pageIndex parameter gets requestPage's third argument and sets the
     * footer range and the next-page test.
     */
    private void buildPage(ListingType type, byte mode, int pageIndex, ChannelState[] items, int totalCount, boolean isMonster, ShortIntMap range) {
        // results of an outdated request are dropped
        if (pageStates[type.slot] != mode) {
            return;
        }
        final Panel contentPanel = new Panel();
        ArrayList<Widget> row = new ArrayList<>();
        // The header must come first, because buildHeader replaces the panel's layout groups and
        // would discard any rows added before it.
        buildHeader(type, contentPanel);
        final int pageSize = 10;
        // Ten rows per page, so the first row number is pageIndex * 10; page 2 starts at base 20.
        int base = pageIndex * pageSize;
        NumberFormat fmt = NumberFormat.getInstance();
        TextLabel2 footer = new TextLabel2();
        // The footer shows first row, last row and total. With base 20, 7 items and total 53 it
        // reads 21, 27, 53. With no items the first value stays at base, so both numbers equal 20.
        // A "+" follows the total when the count arrived negative.
        footer.setText(
                Strings2.format(
                        8028,
                        new String[] {
                            fmt.format(base + (items.length > 0 ? 1 : 0)),
                            fmt.format(base + items.length),
                            NumberFormat.getInstance().format(totalCount)
                                    + (isMonster ? "+" : "")
                        }));
        for (ChannelState auction : items) {
            row.clear();
            // Monster rows: a non-interactive score panel plus a button whose text comes from
            // string id 150000 plus the monster's attack, or plus itemId when no monster data came
            // with the listing.
            if (auction.source == ListingType.MONSTER) {// pokemon
                ScorePanel panel = new ScorePanel();
                panel.detailsHidden = true;
                panel.interactive = false;
                panel.highlighted = true;
                panel.showOutcome(auction);
                // On mobile or headless the panel is enlarged and its content scaled twice,
                // matching the larger touch layout.
                if (Game2.isMobileOrHeadless()) {
                    panel.width = 175;
                    panel.height = 47;
                    panel.content.setOffset(75, -21);
                    panel.content.scale = 2.0F;
                }
                row.add(panel);
                Button levelButton =
                        new Button(
                                Strings2.get(
                                        (auction.pokemon != null ? auction.pokemon.attack : auction.itemId) + 150000));
                // Only listings carrying monster data make the panel and button clickable; both
                // run the same action to open the monster window through showMonsterMenu.
                if (auction.pokemon != null) {
                    panel.setStyle("label-button-medium2");
                    Runnable openMenu = () -> showMonsterMenu(panel);
                    panel.callback = openMenu;
                    if (type == ListingType.OWN_LISTINGS) {
                        levelButton.setStyle("label-button-small3");
                    } else {
                        levelButton.setStyle("label-button-small");
                    }
                    levelButton.addCallback(openMenu);
                } else {
                    panel.setStyle("label-value-small2");
                    levelButton.setStyle("label-value-small3");
                }
                row.add(levelButton);
            } else if (auction.source == ListingType.ITEM) { // item
                // Item rows: a 24 by 24 sprite icon, a possibly decorated name, and on the browse
                // tabs a fee cell.
                Item item = ItemRegistry.INSTANCE.getOrCreate(auction.itemId);
                SpriteLabel icon = new SpriteLabel();
                icon.renderer.setOffset(0, 2);
                icon.renderer.setTexture(SpriteCache.instance.lookupSprite(item, false));
                icon.renderer.setSize(24, 24);
                icon.adjustSize();
                icon.setStyle("label-value-icon");
                if (Game2.isMobileOrHeadless()) {
                    icon.renderer.scale = 2.0F;
                }
                row.add(icon);
                String title = Strings2.get(item.nameIndex);
                // Cosmetic items whose owner is hidden get the palette name appended. The name is
                // looked up at palette id plus 32000, falling back to the palette's own toString
                // when no such string exists.
                if (item.pocketType == ItemCategory.COSMETICS
                        && item.owner != null
                        && item.owner.isHidden()) {
                    Palette palette = Palette.fromId(auction.colorId);
                    int colorNameId = palette.paletteId + 32000;
                    String colorName;
                    if (Strings2.entries.has(colorNameId)) {
                        colorName = Strings2.get(colorNameId);
                    } else {
                        colorName = palette.toString();
                    }
                    title = title + " (" + colorName + ")";
                }
                // Titles longer than 20 characters keep their first 17 plus "...", so a
                // 25-character name becomes exactly 20 characters.
                if (title.length() > 20) {
                    title = title.substring(0, 17) + "...";
                }
                // Items with an owner get a clickable name that runs a ScheduledSender for this
                // listing, and an ItemTooltip carrying the listing's colour. Items without an
                // owner get a plain label, with BattleText tooltips on both icon and label.
                if (item.owner != null) {
                    Button nameLabel = new Button(title);
                    nameLabel.setStyle("label-value-medium2");
                    row.add(nameLabel);
                    icon.tooltipDelay = 1;
                    nameLabel.tooltipDelay = 1;
                    nameLabel.setStyle("label-button-medium2");
                    nameLabel.addCallback(new ScheduledSender(auction, item));
                    icon.tooltip = new ItemTooltip(item, auction.colorId, true, true, "");
                    icon.updateTooltip();
                } else {
                    TextLabel2 nameLabel = new TextLabel2();
                    nameLabel.setText(title);
                    nameLabel.setStyle("label-value-medium2");
                    row.add(nameLabel);
                    icon.tooltipDelay = 1;
                    nameLabel.tooltipDelay = 1;
                    icon.tooltip = BattleText.tooltipFor(item, true, false);
                    icon.updateTooltip();
                    nameLabel.tooltip = BattleText.tooltipFor(item, true, false);
                    nameLabel.updateTooltip();
                }
                // Browse tabs put the fee right after the item name; monster rows on browse tabs
                // get no fee cell at all.
                if (type != ListingType.OWN_LISTINGS) {
                    TextLabel2 feeLabel = new TextLabel2();
                    feeLabel.setText(NumberFormat.getInstance().format(auction.fee));
                    feeLabel.setStyle("label-value-smallest");
                    row.add(feeLabel);
                }
            }
            // The own-listings tab adds the fee here for every row regardless of source, so its
            // column follows the source cells.
            if (type == ListingType.OWN_LISTINGS) {
                TextLabel2 feeLabel = new TextLabel2();
                feeLabel.setText(NumberFormat.getInstance().format(auction.fee));
                feeLabel.setStyle("label-value-smallest");
                row.add(feeLabel);
            }
            TextLabel2 bidLabel = new TextLabel2();
            bidLabel.setText("$" + NumberFormat.getInstance().format(auction.bid));
            bidLabel.setStyle("label-value-small2");
            // Clicking the bid opens the staff context menu, which does nothing without access
            // level 1.
            bidLabel.addListener(
                    btn -> {
                        showAuctionContextMenu(auction, bidLabel);
                    });
            row.add(bidLabel);
            // Only on the item tab, and only when the reference map has this item, is the bid
            // flagged. With a reference of 1000, a bid of 1600 is over 1.5 times and gets the
            // danger style, 1300 is over 1.25 times and gets the warn style, and 1200 keeps the
            // normal style.
            if (type == ListingType.ITEM && range != null && range.containsKey(auction.itemId)) {
                if (auction.bid > range.getValueOrDefault(auction.itemId) * 1.5) {
                    bidLabel.setStyle("label-value-small2-danger");
                } else if (auction.bid > range.getValueOrDefault(auction.itemId) * 1.25) {
                    bidLabel.setStyle("label-value-small2-warn");
                }
            }
            // Own listings also show bid times quantity; a bid of 250 with quantity 4 shows
            // $1,000.
            if (type == ListingType.OWN_LISTINGS) {
                TextLabel2 totalLabel = new TextLabel2();
                totalLabel.setText(
                        "$" + NumberFormat.getInstance().format(auction.bid * auction.quantity));
                totalLabel.setStyle("label-value-small2");
                row.add(totalLabel);
            }
            // The pattern uses a 12-hour clock with AM/PM marker and time zone; it serves as
            // tooltip text for start and end times.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm a z");
            Date start = new Date();
            // Listing times are epoch seconds; multiplying by 1000L makes the product a long
            // before Date takes milliseconds.
            start.setTime(auction.startTime * 1000L);
            Date end = new Date();
            end.setTime(auction.endTime * 1000L);
            // Own listings: the state text depends on status 0 or not, with the end time as
            // tooltip. The toggle button is only enabled while status is 0, and claim is enabled
            // when status is 1 or any quantity remains.
            if (type == ListingType.OWN_LISTINGS) {
                Button stateLabel = new Button(Strings2.get(auction.status == 0 ? 8022 : 8023));
                stateLabel.setStyle("label-value-smallest");
                stateLabel.tooltip = format.format(end);
                stateLabel.updateTooltip();
                stateLabel.tooltipDelay = 150;
                row.add(stateLabel);
                Button toggleButton = new Button(Strings2.get(auction.status == 0 ? 8020 : 8024));
                toggleButton.setEnabled(auction.status == 0);
                toggleButton.setAlignment(Alignment2.CENTER);
                toggleButton.setStyle("label-button-smallest");
                toggleButton.addCallback(new ListingToggleAction(this, auction));
                row.add(toggleButton);
                Button claimButton = new Button(Strings2.get(8021));
                claimButton.setEnabled(auction.status == 1 || auction.quantity > 0);
                claimButton.setAlignment(Alignment2.CENTER);
                claimButton.setStyle("label-button-smallest");
                claimButton.addCallback(new ListingClaimAction(this, auction));
                row.add(claimButton);
            } else {
                // Browse tabs show age as current epoch seconds minus start, and time left as end
                // minus now; both durations have absolute date tooltips.
                Button ageLabel =
                        new Button(
                                StringUtil4.formatDuration(
                                        (int) (System.currentTimeMillis() / 1000L) - auction.startTime));
                ageLabel.setStyle("label-value-small2");
                ageLabel.tooltip = format.format(start);
                ageLabel.updateTooltip();
                ageLabel.tooltipDelay = 150;
                row.add(ageLabel);
                Button remainingLabel =
                        new Button(
                                StringUtil4.formatDuration(
                                        (int) (auction.endTime - System.currentTimeMillis() / 1000L)));
                remainingLabel.setStyle("label-value-small2");
                remainingLabel.tooltip = format.format(end);
                remainingLabel.updateTooltip();
                remainingLabel.tooltipDelay = 150;
                row.add(remainingLabel);
                // The action button hands this window and the listing to ListingActionHandler.
                Button actionButton = new Button(Strings2.get(8014));
                actionButton.setAlignment(Alignment2.CENTER);
                actionButton.setStyle("label-button-small2-centered");
                actionButton.addCallback(new ListingActionHandler(this, auction));
                row.add(actionButton);
            }
            // Each row is one sequential horizontal group and one parallel vertical group, so its
            // cells sit side by side and successive rows stack down the panel.
            Widget[] buttons = row.toArray(new Widget[0]);
            contentPanel.horizontalGroup.addGroup(contentPanel.createSequentialGroup(buttons));
            contentPanel.verticalGroup.addGroup(contentPanel.createParallelGroup(buttons));
        }
        // An empty result still yields one placeholder row, so the table never shows only a
        // header.
        if (items.length < 1) {
            Button emptyLabel = new Button(Strings2.get(1655));
            emptyLabel.setStyle("label-value-small");
            contentPanel.horizontalGroup.addGroup(contentPanel.createSequentialGroup(emptyLabel));
            contentPanel.verticalGroup.addGroup(contentPanel.createParallelGroup(emptyLabel));
        }
        Button prevButton = new Button("<-");
        prevButton.setAlignment(Alignment2.CENTER);
        prevButton.setStyle("label-button-small2");
        prevButton.addCallback(new CountDecrementTask(this, type));
        // Previous is enabled only past the first page of the slot's own index, and visibility
        // follows the enabled state.
        prevButton.setEnabled(pageSlots[type.slot].pageIndex > 0);
        prevButton.setVisible(prevButton.enabled);
        Button nextButton = new Button("->");
        nextButton.setAlignment(Alignment2.CENTER);
        nextButton.setStyle("label-button-small2");
        nextButton.addCallback(new ListingNextPageTask(this, type));
        // Next is enabled while rows remain beyond this page: with total 25, page 1 gives 25 > 20
        // and is enabled, page 2 gives 25 > 30 and is disabled.
        nextButton.setEnabled(totalCount > ((pageIndex + 1) * pageSize));
        nextButton.setVisible(nextButton.enabled);
        contentPanel.horizontalGroup.addGroup(
                new ProportionalGroup(contentPanel).addAligned(Alignment2.CENTER, footer));
        contentPanel.verticalGroup.addGroup(contentPanel.createParallelGroup(footer));
        // The pagination control, when the layout has one, is rebuilt from the slot's current page
        // index and the total.
        if (pageSlots[type.slot].pagination != null) {
            pageSlots[type.slot].pagination.buildPages(pageSlots[type.slot].pageIndex, totalCount);
        }
        // The new panel replaces the previous table content, then layout is validated and run so
        // the rows appear at once.
        pageSlots[type.slot].table.setContent(contentPanel);
        pageSlots[type.slot].table.validateLayout();
        pageSlots[type.slot].table.layout();
    }

    private void showMonsterMenu(ScorePanel t) {
        // Opens the HUD window for the panel's model, anchored to this window's parent.
        HudManager.instance.openWindow(t.model, parent);
    }

    /**
     * Builds the header row matching buildPage's columns for the given type. On the browse tabs
     * the fee and bid headings are clickable and styled from the slot's selected sort page: fee
     * desc for 2 and asc for 3, bid desc for 0 and asc for 1, otherwise normal. It replaces the
     * parent's horizontal and vertical groups, so it must run before any rows are added.
     */
    public final void buildHeader(ListingType category, Panel parent) {
        ArrayList<Widget> headerCells = new ArrayList<>();
        if (category == ListingType.MONSTER) { // pokemon header
            String writerHeader = Strings2.get(0);
            TextLabel2 writerLabel = new TextLabel2();
            writerLabel.setText(writerHeader);
            writerLabel.setStyle("label-title-medium4");
            headerCells.add(writerLabel);
        } else {
            // item header
            if (category == ListingType.ITEM) {
                String writerHeader = Strings2.get(8015);
                TextLabel2 writerLabel = new TextLabel2();
                writerLabel.setText(writerHeader);
                writerLabel.setStyle("label-title-medium3");
                headerCells.add(writerLabel);
                String writerHeader2 = Strings2.get(8016);
                TextLabel2 writerLabel2 = new TextLabel2();
                writerLabel2.setText(writerHeader2);
                writerLabel2.setStyle("label-title-smallest");
                headerCells.add(writerLabel2);
            } else if (category == ListingType.OWN_LISTINGS) { // own listing header
                String writerHeader = Strings2.get(8015);
                TextLabel2 writerLabel = new TextLabel2();
                writerLabel.setText(writerHeader);
                writerLabel.setStyle("label-title-medium3");
                headerCells.add(writerLabel);
                String writerHeader2 = Strings2.get(8017);
                TextLabel2 writerLabel2 = new TextLabel2();
                writerLabel2.setText(writerHeader2);
                writerLabel2.setStyle("label-title-smallest");
                headerCells.add(writerLabel2);
            }
        }
        Button feeHeader = new Button(Strings2.get(8012));
        headerCells.add(feeHeader);
        // The own-listings fee heading is static; elsewhere it toggles sorting through
        // ToggleChannelTask.
        if (category == ListingType.OWN_LISTINGS) {
            feeHeader.setStyle("label-title-small2");
        } else {
            if (pageSlots[category.slot].getSelectedPage() == 2) {
                feeHeader.setStyle("label-title-desc");
            } else if (pageSlots[category.slot].getSelectedPage() == 3) {
                feeHeader.setStyle("label-title-asc");
            } else {
                feeHeader.setStyle("label-title-normal");
            }
            feeHeader.addCallback(new ToggleChannelTask(this, category));
        }
        // Own listings add the headings for total, status, toggle and claim; browse tabs add the
        // sortable bid, then quantity and end headings.
        if (category == ListingType.OWN_LISTINGS) {
            String rarityHeader = Strings2.get(8018);
            TextLabel2 rarityLabel = new TextLabel2();
            rarityLabel.setText(rarityHeader);
            rarityLabel.setStyle("label-title-small2");
            headerCells.add(rarityLabel);
            String priceHeader = Strings2.get(8019);
            TextLabel2 priceLabel = new TextLabel2();
            priceLabel.setText(priceHeader);
            priceLabel.setStyle("label-title-smallest");
            headerCells.add(priceLabel);
            String proceedsHeader = Strings2.get(8020);
            TextLabel2 proceedsLabel = new TextLabel2();
            proceedsLabel.setText(proceedsHeader);
            proceedsLabel.setStyle("label-title-smallest");
            headerCells.add(proceedsLabel);
            String endHeader = Strings2.get(8021);
            TextLabel2 endLabel = new TextLabel2();
            endLabel.setText(endHeader);
            endLabel.setStyle("label-title-smallest");
            headerCells.add(endLabel);
        } else {
            Button bidHeader = new Button(Strings2.get(8037));
            if (pageSlots[category.slot].getSelectedPage() == 0) {
                bidHeader.setStyle("label-title-desc");
            } else if (pageSlots[category.slot].getSelectedPage() == 1) {
                bidHeader.setStyle("label-title-asc");
            } else {
                bidHeader.setStyle("label-title-normal");
            }
            bidHeader.addCallback(new ListingPageToggleTask(this, category));
            headerCells.add(bidHeader);
            Widget quantityHeader = new Button(Strings2.get(8013));
            quantityHeader.setStyle("label-title-small2");
            headerCells.add(quantityHeader);
            String endHeader = Strings2.get(8014);
            TextLabel2 endLabel = new TextLabel2();
            endLabel.setText(endHeader);
            endLabel.setStyle("label-title-small2");
            headerCells.add(endLabel);
        }
        Widget[] cells = headerCells.toArray(new Widget[0]);
        // New root groups drop anything the panel already held.
        parent.setHorizontalGroup(new ParallelGroup(parent));
        parent.setVerticalGroup(new ProportionalGroup(parent));
        parent.horizontalGroup.addGroup(parent.createSequentialGroup(cells));
        parent.verticalGroup.addGroup(parent.createParallelGroup(cells));
    }

    private void onMonsterCleared() {
        // Selector callback: a present monster clears the item selector, keeping at most one thing
        // offered, then the price bounds are recomputed.
        if (monsterSelector.model != null) {
            itemSelector.onDropped(null);
        }
        updatePriceRange();
    }

    private void refreshMonsterList() {
        // Opens the pouch picker for the session's active channel next to the monster selector.
        MenuManager2.showAtDefault(ItemMenus.buildPouchMenu(monsterSelector, Game2.session.activeChannel,
                        false),
                monsterSelector);
    }

    private void refreshItemList() {
        // Opens an item picker filtered by isSellable; the last argument is true when an item is
        // already selected.
        MenuManager2.showAtDefault(
                ItemMenus.buildMenuForItems(itemSelector, ItemMenus.isSellable, (itemSelector.itemId > 0)),
                itemSelector);
    }

    private void onItemCleared() {
        // Mirror of onMonsterCleared: a selected item removes the monster, then bounds are
        // recomputed.
        if (itemSelector.itemId > 0) {
            monsterSelector.setOccupant(null);
        }
        updatePriceRange();
    }

    @Override
    public final void onDetach(InputEvent2 view) {
        // Unregisters before detaching and releases whichever component holds focus, so no field
        // inside the closed window keeps keyboard focus.
        FocusManager.unregister(this, false);
        if (FocusManager.focusedComponent != null) {
            FocusManager.focusedComponent.releaseFocus();
        }
        super.onDetach(view);
    }

    /**
     * Builds tabs, per-type pages and the creation form, then requests monster listings. The order
     * matters: updatePriceRange reads both selectors, the slider and the label, so it runs only
     * after all four exist.
     */
    public BrokerWindow(boolean sellerMode, final GameState model) {
        super(Game2.isMobileOrHeadless());
        this.sellerMode = sellerMode;
        setStyle((Game2.isMobileOrHeadless() ? "mobile-" : "") + "broker-window");
        setTitle(Strings2.get(8000));
        setWindowMode(1);
        setCloseHandler(this::close);
        tabs = new TabPane();
        tabs.setExpanded(false);
        // Both per-type arrays are sized by ListingType.VALUES and indexed by each type's slot.
        pageStates = new byte[ListingType.VALUES.length];
        pageSlots = new ListingDialogLayout[ListingType.VALUES.length];
        for (ListingType cat : ListingType.VALUES) {
            pageSlots[cat.slot] = new ListingDialogLayout(this, cat, sellerMode);
        }
        rootLayout = new Panel();
        rootLayout.setHorizontalGroup(rootLayout.createParallelGroup().addGroup(rootLayout.createSequentialGroup().addGap(10).addWidget(tabs)));
        rootLayout.setVerticalGroup(rootLayout.createSequentialGroup().addGroup(rootLayout.createParallelGroup(tabs)));
        listingsLayout = new Panel();
        final ScrollPane innerContent = new ScrollPane();
        innerContent.setStyle((Game2.isMobileOrHeadless() ? "mobile-gap-" : "") + "broker-inner");
        TextLabel2 buySectionLabel = new TextLabel2(Strings2.get(8005));
        buySectionLabel.setStyle("label-title-medium");
        itemSelector = new ItemSlot5();
        itemSelector.addCallback(this::onItemCleared);
        itemSelector.setDropCallback(this::refreshItemList);
        TextLabel2 rankSectionLabel = new TextLabel2(Strings2.get(0));
        rankSectionLabel.setStyle("label-title-medium");
        monsterSelector = new PokemonInfoPanel();
        monsterSelector.setDropEnabled(true);
        monsterSelector.setDragEnabled(true);
        monsterSelector.hideDetails();
        monsterSelector.addCallback(this::onMonsterCleared);
        monsterSelector.setPickHandler(this::refreshMonsterList);
        TextLabel2 priceSectionLabel = new TextLabel2(Strings2.get(8006));
        priceSectionLabel.setStyle("label-title-medium");
        // slider
        priceRange = new BoundedIntSetting(0, Integer.MAX_VALUE, 0);
        priceSlider = new NumericTextField(priceRange);
        priceSlider.useDollarSuffix();
        submitButton = new Button(Strings2.get(8009));
        submitButton.setAlignment(Alignment2.CENTER);
        submitButton.setStyle("label-button-small2");
        submitButton.addCallback(this::onSearchClicked);
        Button clearButton = new Button(Strings2.get(8008));
        clearButton.setAlignment(Alignment2.CENTER);
        clearButton.setStyle("label-button-small2");
        clearButton.addCallback(this::onResetClicked);
        TextLabel2 resultsLabel = new TextLabel2(Strings2.get(8007));
        resultsLabel.setStyle("label-title-medium");
        priceLabel = new Widget2();
        priceLabel.setEnabled(false);
        updatePriceRange();
        buySectionLabel.setMinSize(200, 40);
        Panel searchPanel = new Panel();
        // Mobile spreads each selector with flexible gaps; both layouts share the vertical
        // arrangement built below.
        if (Game2.isMobileOrHeadless()) {
            Group2 itemSearchGroup =
                    searchPanel.createSequentialGroup(buySectionLabel).addFlexibleGap().addComponent(itemSelector).addFlexibleGap();
            Group2 monsterSearchGroup =
                    searchPanel.createSequentialGroup(rankSectionLabel).addFlexibleGap().addComponent(monsterSelector).addFlexibleGap();
            Group2 amountSearchGroup = searchPanel.createSequentialGroup(priceSectionLabel, priceSlider);
            Group2 resultsGroup = searchPanel.createSequentialGroup(resultsLabel, priceLabel);
            Group2 buttonGroup =
                    searchPanel.createSequentialGroup(clearButton).addFlexibleGap().addComponent(submitButton);
            searchPanel.setHorizontalGroup(searchPanel.createParallelGroup(new Group2[] {itemSearchGroup, monsterSearchGroup, amountSearchGroup, resultsGroup, buttonGroup}));
        } else {
            Group2 itemSearchGroup =
                    searchPanel.createSequentialGroup(buySectionLabel, itemSelector);
            Group2 monsterSearchGroup = searchPanel.createSequentialGroup(rankSectionLabel, monsterSelector);
            Group2 amountSearchGroup = searchPanel.createSequentialGroup(priceSectionLabel, priceSlider);
            Group2 resultsGroup = searchPanel.createSequentialGroup(resultsLabel, priceLabel);
            Group2 buttonGroup =
                    searchPanel.createSequentialGroup(clearButton).addFlexibleGap().addComponent(submitButton);
            searchPanel.setHorizontalGroup(searchPanel.createParallelGroup(new Group2[] {itemSearchGroup, monsterSearchGroup, amountSearchGroup, resultsGroup, buttonGroup}));
        }
        // Vertically each form section is a parallel group, and the sections stack in one
        // sequential group.
        Group2 itemSearchGroup =
                searchPanel.createParallelGroup(buySectionLabel, itemSelector);
        Group2 monsterSearchGroup = searchPanel.createParallelGroup(rankSectionLabel, monsterSelector);
        Group2 amountSearchGroup = searchPanel.createParallelGroup(priceSectionLabel, priceSlider);
        Group2 resultsGroup = searchPanel.createParallelGroup(resultsLabel, priceLabel);
        Group2 buttonGroup =
                searchPanel.createParallelGroup(clearButton, submitButton);
        searchPanel.setVerticalGroup(searchPanel.createSequentialGroup(new Group2[] {itemSearchGroup, monsterSearchGroup, amountSearchGroup, resultsGroup, buttonGroup}));
        innerContent.setContent(searchPanel);
        listingsLayout.setHorizontalGroup(listingsLayout.createParallelGroup().addGroup(listingsLayout.createSequentialGroup(innerContent)));
        listingsLayout.setVerticalGroup(
                listingsLayout
                        .createSequentialGroup()
                        .addGap(30)
                        .addGroup(listingsLayout.createParallelGroup().addComponent(innerContent)));
        // Requests the first tab's listings during construction, so results can arrive while the
        // window opens.
        reloadListings(ListingType.MONSTER);
        String searchName = Strings2.get(8001);
        // Pages are added by literal index 0, 1 and 2, and each tab posts its task when opened.
        tabs.addTab(pageSlots[0], searchName).postNow(new MonsterTabTask(this));
        String itemName = Strings2.get(8002);
        tabs.addTab(pageSlots[1], itemName).postNow(new ItemPickupTask(this));
        String ownListingsName = Strings2.get(8003);
        tabs.addTab(pageSlots[2], ownListingsName).postNow(new OpenListingsTask(this));
        // Only seller mode gets the creation form as the fourth tab; otherwise that tab shows a
        // centred info label.
        if (sellerMode) {
            String createListingName = Strings2.get(8004);
            tabs.addTab(listingsLayout, createListingName);
        } else {
            final Panel banner = new Panel();
            TextLabel2 sellerOnlyLabel = new TextLabel2(Strings2.get(8029));
            sellerOnlyLabel.setStyle("label-info");
            banner.setHorizontalGroup(banner.createSequentialGroup().addFlexibleGap().addWidget(sellerOnlyLabel).addFlexibleGap());
            banner.setVerticalGroup(banner.createSequentialGroup().addFlexibleGap().addComponent(sellerOnlyLabel).addFlexibleGap());
            tabs.addTab(banner, Strings2.get(8004));
        }
        setRootWidget(rootLayout);
        FocusManager.register(this);
        // A model passed in is placed in the monster selector, and the fourth tab is selected.
        if (model != null) {
            monsterSelector.setOccupant(model);
            tabs.selectTab(tabs.getTab(3));
        }
    }

    public static void showAuctionContextMenu(ChannelState auction, Widget anchor) {
        // Without access level 1 the menu is not shown at all.
        if (!Game2.hasAccessLevel(1)) {
            return;
        }
        final ConditionalLayer menu = new ConditionalLayer();
        // Offers copying the auction index and opening the auction's management page.
        menu.addItem("Auction #" + auction.index, () -> copyAuctionId(auction));
        menu.addItem("ACP", () -> openAuctionWebsite(auction));
        MenuManager2.showAtDefault(menu, anchor);
    }

    public static void copyAuctionId(ChannelState auction) {
        // Copies the index as a decimal string and reports it on the console.
        ClipboardUtil.copyToClipboard(auction.index + "");
        Console.instance.print(-1, "Auction id copied to clipboard");
    }

    public static void openAuctionWebsite(ChannelState auction) {
        // Opens an external management page for the auction index through the timer's openUrl.
        GameContext2.timer.openUrl("https://manage.example/auctions/" + auction.index);
    }

    public final void close() {
        // In seller mode, and only when the HUD has no active dialog or filter window, the server
        // is sent EmptyPacket3 before the window closes. The toggle runs in every case.
        if (sellerMode
                && Console.instance.hud.activeDialog == null
                && Console.instance.hud.filterWindow == null) {
            Game2.session.outbox.send(new EmptyPacket3());
        }
        HudManager.instance.toggleDialog(null, false, false);
    }

    /**
     * Sends a listing query for one type. It collects the page's filters plus a set of matching
     * ids, bumps the type's generation and sends the request. If any filter message reports itself
     * encrypted, it draws an empty page locally instead.
     */
    public final void reloadListings(ListingType type) {
        // listings already up to date
        if (pageLoaded[type.slot]) {
            return;
        }
        // kill waiting request
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        // Filter messages sent with the request; the own-listings type adds none, as the switch
        // has no case for it.
        final ObjectList actions = new ObjectList();
        ListingDialogLayout page = pageSlots[type.slot];
        // The search field text is normalized once before any name comparison.
        String searchText = StringUtil4.normalize(page.list.getText(), true);
        switch (type) {
            case MONSTER:
                actions.addAll(page.getFilters());
                // The id scan runs only when a sort mode is set or search text exists; the
                // resulting set is added even when empty.
                if (page.sortMode != null || !searchText.isEmpty()) {
                    final ShortSet parties = new ShortSet();
                    for (Monster entry : (Collection<Monster>) TileDataRepository.getInstance().tilesById.values()) {
                        boolean isForme = entry.originalForm != null;
                        // Alternate forms and species ids of 1000 or more are never offered as
                        // matches.
                        if (isForme || entry.speciesId >= 1000) {
                            continue;
                        }
                        final String name = entry.resolveName(false);
                        // check name
                        if (!StringUtil4.containsIgnoreCase(name, searchText)) {
                            continue;
                        }
                        // check filter
                        boolean abilityEq = page.sortMode == null || entry.heldItem == page.sortMode;
                        if (!abilityEq) {
                            abilityEq = entry.knownMoves.contains(page.sortMode);
                        }
                        if (!abilityEq) {
                            continue;
                        }
                        parties.add(entry.speciesId);
                    }
                    actions.add(new ShortListPacket(parties));
                }
                break;
            case ITEM:
                actions.addAll(page.getFilters());
                if (!searchText.isEmpty()) {
                    final ShortSet items = new ShortSet();
                    for (Item item : (Collection<Item>) ItemRegistry.INSTANCE.itemsByIdCopy.values()) {
                        // Item ids match only if they are not key items, not HMs and usable in
                        // battle, and their localized name contains the search text ignoring case.
                        if (item.pocketType != ItemCategory.KEY_ITEMS
                                && !item.isHm()
                                && item.usableInBattle
                                && StringUtil4.containsIgnoreCase(Strings2.get(item.nameIndex), searchText)) {
                            items.add(item.itemNumber);
                        }
                    }
                    actions.add(new ShortListPacket(items));
                }
                break;
        }
        // The generation is bumped before both outcomes, so any older response still in flight
        // fails buildPage's check.
        ++pageStates[type.slot];
        var iter = actions.iterator();
        while (iter.hasNext()) {
            // One encrypted message is enough to skip the network request; an empty page with
            // total 0 is built under the new generation.
            if (((Message) iter.next()).isEncrypted()) {
                // show an empty page instead of sending the request
                requestPage(
                        pageStates[type.slot],
                        type,
                        0,
                        0,
                        new ChannelState[0],
                        null);
                return;
            }
        }
        // Shows the loading screen, then sends generation, type, sort page, page index and
        // filters, so the reply can be matched back.
        GameContext2.loader.post(
                new ScreenLoader(this, type));
        Game2.session.outbox.send(
                new EffectPacket(
                        pageStates[type.slot],
                        type,
                        pageSlots[type.slot].getSelectedPage(),
                        pageSlots[type.slot].pageIndex,
                        (Message[])
                                actions.toArray(
                                        Message.class)));
    }

    public final void onSearchClicked() {
        // Submit stays disabled until handleError or the confirmation path turns it back on, which
        // blocks double submission.
        submitButton.setEnabled(false);
        int amount = priceSlider.value;
        short quantity = 1;
        ListingType category;
        int slotId;
        // Prices below the bound from updatePriceRange show the formatted minimum and go through
        // handleError.
        if (amount < minAmount) {
            Game2.session.showError(Strings2.format(5895, new String[] {NumberFormat.getInstance().format(minAmount)}));
            handleError(ErrorCode.UNKNOWN_ERROR);
            return;
        }
        // A selected monster wins over an item. An item needs both slotCount and stackCount above
        // zero, and its slotCount is sent as the id with stackCount as quantity.
        if (monsterSelector.model != null) {
            category = ListingType.MONSTER;
            slotId = monsterSelector.model.id;
        } else if (itemSelector.slotCount > 0 && itemSelector.stackCount > 0) {
            category = ListingType.ITEM;
            slotId = itemSelector.slotCount;
            quantity = itemSelector.stackCount;
        } else {
            handleError(ErrorCode.UNKNOWN_ERROR);
            return;
        }
        // A monster passing isSpecialA offered under 600000 first needs confirmation. The dialog
        // carries a SpawnTask with the same arguments, and submit is re-enabled at once because
        // nothing has been sent yet.
        if (monsterSelector.model != null
                && monsterSelector.model.model.isSpecialA()
                && amount < 600000) {
            ConfirmDialog confirm =
                    new ConfirmDialog(
                            Strings2.format(
                                    8044,
                                    new String[] {
                                        Strings2.format(5019, new String[] {monsterSelector.model.getTitle()}),
                                        "$" + NumberFormat.getInstance().format(amount)
                                    }),
                            new SpawnTask(category, slotId, amount, quantity), null);
            confirm.dismissed = true;
            Console.instance.showDialog(confirm);
            submitButton.setEnabled(true);
            return;
        }
        // The direct path leaves submit disabled until a result reaches handleError.
        Game2.session.outbox.send(new ItemPacket(category, slotId, amount, quantity));
    }

    public final void onResetClicked() {
        // Zeroes the price and empties both selectors before recomputing bounds with nothing
        // selected.
        priceSlider.setValue(0);
        this.monsterSelector.setOccupant(null);
        itemSelector.onDropped(null);
        updatePriceRange();
    }

    public final void handleError(ErrorCode code) {
        // Runs first for every code, so submit is usable again whatever branch follows.
        submitButton.setEnabled(true);

        // Branches on the enum ordinal rather than the constants, so reordering ErrorCode changes
        // behaviour. Ordinal 0 resets the form, 17 reloads the pending type, and 20 and 23 reload
        // own listings.
        switch (code.ordinal()) {
            case 0 -> onResetClicked();
            case 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15 -> {
                submitButton.setEnabled(true);
            }
            case 17 -> {
                if (pendingType != null) {
                    reloadListings(pendingType);
                }
            }
            case 20, 23 -> reloadListings(ListingType.OWN_LISTINGS);
            default -> {}
        }
    }

    // a negative count means that more results exist than were counted
    public final void requestPage(
            byte generation,
            ListingType type,
            int selectedPage,
            int pageIndex,
            ChannelState[] entries,
            ShortIntMap range) {
        // Own-listing results are also kept in ownListings besides being drawn.
        if (type == ListingType.OWN_LISTINGS) {
            ownListings = entries;
        }
        // The pageIndex argument is really the total count, with its sign as a flag. A value of
        // -40 gives total 40 and sets the flag, so the footer shows "40+".
        boolean monster = pageIndex < 0;
        if (monster) {
            pageIndex = -pageIndex;
        }
        final int total = pageIndex;
        // Drawing is posted to the loader, and buildPage checks the generation only when it runs.
        GameContext2.loader.post(
                () -> buildPage(type, generation, selectedPage, entries, total, monster, range));
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        if (Game2.isMobileOrHeadless()) {
            setPosition(0, 0);
            setSize(parent.width, parent.height);

            tabs.tabBar.adjustSize();
            Widget tabBar = tabs.tabBar;
            Alignment2 alignment = Alignment2.TOPRIGHT;
            if (tabBar.parent != null) {
                tabBar.setPosition(
                        alignment.computeX(tabBar.parent.width, tabBar.width),
                        alignment.computeY(tabBar.parent.height, tabBar.height) + 60);
            }

            button.adjustSize();
            button.alignTo(alignment, 0, 0);
            titleHeight = 0;
            return;
        }
        if (!initialized) {
            initialized = true;
            alignOnScreen(Alignment2.CENTER);
        }
    }

    /**
     * Set on the first desktop layout so later layouts keep any position the window has moved to.
     */
    public boolean initialized;

    /**
     * Recomputes the price bounds, minAmount and the shown total from the current selections. With
     * no item the upper bound is 1800000000 and the lower is 1. With an item the lower is
     * batchSize, and the upper depends on seenState and the capped price. A selected monster then
     * overrides the lower bound.
     */
    public final void updatePriceRange() {
        int upper = 1_800_000_000;
        int lower = 1;
        short factor = 1;
        if (itemSelector.itemId > 0) {
            if (itemSelector.stackCount > 0) {
                // The shown total is multiplied by the stack size when an item stack is selected,
                // otherwise by 1.
                factor = itemSelector.stackCount;
            }
            Item item = ItemRegistry.INSTANCE.getOrCreate(itemSelector.itemId);
            int cap = item.seenState > 1 ? 20_000_000 : 1_800_000_000;
            // the cap is replaced by the rounded price whenever the item has a capped price
            if (item.priceCapped
                    && ((cap = Math.round(item.price * 1.105f))
                    * GameConfig.volumeStep)
                    < GameConfig.batchSize) {
                upper = Math.round(GameConfig.batchSize + item.price * 1.05f);
                lower = GameConfig.batchSize;
            } else {
                upper = cap;
                lower = GameConfig.batchSize;
            }
        }
        if (monsterSelector.model != null) {
            // A monster replaces any item-based lower bound: sizeLimit for isSpecialA monsters,
            // maxItems for the rest.
            if (monsterSelector.model.model.isSpecialA()) {
                lower = (int) GameConfig.sizeLimit;
            } else {
                lower = GameConfig.maxItems;
            }
        }
        // The new range keeps the current value; re-setting it applies that value under the new
        // model.
        priceRange = new BoundedIntSetting(0, upper, priceSlider.value);
        priceSlider.setModel(priceRange);
        priceSlider.setValue(priceSlider.value);
        minAmount = lower;
        // Registers this method with the new range's postNow.
        priceRange.postNow(this::updatePriceRange);
        // The displayed amount is value times volumeStep. It is raised to maxItems when a monster
        // is selected, otherwise to at least batchSize, then capped at idleTimeoutMs and
        // multiplied by the stack factor.
        int volume = priceSlider.value * GameConfig.volumeStep;
        if (volume < GameConfig.maxItems && monsterSelector.model != null) {
            volume = GameConfig.maxItems;
        } else if (volume < GameConfig.batchSize) {
            volume = GameConfig.batchSize;
        }
        if (volume > GameConfig.idleTimeoutMs) {
            volume = GameConfig.idleTimeoutMs;
        }
        priceLabel.setValueText("$" + NumberFormat.getInstance().format(volume * factor));
    }

    @Override
    public final void onFinish() {
        // Asks FocusManager for focus once the window has finished opening, so its key bindings
        // take effect.
        FocusManager.requestFocus(this);
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        // Only presses of solid-type events are handled, and only while no other window obscures
        // this one; everything else goes to the superclass.
        if (TypeFlags.isSolidType(event.type) && event.isPressed()) {
            if (Console.isObscured(this)) {
                return super.handleEvent(event);
            }
            int sc = event.keyCode;
            // Previous and next tab bindings cycle tabs, and the B binding closes the window,
            // running the same close logic as the close handler.
            if (KeyBindings.matches(sc, KeyBindings.PREVIOUS_TAB)) {
                tabs.switchTab(-1);
                return true;
            } else if (KeyBindings.matches(sc, KeyBindings.NEXT_TAB)) {
                tabs.switchTab(1);
                return true;
            }  else if (KeyBindings.matches(sc, KeyBindings.keyB)) {
                close();
                return true;
            }
        }

        return super.handleEvent(event);
    }

    @Override
    public final boolean removeChild(Widget child) {
        // Forgets the tracked dialog when it is removed, so setDialog later treats the slot as
        // free.
        if (child == activeDialog) {
            activeDialog = null;
        }
        return super.removeChild(child);
    }

    public final void setDialog(PreviewWidget2 dialog) {
        // With no current dialog the new one is appended as the last child.
        if (activeDialog == null) {
            activeDialog = dialog;
            addActorAt(dialog, getChildCount());
            return;
        }
        // The old dialog is removed through the superclass directly, keeping activeDialog set
        // until it is destroyed and replaced; the new one is appended last.
        super.removeChild(activeDialog);
        activeDialog.destroy();
        activeDialog = dialog;
        addActorAt(dialog, getChildCount());
    }

}
