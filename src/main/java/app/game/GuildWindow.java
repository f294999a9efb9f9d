/*
 * Guild window with three tabs: guild info (message of the day, leave and action buttons, status
 * line), a searchable member list, and a permission grid of three toggles per rank. All content
 * comes from the shared PlayerGuild session. update polls session.consumePending and redraws
 * status, message and permissions when it reports a change. saveChanges turns the grid and edited
 * rank titles into outgoing packets. The constructor must create every widget before its closing
 * refresh calls, since those touch statusLabel, actionButton, searchField and permCheckboxes.
 */
package app.game;

public final class GuildWindow extends AutoRegistered implements Tagged2 {
    /**
     * Static, so the member-list toggle state outlives a single window; it seeds both the list
     * filter and the toggle.
     */
    public static boolean editing;
    public Panel mainLayout;
    public Panel guildLayout;
    public Panel searchLayout;
    public Panel statsLayout;
    public TextRenderable motdLayout;
    public ScrollPane permsScroll;
    public TabPane tabPane;
    public Button actionButton;
    public final SizedButton leaveButton;
    public final SizedButton saveButton;
    public PlayerGuild session;

    public final Widget2 mainPanel;
    public ScrollPane searchScroll;
    public GuildMemberTable searchField;

    public Widget2 searchPanel;
    public TextLabel2 statusLabel;
    public final Button motdButton;
    public ScrollPane motdScroll;
    public final Widget2 headerPanel;
   
    /**
     * One entry per rank: editable Widget2 titles when canEdit, plain TextLabel2 otherwise.
     * saveChanges casts to Widget2 only after its canEdit check, so the cast matches the type
     * created.
     */
    public final Widget[] rowLabels;
    /**
     * Fixed at construction; a later change of the player's rights does not enable or disable the
     * grid or the save button.
     */
    public final boolean canEdit;

    /**
     * Indexed [rank index][column]; columns 0, 1 and 2 hold permission bits 1, 2 and 4.
     */
    public ToggleButtonWidget[][] permCheckboxes = new ToggleButtonWidget[ClickState.ALL.length][3];

    public GuildWindow(HudManager hud) {

        super(Game2.isMobileOrHeadless());

        rowLabels = new Widget[ClickState.ALL.length];

        this.session = Game2.session.getSession();

        // Edit rights come from tryMove with mask 255 for the local player.
        this.canEdit = session.tryMove( Game2.unitRegistry.selfId, (short) 255);

        setStyleName("guildwindow");
        setTitle(session.getTitle());
        setRows(1);

        mainPanel = new Widget2();

        addListener(new HidePopupTask(hud));

        tabPane = new TabPane();
        tabPane.setClosable(false);

        mainLayout = new Panel();
        mainLayout.setHorizontalLayout(mainLayout.createParallelGroup()
                .addGroups(mainLayout.createSequentialGroup().addWidget(
                        tabPane)));

        mainLayout.setVerticalLayout(mainLayout.createSequentialGroup()
                .addGroups(mainLayout.createParallelGroup()
                        .addWidget(tabPane)));

        guildLayout = new Panel();
        motdLayout = new TextRenderable();

        DocumentHandler motdContent = new DocumentHandler(motdLayout);
        motdLayout.setText(session.getData().getMotd());

        leaveButton=new SizedButton(Strings2.get(66));
        leaveButton.getContent().setIcon(IconAtlas.current().homeIcon());
        leaveButton.getContent().setPadding(5, 7);
        leaveButton.setOnClick(this::onLeave);

        // Only the leader's action button opens DialogOpener, labelled 2716 or 2713 depending on
        // isRunning; others get 2709 and ShowDialogTask2.
        if (session.getItem(Game2.unitRegistry.selfId) == ClickState.LEADER) {
            actionButton = new Button(Strings2.get(session.getData().isRunning()?2716:2713));
            actionButton.setOnClick(new DialogOpener(this));
        } else {
            actionButton = new Button(Strings2.get(2709));
            actionButton.setOnClick( new ShowDialogTask2(this, hud));
        }

        statusLabel = new TextLabel2("");
        motdScroll = new ScrollPane(motdContent);

        motdScroll.setStyleName("motdscroll");
        motdScroll.setScrollMode(2);
        headerPanel = new Widget2();
        motdButton = new Button(Strings2.get(2711));
        motdButton.setOnClick( new SendChatMessageTask(this));
        // Three rows: the scrolling message, then leave and action buttons with the status label
        // pushed right by addGap2, then header panel and message button.
        guildLayout.setHorizontalLayout(guildLayout.createParallelGroup()
                .addGroups(
                        guildLayout.createSequentialGroup(motdScroll),
                        guildLayout.createSequentialGroup(leaveButton, actionButton).addGap2().addWidget(statusLabel),
                        guildLayout.createSequentialGroup(headerPanel, motdButton)));

        guildLayout.setVerticalLayout(guildLayout.createSequentialGroup()
                .addGroups(
                        guildLayout.createParallelGroup(motdScroll),
                        guildLayout.createParallelGroup(leaveButton, actionButton, statusLabel),
                        guildLayout.createParallelGroup(headerPanel, motdButton)));

        searchLayout = new Panel();
        searchField = new GuildMemberTable(session, this );
        // The list starts with an empty filter and the shared editing flag.
        searchField.setFilter("",editing);
        searchField.setListener(new TileClickListener(this));

        searchScroll = new ScrollPane(searchField);
        searchScroll.setScrollMode(2);
        searchPanel = new Widget2();
        searchPanel.setStyleName("editfield-search");

        ToggleButtonWidget toggleLabel = new ToggleButtonWidget();
        // The search field's key listener receives the toggle so typing and the toggle state can
        // work together.
        searchPanel.addKeyListener(new SearchFieldListener(
                this,toggleLabel
        ));

        toggleLabel.setOnClick(  new SettingSaver(this,toggleLabel));
        toggleLabel.setSelected(editing);

        TextLabel2 searchLabel;
        (searchLabel = new TextLabel2(Strings2.get(1682))).setLabelFor(toggleLabel);

        searchLayout.setHorizontalLayout(searchLayout.createParallelGroup()
                .addGroups(
                        searchLayout.createSequentialGroup(searchPanel, toggleLabel, searchLabel).addGap(Game2.isMobileOrHeadless()?80:0),
                        searchLayout.createSequentialGroup(searchScroll)));

        searchLayout.setVerticalLayout(searchLayout.createSequentialGroup()
                .addGroups(
                        searchLayout.createParallelGroup(searchPanel, toggleLabel, searchLabel),
                        searchLayout.createParallelGroup(searchScroll)));

        statsLayout = new Panel();

        {
            permsScroll = new ScrollPane();
            permsScroll.setFillViewport();
            permsScroll.setScrollMode(3);
           
            
            {

                TextLabel2 permsTitle;
                (permsTitle = new TextLabel2(Strings2.get(2749)))
                        .setStyleName("label-title-perm");

                // Three column headers from strings 2750 to 2752, one for each permission bit.
                TextLabel2 permTitles[] = new TextLabel2[3];

                for (int i = 0; i < 3; i++) {
                    
                    TextLabel2 permTitle;
                    (permTitle = permTitles[i] = new TextLabel2(Strings2.get( 
                            2750 + i))).setStyleName("label-title-perm-val");
                }
                
                DialogLayout dialogLayout = new DialogLayout();
                dialogLayout.addRowWith(permsTitle, permTitles);

                // Rows are filled by loop position i, while refreshPermissions and
                // collectPermissionBits address them by e.index, so ClickState.of(i).index must
                // equal i.
                for (byte i = 0; i < ClickState.ALL.length; i++) {
                    ClickState e = ClickState.of(i);
                    if (canEdit) {
                        rowLabels[i]= new Widget2();
                        ((Widget2)rowLabels[i]).setTitle( session.getItemName(e));
                        ((Widget2)rowLabels[i]).setMinHeight(16);
                        
                    }else{
                        rowLabels[i]= new TextLabel2(session.getItemName(e));
                        rowLabels[i].setStyleName("label-title-perm");
                        
                    }
                    for (int j = 0; j < 3; j++) {
                        permCheckboxes[i][j] = new ToggleButtonWidget();
                        // The leader row is checked and then disabled again by the next line,
                        // because canEdit && e != LEADER is false for it; other rows are enabled
                        // only when canEdit.
                        if (e == ClickState.LEADER) {
                            permCheckboxes[i][j].setEnabled(false);
                            permCheckboxes[i][j].setSelected(true);
                        }
                        permCheckboxes[i][j].setEnabled(canEdit && e != ClickState.LEADER);
                    }

                    dialogLayout.addRowWith(rowLabels[i], permCheckboxes[i]);
                }
                permsScroll.setContent(dialogLayout);
            }
            saveButton=new SizedButton(Strings2.get(54));
            saveButton.getContent().setIcon(IconAtlas.current().saveIcon());
            saveButton.getContent().setPadding(5, 7);
            saveButton.setOnClick( this::saveChanges);
            // Without edit rights the save button stays disabled, and saveChanges returns early as
            // a second guard.
            saveButton.setEnabled(canEdit);
        }
        statsLayout.setHorizontalLayout(statsLayout.createParallelGroup()
                .addGroups(statsLayout.createSequentialGroup(permsScroll),
                        statsLayout.createSequentialGroup().addGap2()
                                .addWidget(saveButton)
                ));

        statsLayout.setVerticalLayout(statsLayout.createSequentialGroup()
                .addGap(Game2.isMobileOrHeadless()?60:0)
                .addGroups(statsLayout.createParallelGroup(permsScroll),
                        statsLayout.createParallelGroup(saveButton)));

        // Each of these three calls ends in refreshGuildInfo, so construction can submit the
        // layout task up to three times.
        refreshStatusText();
        refreshPermissions();
        refreshGuildInfo();

        tabPane.addTab(guildLayout, Strings2.get(2700));
        tabPane.addTab(searchLayout, Strings2.get(2701));
        tabPane.addTab(statsLayout, Strings2.get(2710));
        addComponent(mainLayout);
        // Its result is discarded here; update redraws only when a later call returns true.
        session.consumePending();
    }

    private void saveChanges() {
        if (!canEdit)
            return;
        // LEADER is not collected; its row is fixed and not sent.
        short member = collectPermissionBits(ClickState.MEMBER);
        short staff = collectPermissionBits(ClickState.STAFF);
        short moderator = collectPermissionBits(ClickState.MODERATOR);
        short officer = collectPermissionBits(ClickState.OFFICER);
        short council = collectPermissionBits(ClickState.COUNCIL);
        // One packet carries all five masks in the order member, staff, moderator, officer,
        // council.
        Game2.session.outbox.enqueue(new ShortRectPacket(member, staff, moderator, officer, council));
        // A rank title is sent only when the edited text differs from the session's current name
        // for that rank.
        for (byte i = 0; i < ClickState.ALL.length; i++) {
            ClickState e = ClickState.of(i);
            String str;
            if ((!((str = ((Widget2)rowLabels[i]).document.text.toString()).equals
            ( session.getItemName(e))))) {
                String expected;
                // Text equal to the rank's default label string is sent as "" instead. Cleared
                // text also goes out as "", but the widget is refilled with the default label so
                // it does not stay blank.
                if ((str.equals(expected = Strings2.get(e.labelKey)))) {
                    str = "";
                }else if(str.isEmpty()) {
                    ((Widget2)rowLabels[i]).setTitle(expected);
                }
                Game2.session.outbox.enqueue(new RankLabelPacket(e, str));
            }
            
        }
        
    }

    private void onLeave() {
        // The leave button only submits SettingsMotdTask to the loader; the window itself does
        // nothing else here.
        GameContext2.loader.submit(new SettingsMotdTask(this));
    }

    public void showContextMenu(QueueEntry request, Button anchor, int clickX, int clickY) {
        // With an anchor, the menu opens at the anchor's position; without one, at the click
        // point.
        Widget image = anchor != null ? anchor : this;
        int x = anchor != null ? image.x : clickX;
        int y = anchor != null ? image.y : clickY;
        ConditionalLayer menu = Console.menus.create(x, y, request.listNode.label );
        ClickState leader = ClickState.LEADER;

        // A spacer is added when the target is not the leader and the player has bit 2 or the full
        // 255 mask, so it comes before whichever items follow.
        if ((request.owner != leader
                && session.tryMove( Game2.unitRegistry.selfId, (short) 2))
                || (request.owner != leader
                && session.tryMove( Game2.unitRegistry.selfId, (short) 255))) {
            menu.items.add(new SpacerFactory());
        }
        // Bit 2 on a non-leader target adds item 2706, which runs ProfileRequestTask for the
        // request.
        if (request.owner != leader && session.tryMove( Game2.unitRegistry.selfId, (short) 2)) {
            ButtonComponent component = new ButtonComponent(Strings2.get(2706));
            component.action = new ProfileRequestTask(this, request);
            // The theme label is swapped and fireChange gets the old and new values so listeners
            // see the change.
            String previousLabel = component.label;
            component.label = "popup-button";
            component.fireChange(previousLabel, "theme", "popup-button");
            menu.items.add(component);
        }

        // The full 255 mask adds submenu 2707, listing every rank except the target's current one
        // (compared by index), each dispatching RequestDispatchTask.
        if (request.owner != leader && session.tryMove( Game2.unitRegistry.selfId, (short) 255)) {

            ConditionalLayer filter = new ConditionalLayer(Strings2.get(2707));

            for (ClickState e : ClickState.ALL) {
                if (request.owner.index != e.index) {
                    ButtonComponent rankButton = new ButtonComponent(session.getItemName(e));
                    rankButton.action = new RequestDispatchTask(this, e, request);
                    filter.items.add(rankButton);
                }
            }
            menu.items.add(filter);
        }
        MenuManager2.showAt(menu, image, x, y);
    }

    @Override
    public void update(InputEvent2 task) {
        // While running, remaining seconds = cooldown minus current epoch seconds. Example: 1200
        // formats as a duration, but 300 or less shows string 2715.
        if (session.data.isRunning()) {
            int remaining = session.data.cooldown - (int) (System.currentTimeMillis() / 1000L);
            statusLabel.setText(Strings2.formatArgs(2714,
                    remaining < 301 ? Strings2.get(2715)
                            : StringUtil4.formatDuration(remaining)));

        }
        // The status line, message and permission grid are redrawn only when the session reports
        // pending changes; super.update always runs last.
        if (session.consumePending()) {
            refreshStatusText();
            motdLayout.setText(session.data.path);
            refreshPermissions();
        }
        super.update(task);
    }

    @Override
    public void onOpen() {

        // Mobile or headless builds refetch the guild layout on every open.
        if(Game2.isMobileOrHeadless()) {
            refreshGuildInfo();
        }
        super.onOpen();
    }

    @Override
    public void onFinish() {
        FocusManager.requestFocus(this);
    }

    @Override
    public boolean handleEvent(InputEvent e) {
    
        
        // Only key-down events of solid types are checked. If the console is open for this window,
        // the event passes to super untouched; otherwise the toggle-window key closes via
        // toggleServer(false) and is consumed.
        if (TypeFlags.isSolidType(e.type) && e.isKeyDown() ) {
            if (Console.isOpen(this)) {
                return super.handleEvent(e);
            } else if (KeyBindings.matches(e.keyCode, KeyBindings.TOGGLE_WINDOW)) {
                HudManager.instance.toggleServer(false);
                return true;
            }
        }
        return super.handleEvent(e);
    }
    /**
     * Does nothing while no primary entity is set; otherwise the layout work runs on the loader.
     */
    public void refreshGuildInfo() {
        NamedEntity guild;
        if ((guild = Game2.unitRegistry.primary) == null)
            return;
        GameContext2.loader.submit( new GuildLayoutTask( this, guild) );

    }

    public void refreshStatusText() {
        // The running branch uses the same remaining-time rule as update.
        if (session.data.isRunning()) {
            int remaining = session.data.cooldown - (int) (System.currentTimeMillis() / 1000L);
            statusLabel.setText(Strings2.formatArgs(2714, remaining < 301 ? Strings2.get(2715)
                            : StringUtil4.formatDuration(remaining)));
        } else {
            int memberCount;
            // The member count is read under session.lock so the size is read while the lock is
            // held.
            synchronized (session.lock) {
                memberCount = session.lock.size;
            }
            statusLabel.setText(Strings2.formatArgs(2712,
                    TextUtil.appendPair(new StringBuilder(), memberCount , ""), "150"));
        }

        // With edit rights the action label is re-derived from the running state on every refresh.
        if (canEdit)
            actionButton.setLabel(Strings2.get(session.data.isRunning()?2716:2713));
        // Re-sorts the member list and requests a fresh layout after each status refresh.
        searchField.resort();
        refreshGuildInfo();
    }

    public void refreshPermissions() {
        // Returns quietly when no session is set.
        if (session == null)
            return;
       
        for ( ClickState e: ClickState.ALL) {
            // Each rank's three toggles mirror session bits 1, 2 and 4 in columns 0, 1 and 2.
            permCheckboxes[e.index][0].model.setChecked(session.data.hasPermission(e, (short) 1));
            permCheckboxes[e.index][1].model.setChecked(session.data.hasPermission(e, (short) 2));
            permCheckboxes[e.index][2].model.setChecked(session.data.hasPermission(e, (short) 4));
        }
        refreshGuildInfo();
    }

    public short collectPermissionBits(ClickState rank) {
        // ORs the checked columns into a mask. Example: columns 0 and 2 checked give 1 | 4 = 5;
        // none checked gives 0.
        short result = 0;
        if (permCheckboxes[rank.index][0].model.isChecked())
            result = 1;
        if (permCheckboxes[rank.index][1].model.isChecked())
            result |= (short) 2;
        if (permCheckboxes[rank.index][2].model.isChecked())
            result |= (short) 4;
        return result;
    }

}
