/*
 * Builds a window with two tabs and hides the tab bar. The first tab has a search field with a
 * toggle, a scrolling MemberTableScreen and a name field with an add button. The second has a
 * search field, a scrolling SortedMemberTable, and label and description fields with a submit
 * button. The listeners and tasks get this window so they can read its fields. Key presses toggle
 * the window through the friends key binding unless Console reports the window focused.
 */
package app.game;

public final class SocialWindow extends AutoRegistered implements Tagged2 {
   /**
    * Starting state of the search toggle, read once when the toggle is created.
    */
   public boolean searchActive = false;
   public Panel rightPanel;
   public Panel mainPanel;
   public Panel leftPanel;
   public ScrollPane rightScrollPane;
   public Widget2 searchEditField;
   public final Button nameField;
   public final Widget2 nameEditField;
   public final Button labelField;
   public final Widget2 labelEditField;
   public final Widget2 descriptionEditField;
   public ScrollPane scrollPane;
   public final MemberTableScreen scrollHost;
   public final SortedMemberTable listView;
   public TabPane settings;
   public Widget2 searchField;

   public SocialWindow(HudManager hud) {
      super(Game2.isMobileOrHeadless());
      this.setStyleName("social-window");
      this.setTitle(Strings2.get(1649));
      this.setColumns(1);
      this.setUpdater(new FriendsWindowToggleTask(hud));
      this.settings = new TabPane();
      // With the bar hidden, only the selected tab's content is drawn.
      this.settings.setTabBarVisible(false);
      this.mainPanel = new Panel();
      // Puts a 10px gap to the left of the tab pane and stacks nothing else beside it.
      this.mainPanel.setHorizontalLayout(this.mainPanel.createParallelGroup().group(this.mainPanel.createSequentialGroup().gap(10).add(this.settings)));
      this.mainPanel.setVerticalLayout(this.mainPanel.createSequentialGroup().group(this.mainPanel.createParallelGroup().add(this.settings)));
      this.leftPanel = new Panel();
      MemberTableScreen scrollPaneReference;
      this.scrollHost = scrollPaneReference = new MemberTableScreen();
      // Rows are filled before the listener is attached.
      this.scrollHost.refreshRows();
      this.scrollHost.setListener(new SlotTouchListener(this));
      this.scrollPane = new ScrollPane(scrollPaneReference);
      this.scrollPane.setScrollMode(2);
      this.scrollPane.setFillViewport();

      this.nameField = new Button(Strings2.get(1653));
      this.nameEditField = new Widget2();
      this.nameEditField.setStyleName("editfield-fancy");
      this.nameField.setClickListener(new AddFriendTask(this));
      this.searchEditField = new Widget2();
      this.searchEditField.setStyleName("editfield-search");
      ToggleButtonWidget searchToggle = new ToggleButtonWidget();
      // The search callback and the toggle's click task both get the same toggle, so either one
      // can read its state.
      this.searchEditField.setCallback(new NameCallback(this, searchToggle));
      searchToggle.setClickListener(new SyncTask(this, searchToggle));
      searchToggle.setSelected(this.searchActive);
      TextLabel2 searchLabel;
      (searchLabel = new TextLabel2(Strings2.get(1682))).setLabelFor(searchToggle);
      // Each row is a sequential group across and a parallel group down, giving three stacked
      // rows: search controls, the list, then the name field and button.
      this.leftPanel.setHorizontalLayout(this.leftPanel.createParallelGroup().addGroups(this.leftPanel.createSequentialGroup(this.searchEditField, searchToggle, searchLabel), this.leftPanel.createSequentialGroup(this.scrollPane), this.leftPanel.createSequentialGroup(this.nameEditField, this.nameField)));
      this.leftPanel.setVerticalLayout(this.leftPanel.createSequentialGroup().addGroups(this.leftPanel.createParallelGroup(this.searchEditField, searchToggle, searchLabel), this.leftPanel.createParallelGroup(this.scrollPane), this.leftPanel.createParallelGroup(this.nameEditField, this.nameField)));
      this.rightPanel = new Panel();
      SortedMemberTable memberTable;
      this.listView = memberTable = new SortedMemberTable(this);
      memberTable.rebuildRows();
      memberTable.setListener(new SlotClickListener(this));
      this.rightScrollPane = new ScrollPane(memberTable);
      this.rightScrollPane.setScrollMode(2);
      this.rightScrollPane.setFillViewport();

      this.labelField = new Button(Strings2.get(1665));
      this.labelEditField = new Widget2();
      this.labelEditField.setStyleName("editfield-fancy");
      TextLabel2 descriptionLabel = new TextLabel2(Strings2.get(1661));
      this.descriptionEditField = new Widget2();
      this.descriptionEditField.setStyleName("editfield-fancy");
      // The description accepts at most 10 characters.
      this.descriptionEditField.setMaxLength(10);
      this.labelField.setClickListener(new SubmitNameTask(this));
      this.searchField = new Widget2();
      this.searchField.setStyleName("editfield-search");
      this.searchField.setCallback(new StatusListener(this));
      this.rightPanel.setHorizontalLayout(this.rightPanel.createParallelGroup().addGroups(this.rightPanel.createSequentialGroup(this.searchField), this.rightPanel.createSequentialGroup(this.rightScrollPane), this.rightPanel.createSequentialGroup(this.labelEditField, descriptionLabel, this.descriptionEditField, this.labelField)));
      this.rightPanel.setVerticalLayout(this.rightPanel.createSequentialGroup().addGroups(this.rightPanel.createParallelGroup(this.searchField), this.rightPanel.createParallelGroup(this.rightScrollPane), this.rightPanel.createParallelGroup(this.labelEditField, descriptionLabel, this.descriptionEditField, this.labelField)));
      // The left panel is added first and becomes the first tab, and the right panel becomes the
      // second.
      TabPane tabs = this.settings;
      String title = Strings2.get(1650);
      tabs.addTab(this.leftPanel, title);
      tabs = this.settings;
      title = Strings2.get(1660);
      tabs.addTab(this.rightPanel, title);
      // Only mainPanel is a direct child; both tab panels are reached through the tab pane.
      this.addComponent(this.mainPanel);
   }

   @Override
   public final void layoutChildren() {
      // The mobile layout is applied before the base layout runs.
      if (Game2.isMobileOrHeadless()) {
         this.layoutMobile();
      }

      super.layoutChildren();
   }

   @Override
   public final void onFinish() {
      FocusManager.requestFocus(this);
   }

   @Override
   public final boolean handleEvent(InputEvent event) {
      if (TypeFlags.isSolidType(event.type) && event.isKeyPress()) {
         // When Console.isFocused reports this window, keys go to the base handler, so typing in a
         // field never triggers the hotkey.
         if (Console.isFocused(this)) {
            return super.handleEvent(event);
         }

         // Otherwise the window's key binding calls toggleFriends and consumes the key.
         if (KeyBindings.matches(event.keyCode, KeyBindings.friendsList)) {
            HudManager.instance.toggleFriends();
            return true;
         }
      }

      // Events other than matching key presses, including keys typed while focused, go to the base
      // handler.
      return super.handleEvent(event);
   }
}
