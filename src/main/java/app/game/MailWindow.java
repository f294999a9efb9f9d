/*
 * Builds a three-tab mail window: the left pane's list, a compose form and the right pane's list,
 * with both panes being MailPane objects that call back into this window. The constructor
 * assembles the compose form and wires slot and amount changes to updateTotal, which recomputes
 * the fee shown in totalField. It also registers refreshPanes on every tab change. showMail builds
 * a read-only detail panel for one mail and installs it as the body of one pane; refreshPanes
 * removes it again. The attachment buttons of an open mail send item packets through the game
 * session.
 */
package app.game;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class MailWindow extends AutoRegistered implements Tagged2 {

    public TabPane toolbar;
    public Panel mainPanel;
    public MailPane leftPane;
    public MailPane rightPane;
    public Panel composePanel;
    public Widget2 toField;
    public Widget2 subjectField;
    public Widget2 bodyField;
    public NumericTextField sizeSpinner;
    /**
     * Five item attachment slots; each filled, distinct slot adds to the fee.
     */
    public ItemSlotView[] toRows;
    /**
     * Declared as MonsterSlot but filled with PokemonInfoPanel instances, five of them.
     */
    public MonsterSlot[] ccRows;
    /**
     * Kind of the mail currently shown; set to 0 when showMail gets null.
     */
    public int selectedMailId = 0;
    public Widget2 senderLabel;
    public Widget2 subjectLabel;
    public Widget2 messageView;
    /**
     * One row per attachment that showMail displayed for the current mail.
     */
    public Element2[] recipientRows;
    /**
     * These three buttons stay null until showMail builds a delete group or a read group.
     */
    public Button sendButton = null;
    public Button removeButton = null;
    public Button addButton = null;
    public Button okButton;
    public Widget2 totalField;
    /**
     * Whether attachment and amount controls are editable, after falling back to the account
     * check.
     */
    public boolean hasAccount;
    public PreviewWidget statusTracker;

    /**
     * A true editable enables the attachment controls outright; false enables them only when the
     * console client has an account. A non-null item is placed in the first free cc slot once the
     * window is built.
     */
    public MailWindow(boolean editable, GameState item) {
        super(Game2.isMobileOrHeadless());
        this.setStyleName("mail-window");
        this.setTitle(Strings2.lookup(5827));
        this.setMode(1);
        this.setCloseTask(new IdleDisconnectTask(this));
        (this.toolbar = new TabPane()).setTabBarVisible(false);
        this.mainPanel = new Panel();
        this.mainPanel.setHorizontal(this.mainPanel.createParallelGroup().addGroup(this.mainPanel.createSequentialGroup().addGap(10).addWidgets(this.toolbar)));
        this.mainPanel.setVertical(this.mainPanel.createSequentialGroup().addGroup(this.mainPanel.createParallelGroup(this.toolbar)));
        if (!editable) {
            editable = (Console.instance.client().account() != null);
        }
        this.hasAccount = editable;
        this.leftPane = new MailPane(this, false);
        this.rightPane = new MailPane(this, true);
        // Runs before the compose panel exists; at this point it only clears the pane bodies and
        // resizes the window.
        this.refreshPanes();
        this.composePanel = new Panel();
        ScrollPane composeScroll;
        (composeScroll = new ScrollPane()).setStyleName("write-mail");
        TextLabel2 toLabel;
        (toLabel = new TextLabel2(Strings2.lookup(5828))).setStyleName("label-title-small");
        (this.toField = new Widget2()).setMaxLength(16);
        // Autocomplete candidates are every display holder's name, followed by queue entry names
        // not already in the list. Only the queue names are checked for duplicates.
        final StringModel names = new StringModel();
        for (NodeHolder holder : Game2.session.getDisplay()) {
            names.add(holder.getName());
        }
        if (Game2.session.getSession() != null) {
            QueueEntry[] entries;
            for (int length2 = (entries = Game2.session.getSession().getAllEntries()).length, i = 0; i < length2; ++i) {
                ItemHolder holder;
                if (names.indexOf((holder = entries[i]).getName()) < 0) {
                    names.add(holder.getName());
                }
            }
        }
        this.toField.setAutocomplete(new PrefixSearcher(names));
        TextLabel2 subjectTitle;
        (subjectTitle = new TextLabel2(Strings2.lookup(5829))).setStyleName("label-title-small");
        (this.subjectField = new Widget2()).setMaxLength(40);
        TextLabel2 bodyTitle;
        (bodyTitle = new TextLabel2(Strings2.lookup(5830))).setStyleName("label-title-small");
        (this.bodyField = new Widget2()).setMaxLength(2000);
        this.bodyField.setMultiline();
        final ScrollPane bodyScroll = new ScrollPane(this.bodyField);
        TextLabel2 sizeTitle;
        (sizeTitle = new TextLabel2(Strings2.lookup(5831))).setStyleName("label-title-small");
        // The amount ranges from 0 to 2,000,000,000 and starts at 0; posted changes recompute the
        // fee.
        BoundedIntSetting range = new BoundedIntSetting(0, 2000000000, 0);
        this.sizeSpinner = new NumericTextField(range);
        range.postNow(this::updateTotal);
        this.sizeSpinner.updateDisplay();
        this.sizeSpinner.setEnabled(editable);
        TextLabel2 toRowsTitle;
        (toRowsTitle = new TextLabel2(Strings2.lookup(5832))).setStyleName("label-title-small");
        // Dropping onto a slot opens its item menu, and any change to the slot recomputes the fee.
        this.toRows = new ItemSlotView[5];
        for (int i = 0; i < this.toRows.length; ++i) {
            ItemSlotView slot = new ItemSlotView();
            slot.setDropCallback(() -> applyToStyle(slot));
            slot.setListener(this::updateTotal);
            slot.setEnabled(editable);
            // Read-only slots get an explanatory tooltip and tab index 0.
            if (!editable) {
                slot.setTooltip(Strings2.lookup(5846));
                slot.setTabIndex(0);
            }
            this.toRows[i] = slot;
        }
        TextLabel2 ccTitle;
        (ccTitle = new TextLabel2(Strings2.lookup(5833))).setStyleName("label-title-small");
        // The info-panel setup calls below require the concrete PokemonInfoPanel type.
        this.ccRows = new PokemonInfoPanel[5];
        for (int i = 0; i < this.ccRows.length; ++i) {
            PokemonInfoPanel slot2 = new PokemonInfoPanel();
            slot2.hideDetails();
            slot2.setEditable(editable);
            slot2.setInteractive(slot2.canInteract());
            slot2.setHighlighted(true);
            slot2.setCallback(() -> applyCcStyle(slot2));
            slot2.setListener(this::updateTotal);
            if (!editable) {
                slot2.setTooltip(Strings2.lookup(5846));
                slot2.setTabIndex(0);
            }
            this.ccRows[i] = slot2;
        }
        if (!editable) {
            this.sizeSpinner.setTooltip(Strings2.lookup(5846));
            this.sizeSpinner.setTabIndex(0);
        }
        Alignment2 alignment;
        (this.okButton = new Button(Strings2.lookup(5834))).setAlignment(alignment = Alignment2.CENTER);
        // Sending is handled by MailSendTask, which receives this window.
        this.okButton.setListener(new MailSendTask(this));
        final Button extraButtonRef;
        (extraButtonRef = new Button(Strings2.lookup(5841))).setAlignment(alignment);
        // This button clears the form but asks for confirmation first when enough text has been
        // typed; see clearFields.
        extraButtonRef.setListener(() -> this.clearFields(true));
        TextLabel2 totalTitle;
        (totalTitle = new TextLabel2(Strings2.lookup(5840))).setStyleName("label-title-small");
        (this.totalField = new Widget2()).setEditable(false);
        // The first fee is computed only here, once totalField exists, so the field is filled from
        // the start.
        this.updateTotal();
        final Panel panel = new Panel();
        // The horizontal and vertical groups list the same rows in the same order: each label with
        // its field, the slot rows, the total, and the two buttons.
        panel.setHorizontal(panel.createParallelGroup(new Group2[]{
            panel.createSequentialGroup(toLabel, this.toField),
            panel.createSequentialGroup(subjectTitle, this.subjectField),
            panel.createSequentialGroup(bodyTitle, bodyScroll),
            panel.createSequentialGroup(sizeTitle, this.sizeSpinner),
            panel.createSequentialGroup(toRowsTitle).addWidgets(this.toRows),
            panel.createSequentialGroup(ccTitle).addWidgets(this.ccRows),
            panel.createSequentialGroup(totalTitle, this.totalField),
            panel.createSequentialGroup(extraButtonRef).addGap2().addWidget(this.okButton)
        }));
        panel.setVertical(panel.createSequentialGroup(new Group2[]{
            panel.createParallelGroup(toLabel, this.toField),
            panel.createParallelGroup(subjectTitle, this.subjectField),
            panel.createParallelGroup(bodyTitle, bodyScroll),
            panel.createParallelGroup(sizeTitle, this.sizeSpinner),
            panel.createParallelGroup(toRowsTitle).addWidgets(this.toRows),
            panel.createParallelGroup(ccTitle).addWidgets(this.ccRows),
            panel.createParallelGroup(totalTitle, this.totalField),
            panel.createParallelGroup(extraButtonRef, this.okButton)
        }));
        composeScroll.setContent(panel);
        this.composePanel.setHorizontal(this.composePanel.createParallelGroup().addGroup(this.composePanel.createSequentialGroup(composeScroll)));
        // A 30-pixel top gap appears on desktop; mobile and headless get none.
        this.composePanel.setVertical(this.composePanel.createSequentialGroup().addGap((Game2.isMobileOrHeadless() ? 0 : 30)).addGroup(this.composePanel.createParallelGroup().addWidget(composeScroll)));
        // The panes refresh after the compose panel is built, and each tab change then clears any
        // open mail body through refreshPanes.
        this.leftPane.refresh();
        this.rightPane.refresh();
        this.toolbar.addTab(this.leftPane.tabContent, Strings2.lookup(5835)).addChangeListener(this::refreshPanes);
        this.toolbar.addTab(this.composePanel, Strings2.lookup(5834)).addChangeListener(this::refreshPanes);
        this.toolbar.addTab(this.rightPane.tabContent, Strings2.lookup(5848)).addChangeListener(this::refreshPanes);
        this.setRootContent(this.mainPanel);
        this.leftPane.setPage((short) 0);
        this.rightPane.setPage((short) 0);
        // This is done last, so addRecipient sees every slot and its tab switch happens after all
        // three tabs exist.
        if (item != null) {
            this.addRecipient(item);
        }
    }

    /**
     * Finds the first row whose attachment is not visible and sends an item packet with action
     * byte 2. The packet carries that attachment's sprite index and variant and the left pane's
     * box index. It then stops, so at most one packet is sent, and none when every attachment is
     * visible.
     */
    private void markRead(List rows) {
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Element2 element;
            MailAttachment header;
            if ((header = (element = (Element2) iterator.next()).header).visible) {
                continue;
            }
            Game2.session.sendItemPacket(header.spriteIndex, header.variant, null, this.leftPane.boxIndex, (byte) 2);
            return;
        }
    }

    /**
     * Same search as markRead, but the packet carries action byte 1.
     */
    private void markUnread(List rows) {
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Element2 element;
            MailAttachment header;
            if ((header = (element = (Element2) iterator.next()).header).visible) {
                continue;
            }
            Game2.session.sendItemPacket(header.spriteIndex, header.variant, null, this.leftPane.boxIndex, (byte) 1);
            return;
        }
    }

    /**
     * Sends an item use for the first row whose attachment is not visible, using its variant, its
     * sprite index and the left pane's box index, then stops. Nothing is sent if every attachment
     * is visible.
     */
    private void deleteSelected(List rows) {
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Element2 element;
            MailAttachment header;
            if ((header = (element = (Element2) iterator.next()).header).visible) {
                continue;
            }
            GameSession2 session;
            int id;
            (session = Game2.session).sendItemUse(header.variant, id = header.spriteIndex, this.leftPane.boxIndex);
            return;
        }
    }

    /**
     * Opens the pouch menu for the active channel at the default position; the last argument says
     * whether the slot already holds a model.
     */
    public static void applyCcStyle(final PokemonInfoPanel slot) {
        MenuManager2.showAtDefault(ItemMenus.buildPouchMenu(slot, Game2.session.activeChannel, slot.model != null), slot);
    }

    /**
     * Opens the item menu filtered by ItemMenus.isSellable; the last argument says whether the
     * slot already holds an item (itemId above 0).
     */
    public static void applyToStyle(final ItemSlotView slot) {
        MenuManager2.showAtDefault(ItemMenus.buildMenuForItems(slot, ItemMenus.isSellable, slot.itemId > 0), slot);
    }

    /**
     * Fee: a base of 100, or 400 when a nonzero amount is entered, plus 300 for each distinct
     * attachment. For example, amount 50 with two different items and one monster gives 400 + 600
     * + 300 = 1300. Access level 7 makes the fee 0, and otherwise access level 1 takes 100 off.
     * Offline mode skips both adjustments.
     */
    public final void updateTotal() {
        int i = 100;
        if (this.sizeSpinner.value > 0) {
            i = 400;
        }
        final IntHashSet seenSlots = new IntHashSet();
        final IntHashSet seenMonsters = new IntHashSet();
        // Duplicate attachments are cleared instead of being charged twice.
        final ItemSlotView[] toRows;
        ItemSlotView slot;
        for (int length = (toRows = this.toRows).length, j = 0; j < length; ++j) {
            if ((slot = toRows[j]).itemId >= 1) {
                // Items are deduplicated by slotIndex2, so a later row pointing at an already
                // counted slot is emptied instead of adding 300.
                if (!seenSlots.add(slot.slotIndex2)) {
                    slot.setItem((byte) 0, (short) 0, (short) 0);
                } else {
                    i += 300;
                }
            }
        }
        final MonsterSlot[] ccRows;
        MonsterSlot ccSlot;
        for (int k = 0, length2 = (ccRows = this.ccRows).length; k < length2; ++k) {
            if ((ccSlot = ccRows[k]).getMonster() != null) {
                // Monsters are deduplicated by id; a repeat is removed from its slot.
                if (!seenMonsters.add(ccSlot.getMonster().id)) {
                    ccSlot.setOccupant(null);
                } else {
                    i += 300;
                }
            }
        }
        // The level-7 check runs first, so a user with both levels pays 0, not the base minus 100.
        // For example, 400 with level 1 only becomes 300.
        if (AppPaths.offline || !Game2.hasAccessLevel(7)) {
            if (AppPaths.offline || !Game2.hasAccessLevel(1)) {
            } else {
                i -= 100;
            }
        } else {
            i = 0;
        }
        // The fee is shown with a leading dollar sign and locale grouping, for example "$1,300"
        // under an English locale.
        this.totalField.setText(TextBuilders.newBuilder("$").append(NumberFormat.getInstance().format(i)).toString());
    }

    /**
     * Drops any open mail body from both panes so they show their lists again; on desktop the
     * window is also resized.
     */
    public final void refreshPanes() {
        this.invalidateLayout();
        this.leftPane.setBody(null);
        this.rightPane.setBody(null);
        if (!Game2.isMobileOrHeadless()) {
            this.showNarrowLayout();
        }
    }

    /** Sizes the window to its content, which is narrow while both panes show their lists. */
    public final void showNarrowLayout() {
        this.adjustSize();
    }

    /**
     * A null mail resets the selection, shows an error and returns both panes to their lists.
     */
    public final void showMail(final ItemRecord mail) {
        if (mail == null) {
            this.selectedMailId = 0;
            Game2.session.showError(Strings2.lookup(5820));
            this.refreshPanes();
            return;
        }
        final ItemRecord[] items;
        // Clears the flags of the first left-pane item with the same kind and refreshes that pane;
        // later matches are left alone.
        if ((items = this.leftPane.items) != null) {
            ItemRecord entry;
            for (int length = items.length, i = 0; i < length; ++i) {
                if ((entry = items[i]).kind == mail.kind) {
                    entry.flags = 0;
                    this.leftPane.refresh();
                    break;
                }
            }
        }
        // A mail is incoming when its count differs from the own unit id. Incoming mail shows its
        // subtitle as sender; outgoing mail shows its title, passed through localize when level is
        // 0.
        final boolean incoming = mail.count != Game2.unitRegistry.selfId;
        this.selectedMailId = mail.kind;
        Widget2 sender;
        this.senderLabel = sender = new Widget2(null);
        String s;
        if (incoming) {
            s = mail.subtitle;
        } else if (mail.level != 0) {
            s = mail.title;
        } else {
            s = Strings2.localize(mail.title);
        }
        sender.setText(s, false);
        this.senderLabel.setReadOnly(true);
        Widget2 subject;
        this.subjectLabel = subject = new Widget2(null);
        String s2;
        // With level 0 the subject goes through Strings2.localize; any other level shows it as
        // stored.
        if (mail.level != 0) {
            s2 = mail.iconPath;
        } else {
            s2 = Strings2.localize(mail.iconPath);
        }
        if (KeyBindings.profanityFilterOn) {
            s2 = ProfanityFilter.censor(s2);
        }
        subject.setText(s2, false);
        this.subjectLabel.setReadOnly(true);
        new Date().setTime(mail.cost * 1000L);
        // mail.cost is read as epoch seconds, so n is the number of seconds from now until that
        // moment and is negative once it has passed.
        final int n = mail.cost - (int) (System.currentTimeMillis() / 1000L);
        final String formatDuration = StringUtil4.formatDuration(n, 1);
        final TextLabel2 timeLabel;
        (timeLabel = new TextLabel2()).setText(formatDuration);
        timeLabel.setStyleName("label-title-small");
        final String s3 = Strings2.lookup(5830);
        final TextLabel2 bodyLabel;
        (bodyLabel = new TextLabel2()).setText(s3);
        bodyLabel.setStyleName("label-title-small");
        (this.messageView = new Widget2(null)).wrap = true;
        this.messageView.setReadOnly(true);
        Element2 primaryRow = null;
        final ArrayList<Element2> allRows = new ArrayList<Element2>();
        final ArrayList<Element2> deleteRows = new ArrayList<Element2>();
        final ArrayList<Element2> readRows = new ArrayList<Element2>();
        final ArrayList<Element2> otherRows = new ArrayList<Element2>();
        // Outgoing mail hides attachments marked visible, while incoming mail keeps them all. Kind
        // 0 goes to the delete group and kind 1 to the read group. Kind 2 becomes the primary row,
        // with a later kind-2 attachment replacing an earlier one. Every other kind gets a row of
        // its own.
        for (final MailAttachment attribute : mail.attributes.values()) {
            if (attribute.visible) {
                if (!incoming) {
                    continue;
                }
            }
            final Element2 row;
            allRows.add(row = new Element2(this, attribute, incoming));
            switch (attribute.kind) {
                case 0: {
                    deleteRows.add(row);
                    continue;
                }
                case 1: {
                    readRows.add(row);
                    continue;
                }
                case 2: {
                    primaryRow = row;
                    continue;
                }
                default: {
                    otherRows.add(row);
                    continue;
                }
            }
        }
        this.recipientRows = allRows.toArray(new Element2[0]);
        final Button mailButton;
        (mailButton = new Button(Strings2.lookup(5844))).setListener(new ShowMailTask(this, mail));
        // The mail button works only for a positive level.
        mailButton.setEnabled(mail.level > 0);
        final Panel panel = new Panel();
        panel.removeAllChildren();
        panel.setHorizontal(panel.createParallelGroup(new Group2[]{
            panel.createSequentialGroup(this.senderLabel, timeLabel),
            panel.createSequentialGroup(this.subjectLabel),
            panel.createSequentialGroup(this.messageView)
        }));
        panel.setVertical(panel.createSequentialGroup(new Group2[]{
            panel.createParallelGroup(this.senderLabel, timeLabel),
            panel.createParallelGroup(this.subjectLabel),
            panel.createParallelGroup(this.messageView)
        }));
        // The primary row gets its title label only for incoming mail on desktop, and its action
        // button only for outgoing mail.
        if (primaryRow != null) {
            final String s4 = Strings2.lookup(5831);
            final TextLabel2 titleLabel;
            (titleLabel = new TextLabel2()).setText(s4);
            titleLabel.setStyleName("label-title-small");
            final Group2 hi = panel.horizontalGroup;
            final Widget[] coms;
            (coms = new Widget[3])[0] = (Game2.isMobileOrHeadless() ? null : (incoming ? titleLabel : null));
            coms[1] = primaryRow.nameWidget;
            coms[2] = (incoming ? null : primaryRow.actionButton);
            hi.addGroup(panel.createSequentialGroup(coms));
            final Group2 uk = panel.verticalGroup;
            final Widget[] coms2;
            (coms2 = new Widget[3])[0] = ((Game2.isMobileOrHeadless() || !incoming) ? null : titleLabel);
            coms2[1] = primaryRow.nameWidget;
            coms2[2] = (incoming ? null : primaryRow.actionButton);
            uk.addGroup(panel.createParallelGroup(coms2));
        }
        TextLabel2 deleteLabel;
        // The delete group places its label only for incoming mail on desktop, and its button only
        // for outgoing mail. The button acts on the rows of this group.
        if (deleteRows.size() > 0) {
            final String deleteTitle = Strings2.lookup(5832);
            (deleteLabel = new TextLabel2()).setText(deleteTitle);
            deleteLabel.setStyleName("label-title-small");
            final Group2 fy = new ProportionalGroup(panel);
            final Group2 fy2 = new ParallelGroup(panel);
            if (!Game2.isMobileOrHeadless() && incoming) {
                fy.addWidget(deleteLabel);
                fy2.addWidget(deleteLabel);
            }
            for (final Element2 element : deleteRows) {
                fy.addWidget(element.nameWidget);
                fy2.addWidget(element.nameWidget);
            }
            (this.sendButton = new Button(Strings2.lookup(5899))).setListener(() -> deleteSelected(deleteRows));
            this.sendButton.setStyleName("button-small2");
            if (!incoming) {
                fy.addGap2().addWidget(this.sendButton);
                fy2.addWidget(this.sendButton);
            }
            panel.horizontalGroup.addGroup(fy);
            panel.verticalGroup.addGroup(fy2);
        }
        TextLabel2 readLabel;
        // New buttons are made for every read row, so after the loop the fields hold the pair from
        // the last row. Both buttons of that pair act on all read rows.
        if (readRows.size() > 0) {
            final String readTitle = Strings2.lookup(5833);
            (readLabel = new TextLabel2()).setText(readTitle);
            readLabel.setStyleName("label-title-small");
            final Group2 fy4 = new ProportionalGroup(panel);
            final Group2 fy5 = new ParallelGroup(panel);
            final Group2 fy6 = new ParallelGroup(panel);
            if (!Game2.isMobileOrHeadless() && incoming) {
                fy4.addWidget(readLabel);
                fy5.addWidget(readLabel);
            }
            for (final Element2 element2 : readRows) {
                fy4.addWidget(element2.nameWidget);
                fy6.addWidget(element2.nameWidget);
                (this.removeButton = new Button(Strings2.lookup(5897))).setListener(() -> markUnread(readRows));
                this.removeButton.setStyleName("button-small2");
                (this.addButton = new Button(Strings2.lookup(5898))).setListener(() -> markRead(readRows));
                this.addButton.setStyleName("button-small2");
            }
            fy5.addGroup(new ProportionalGroup(panel).addGap2().addGroup(fy6).addGap2());
            // On desktop, outgoing mail puts the button pair beside the list. On mobile the pair
            // goes on its own row below, added after the group.
            if (!incoming && !Game2.isMobileOrHeadless()) {
                fy4.addGap2().addGroup(panel.createParallelGroup(this.removeButton, this.addButton));
                fy5.addGroup(panel.createSequentialGroup(this.removeButton, this.addButton));
            }
            panel.horizontalGroup.addGroup(fy4);
            panel.verticalGroup.addGroup(fy5);
            if (!incoming && Game2.isMobileOrHeadless()) {
                panel.horizontalGroup.addGroup(panel.createSequentialGroup(this.removeButton).addGap2().addWidget(this.addButton));
                panel.verticalGroup.addGroup(panel.createParallelGroup(this.removeButton, this.addButton));
            }
        }
        // Every attachment of another kind gets its own name-and-button row.
        for (final Element2 element3 : otherRows) {
            panel.horizontalGroup.addGroup(panel.horizontalOf(element3.nameWidget, element3.actionButton));
            panel.verticalGroup.addGroup(panel.verticalOf(element3.nameWidget, element3.actionButton));
        }
        final Group2 hGroup = panel.horizontalGroup;
        // The mail button is shown only for outgoing mail with a nonzero level; otherwise an empty
        // group is added in its place.
        final Group2 fy7 = (mail.level != 0 && !incoming) ? panel.createSequentialGroup(mailButton) : new ProportionalGroup(panel);
        hGroup.addGroup(fy7);
        final Group2 vGroup = panel.verticalGroup;
        final Group2 fy8 = (mail.level != 0 && !incoming) ? panel.createParallelGroup(mailButton) : new ParallelGroup(panel);
        vGroup.addGroup(fy8);
        final ScrollPane scrollRef;
        (scrollRef = new ScrollPane(panel)).setStyleName("read-mail");
        final Panel panel2 = new Panel();
        panel2.setHorizontal(new ParallelGroup(panel2).addGroup(panel2.createSequentialGroup(scrollRef)));
        panel2.setVertical(new ProportionalGroup(panel2).addGroup(panel2.createParallelGroup(scrollRef)));
        String s5;
        // Texts longer than 10 characters are cut to 8 and given "...". For example, "Hello
        // there!" becomes "Hello th...".
        if ((s5 = mail.iconPath).length() > 10) {
            s5 = s5.substring(0, 8) + "...";
        }
        String s6;
        if (mail.level != 0) {
            s6 = mail.tooltip;
        } else {
            s6 = Strings2.localize(mail.tooltip);
        }
        if (KeyBindings.profanityFilterOn) {
            s5 = ProfanityFilter.censor(s5);
            s6 = ProfanityFilter.censor(s6);
        }
        // Wraps at 50 columns with a compact font loaded, and at 65 otherwise.
        s6 = TextWrapper.wrapText((GuiFont.font != null && GuiFont.compact) ? 50 : 65, s6, null, false);
        // Outgoing mail opens in the left pane and incoming mail in the right, and the other
        // pane's body is cleared.
        this.leftPane.setBody(incoming ? null : panel2);
        this.rightPane.setBody(incoming ? panel2 : null);
        this.invalidateLayout();
        this.messageView.setText(s6, false);
    }

    /**
     * Re-enables the send button, then acts on the result ordinal: 0 clears the form without
     * confirmation, and 4, 5 and 6 focus the to, subject and body fields. Other ordinals only
     * re-enable the button.
     */
    public final void handleToolbarAction(final ResultCode action) {
        this.okButton.setEnabled(true);
        switch (action.ordinal()) {
            case 0: {
                this.clearFields(false);
                break;
            }
            case 4: {
                FocusManager.requestFocus(this.toField);
                break;
            }
            case 5: {
                FocusManager.requestFocus(this.subjectField);
                break;
            }
            case 6: {
                FocusManager.requestFocus(this.bodyField);
                break;
            }
        }
    }

    /**
     * With confirm set, a body longer than 10 characters or a subject longer than 5 opens a dialog
     * that calls back with confirm false. Otherwise every field, the amount and all slots are
     * reset at once. For example, subject "Hi" with an empty body clears immediately.
     */
    public final void clearFields(final boolean confirm) {
        if (confirm && (this.bodyField.editable.length() > 10 || this.subjectField.editable.length() > 5)) {
            Console.windows.show(new ConfirmDialog(Strings2.lookup(5816), () -> this.clearFields(false), this));
        } else {
            this.toField.setText("", false);
            this.subjectField.setText("", false);
            this.bodyField.setText("", false);
            this.sizeSpinner.setValue(0);
            final ItemSlotView[] toRows;
            for (int length = (toRows = this.toRows).length, i = 0; i < length; ++i) {
                toRows[i].setItem((byte) 0, (short) 0, (short) 0);
            }
            final MonsterSlot[] ccRows;
            for (int length2 = (ccRows = this.ccRows).length, i = 0; i < length2; ++i) {
                ccRows[i].setOccupant(null);
            }
        }
    }

    @Override
    public final void onOpen() {
        FocusManager.requestFocus(this);
    }

    /**
     * Mobile uses its own layout; on desktop the message view, once built by showMail, gets a
     * minimum height of 150.
     */
    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        if (Game2.isMobileOrHeadless()) {
            this.layoutMobile();
        } else {
            Widget view;
            if ((view = this.messageView) != null) {
                view.setMinSize(0, 150);
            }
        }
    }

    /**
     * Puts the item into the first empty cc slot; when all five are occupied it is not placed.
     * Either way, the window switches to the second tab (the compose form) and recomputes the fee.
     */
    public final void addRecipient(final GameState item) {
        final MonsterSlot[] ccRows;
        MonsterSlot ccSlot;
        for (int length = (ccRows = this.ccRows).length, i = 0; i < length; ++i) {
            if ((ccSlot = ccRows[i]).getMonster() == null) {
                ccSlot.setOccupant(item);
                break;
            }
        }
        this.toolbar.setSelectedTab(this.toolbar.tabAt(1));
        this.updateTotal();
    }
}
