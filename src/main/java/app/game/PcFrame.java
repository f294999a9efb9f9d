/*
 * Builds the PC storage window: one grid tab per 60 slots of the session's PC channel, a storage
 * tab, an optional "+" tab, header buttons, a search field and a filter dialog that is built on
 * first use. A dirty flag on the PC or party channel and applyFilters both lead to refreshFilters,
 * which passes the lowercased search terms to every grid. selectedTab and selectedIndex form a
 * shared cursor that tab listeners, getSelectedItem, updateSelection and the arrow keys in
 * handleEvent read and move, assuming 60 slots per box in rows of 10. Filter entries kept in
 * components preselect the dialog's controls through findOffset.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class PcFrame extends AutoRegistered implements Focusable {
   public final SlotTable pcProfile;
   public final Panel contentPanel;
   public final TabPane tabbedPane;
   public MonsterPartyPanel partyPanel;
   public final PartyGridPanel[] tabs;
   /**
    * Default size. On mobile or headless the constructor replaces both values with the screen
    * size, and layoutChildren derives child sizes and header positions from them.
    */
   public int width = 678;
   public int height = 430;
   public SizedButton tooltipButton;
   public SizedButton selectAllButton;
   public SizedButton unselectAllButton;
   public SizedButton editButton;
   public final ContainerWidget tabLayout;
   public int tabCount;
   public final StorageDialog autoSaver;
   public SlotTable partyProfile;
   public Entity hoverTarget = null;
   public Entity pressedTarget = null;
   public boolean needsRefresh = false;
   public TextLabel2 spacer;
   public Panel buttonPanel;
   public PartyGridPanel selectedTab;
   /**
    * Slot index within selectedTab, or -1 for none. Key handling assumes 60 slots in rows of 10,
    * so 23 is row 2, column 3, counting from zero.
    */
   public int selectedIndex = -1;
   public Widget2 searchField;
   public Button closeButton;
   public Button actionButton;
   public Panel searchDialog;
   public boolean active2;
   public InventoryTab plusButton;
   /**
    * Filter entries read by findOffset and by the threshold lookup in showSearchDialog. Elements
    * are cast to Message, and those of type 5 or 6 are also cast to ThresholdCondition.
    */
   public final ArrayList components = new ArrayList<>();

   /**
    * Falls back to no selection (-1) when the combo's list is empty; with one or more entries the
    * current selection is kept.
    */
   public static void clampSelection(ComboBoxWidget combo) {
      if(combo.listModel.count < 1) {
         combo.selectIndex(-1);
      }

   }

   // Types listed in the config buffer are excluded; otherwise only single-slot, NONE and UNSELECTED qualify.
   public static boolean isSelectableOption(ParticleType type) {
      int excluded = 0;
      int index = 0;

      // Stops at the first byte equal to the type id; an empty buffer excludes nothing.
      for(byte[] buffer = GameConfig.buffer; index < buffer.length; ++index) {
         byte value = buffer[index];
         if(type.id == value) {
            excluded = 1;
            break;
         }
      }

      return excluded == 0 && (type.isSingleSlot() || type == ParticleType.NONE || type == ParticleType.UNSELECTED);
   }

   /**
    * Queues an ActionTask on the shared loader instead of doing the work inside the tab's select
    * listener.
    */
   private void scheduleReload() {
      GameContext2.loader.submit(new ActionTask(this));
   }

   public PcFrame() {
      super(Game2.isMobileOrHeadless());
      this.setCloseHandler(new PcFrameCloseTask(this));
      this.setFader(new ColorFader(this, new Frame((byte)-1, (byte)-1, (byte)-1, (byte)-1)));
      this.setStyleClass("pc-frame");
      this.setTitle(Strings2.get(1118));
      // When the session has no PC channel yet, one is added and a message is shown before the
      // channel is read back below.
      if(Game2.session.getChannel(BattleMode.PC) == null) {
         Game2.session.addChannel(new PlayTimeRecord(0));
         Console.instance.showMessage(Strings2.get(2312));
      }

      this.pcProfile = Game2.session.getChannel(BattleMode.PC);
      this.setMode(1);
      // Integer division into 60-slot boxes: 1800 slots give 30 tabs, and a remainder of up to 59
      // slots gets no tab.
      this.tabCount = this.pcProfile.slotCount() / 60;
      this.contentPanel = new Panel();
      this.tabs = new PartyGridPanel[this.tabCount];
      this.tabbedPane = new TabPane();
      // Tabs scroll once there are more than 8; layoutChildren reads this flag to place the
      // tooltip button.
      this.tabbedPane.setScrollable(this.tabCount > 8);
      this.tabbedPane.setStyleClass("tabbedpane");
      if(Game2.isMobileOrHeadless()) {
         this.width = Game2.gameClient.screenWidth();
         this.height = Game2.gameClient.screenHeight();
      }

      this.tabLayout = new ContainerWidget();
      this.tabLayout.addChild(this.tabbedPane);
      this.contentPanel.setHorizontalGroup(this.contentPanel.createParallelGroup().addGroup(this.contentPanel.createSequentialGroup().addGap(10).addComponent(this.tabLayout)));
      this.contentPanel.setVerticalGroup(this.contentPanel.createSequentialGroup().addGroup(this.contentPanel.createParallelGroup().addComponent(this.tabLayout)));
      this.addChild(this.contentPanel);
      // The three 16 x 16 header buttons are added as children only when not headless, while the
      // edit button below is always added.
      this.unselectAllButton = new SizedButton("", 16, 16);
      this.unselectAllButton.setStyleClass("unselectall-button");
      this.unselectAllButton.setAction(new ScreenRefreshTask(this));
      this.unselectAllButton.setTooltipDelay(0);
      this.unselectAllButton.setTooltip(Strings2.get(7003));
      if(Game2.isNotHeadless()) {
         this.addChild(this.unselectAllButton);
      }

      this.editButton = new SizedButton("", 16, 16);
      if(Game2.isMobileOrHeadless()) {
         this.editButton.setSize(60, 60);
      }

      this.editButton.setStyleClass("edit-button");
      this.editButton.setAction(new EditAction(this));
      this.editButton.setTooltipDelay(0);
      this.editButton.setTooltip(Strings2.get(7004));
      this.addChild(this.editButton);
      this.selectAllButton = new SizedButton("", 16, 16);
      this.selectAllButton.setStyleClass("selectall-button");
      this.selectAllButton.setAction(new SelectAllAction(this));
      this.selectAllButton.setTooltipDelay(0);
      this.selectAllButton.setTooltip(Strings2.get(7002));
      if(Game2.isNotHeadless()) {
         this.addChild(this.selectAllButton);
      }

      this.tooltipButton = new SizedButton("", 16, 16);
      this.tooltipButton.setStyleClass("tooltip-button2");
      this.tooltipButton.setTooltipDelay(0);
      this.tooltipButton.setTooltip(Strings2.get(7001));
      if(Game2.isNotHeadless()) {
         this.addChild(this.tooltipButton);
      }

      this.searchField = new Widget2();
      this.searchField.setChangeListener(new SearchTextListener(this));
      this.addChild(this.searchField);
      // The search field, the button running SearchDialogToggleTask and the symbol button running
      // PcFilterClearTask form one row, which layoutChildren positions.
      this.actionButton = new Button(Strings2.get(8010));
      this.actionButton.setAction(new SearchDialogToggleTask(this));
      this.addChild(this.actionButton);
      this.closeButton = new Button("\u2612");
      this.closeButton.setStyleClass("button-symbol");
      this.closeButton.setTooltip(Strings2.get(8036));
      this.closeButton.setTooltipDelay(100);
      this.closeButton.setFocusable(false);
      this.closeButton.setAction(new PcFilterClearTask(this));
      this.addChild(this.closeButton);

      int i;
      for(i = 0; i < this.tabs.length; ++i) {
         ConfigStore.getBoxName(i);
         // Each grid panel and its tab's SlotUpdateTask receive the same box index i.
         this.tabs[i] = new PartyGridPanel(this, i);
         TabPane pane = this.tabbedPane;
         InventoryTab tab = pane.addTab(this.tabs[i], ConfigStore.getBoxName(i));
         tab.addSelectListener(new SlotUpdateTask(this, i));
      }

      // Needs at least one box: with fewer than 60 PC slots the array is empty and this read
      // throws ArrayIndexOutOfBoundsException.
      this.selectedTab = this.tabs[0];
      ScrollPane storageScroll = new ScrollPane();
      Strings2.get(2361);
      this.autoSaver = new StorageDialog(this);
      storageScroll.setContent(this.autoSaver);
      InventoryTab storageTab = this.tabbedPane.addTab(storageScroll, Strings2.get(2361));
      // The storage tab comes after every box tab. Selecting it clears the cursor, so
      // getSelectedItem returns null and the Left and Right keys switch tabs.
      storageTab.addSelectListener(() -> {
         this.selectedTab = null;
         this.selectedIndex = -1;
      });
      ScrollPane scrollPane = new ScrollPane();
      this.buttonPanel = new Panel();
      this.spacer = new TextLabel2();
      this.buttonPanel.setHorizontalGroup(this.buttonPanel.createSequentialGroup().addGap2().addWidget(this.spacer).addGap2());
      this.buttonPanel.setVerticalGroup(this.buttonPanel.createSequentialGroup().addGap2().addWidget(this.spacer).addGap2());
      scrollPane.setContent(this.buttonPanel);
      // The "+" tab exists only when GameConfig.useCache is set. Selecting it queues a reload and
      // leaves no box as selectedTab; getSelectedItem then resets any remaining index to -1.
      if(GameConfig.useCache) {
         this.plusButton = this.tabbedPane.addTab(scrollPane, "+");
         this.plusButton.addSelectListener(this::scheduleReload);
         this.plusButton.addSelectListener(() -> this.selectedTab = null);
      }

      this.setPreferredSize(this.width, this.height);
      this.resize(this.width, this.height);
   }

   // Length of the first stored component of the given type plus offset, or the default if none matches.
   public final int findOffset(int type, int offset, int defaultValue) {
      Iterator iterator = this.components.iterator();

      Message entry;
      do {
         if(!iterator.hasNext()) {
            return defaultValue;
         }

         entry = (Message) iterator.next();
      } while(entry.type != type);

      // Example: with a stored type-1 entry of length 2, findOffset(1, 1, 0) returns 3; with no
      // type-1 entry it returns 0.
      return entry.getLength() + offset;
   }

   /**
    * A negative index gives null and stays as it is. A missing tab gives null and resets the index
    * to -1. An index past the last slot is clamped and stored, so 70 in a 60-slot box becomes 59.
    */
   public final MonsterSlot getSelectedItem() {
      if(this.selectedIndex < 0) {
         return null;
      } else if(this.selectedTab == null) {
         this.selectedIndex = -1;
         return null;
      } else {
         if(this.selectedIndex >= this.selectedTab.slots.length) {
            this.selectedIndex = this.selectedTab.slots.length - 1;
         }

         return this.selectedTab.slots[this.selectedIndex];
      }
   }

   @Override
   public final void onClose() {
      // Hides the console tooltip before the superclass close runs.
      Console.instance.hideTooltip();
      super.onClose();
   }

   public final void showSearchDialog() {
      // Built on the first call only; after that searchDialog is set, and the controls are neither
      // rebuilt nor reselected from components.
      if(this.searchDialog == null) {
         Panel paneHolder = new Panel();
         Panel paneHolderRef = paneHolder;
         paneHolder.setStyleClass("search-dialog");
         paneHolder.setHorizontalGroup(new ParallelGroup(paneHolderRef));
         paneHolder.setVerticalGroup(new ProportionalGroup(paneHolderRef));
         this.searchDialog = paneHolder;
         Button resetButton = new Button(Strings2.get(8112));
         // This local shadows the closeButton field. It gets ResetSessionTask near the end, while
         // resetButton gets PcFilterApplyTask.
         Button closeButton = new Button(Strings2.get(8008));
         paneHolderRef.horizontalGroup.addGroup(paneHolderRef.createSequentialGroup(new Widget[]{resetButton, closeButton}));
         paneHolderRef.verticalGroup.addGroup(paneHolderRef.createParallelGroup(new Widget[]{resetButton, closeButton}));
         String rarityLabelText = Strings2.get(8100);
         TextLabel2 rarityLabel = new TextLabel2();
         TextLabel2 rarityLabelRef = rarityLabel;
         rarityLabel.setText(rarityLabelText);
         rarityLabel.setStyleClass("label-title-medium2");
         String[] rarityOptions = new String[]{"--", Strings2.get(8101), Strings2.get(8102)};
         String[] rarityOptionsRef = rarityOptions;
         StringModel rarityModel = new StringModel(rarityOptionsRef);
         ComboBoxWidget rarityCombo = new ComboBoxWidget();
         ComboBoxWidget rarityComboRef = rarityCombo;
         rarityCombo.setModel(rarityModel);
         // Each combo starts at the position findOffset derives from a stored entry of its own
         // type (1, 8, 2, 7, 11 or 12), or at the default when no such entry exists.
         rarityCombo.selectIndex(this.findOffset(1, 1, 0));
         String typeLabelText = Strings2.get(8103);
         TextLabel2 typeLabel = new TextLabel2();
         TextLabel2 typeLabelRef = typeLabel;
         typeLabel.setText(typeLabelText);
         typeLabel.setStyleClass("label-title-medium2");
         String[] typeOptions = new String[]{"--", Strings2.get(61), Strings2.get(5614), Strings2.get(10996), Strings2.get(49)};
         String[] typeOptionsRef = typeOptions;
         StringModel typeModel = new StringModel(typeOptionsRef);
         ComboBoxWidget typeCombo = new ComboBoxWidget();
         ComboBoxWidget typeComboRef = typeCombo;
         typeCombo.setModel(typeModel);
         typeCombo.selectIndex(this.findOffset(8, 0, 0));
         paneHolderRef.horizontalGroup.addGroup(paneHolderRef.createSequentialGroup(new Widget[]{rarityLabelRef, rarityComboRef, typeLabelRef, typeComboRef}));
         paneHolderRef.verticalGroup.addGroup(paneHolderRef.createParallelGroup(new Widget[]{rarityLabelRef, rarityComboRef, typeLabelRef, typeComboRef}));
         String cameraLabelText = Strings2.get(8106);
         TextLabel2 cameraLabel = new TextLabel2();
         TextLabel2 cameraLabelRef = cameraLabel;
         cameraLabel.setText(cameraLabelText);
         cameraLabel.setStyleClass("label-title-medium2");
         Camera[] cameras = Camera.ALL;
         Camera[] camerasRef = cameras;
         // Slot 0 holds "--", and each camera goes to its index + 1, not to its loop position, so
         // every slot is filled only if the camera indices cover 0 to length - 1 once each.
         String[] cameraOptions = new String[cameras.length + 1];
         cameraOptions[0] = "--";
         int cameraCount = cameras.length;

         for(int index = 0; index < cameraCount; ++index) {
            Camera camera = camerasRef[index];
            cameraOptions[camera.index + 1] = camera.getDisplayName();
         }

         StringModel cameraModel = new StringModel(cameraOptions);
         ComboBoxWidget cameraCombo = new ComboBoxWidget();
         ComboBoxWidget cameraComboRef = cameraCombo;
         cameraCombo.setModel(cameraModel);
         cameraCombo.selectIndex(this.findOffset(2, 1, 0));
         String breedLabelText = Strings2.get(8107);
         TextLabel2 breedLabel = new TextLabel2();
         TextLabel2 breedLabelRef = breedLabel;
         breedLabel.setText(breedLabelText);
         breedLabel.setStyleClass("label-title-medium2");
         BreedGroup[] breedGroups = BreedGroup.ALL;
         BreedGroup[] breedGroupsRef = breedGroups;
         String[] breedOptions = new String[breedGroups.length + 1];
         breedOptions[0] = "--";
         int breedCount = breedGroups.length;

         for(int index = 0; index < breedCount; ++index) {
            byte code = breedGroupsRef[index].code;
            // Options are placed by breed code, not code + 1, so a code of 0 overwrites "--" and a
            // code above the count falls outside the array. For example, code 3 takes label key
            // 181003 at option 3.
            breedOptions[code] = Strings2.get(code + 181000);
         }

         StringModel breedModel = new StringModel(breedOptions);
         ComboBoxWidget breedCombo = new ComboBoxWidget();
         ComboBoxWidget breedComboRef = breedCombo;
         breedCombo.setModel(breedModel);
         breedCombo.selectIndex(this.findOffset(7, 0, 0));
         paneHolderRef.horizontalGroup.addGroup(paneHolderRef.createSequentialGroup(new Widget[]{cameraLabelRef, cameraComboRef, breedLabelRef, breedComboRef}));
         paneHolderRef.verticalGroup.addGroup(paneHolderRef.createParallelGroup(new Widget[]{cameraLabelRef, cameraComboRef, breedLabelRef, breedComboRef}));
         String sortLabelText = Strings2.get(8115);
         TextLabel2 sortLabel = new TextLabel2();
         TextLabel2 sortLabelRef = sortLabel;
         sortLabel.setText(sortLabelText);
         sortLabel.setStyleClass("label-title-medium2");
         String[] sortOptions = new String[SortMode.VALUES.length + 1];
         sortOptions[0] = "--";
         int sortIndex = 0;

         while(sortIndex < SortMode.VALUES.length) {
            // The pre-increment happens before the right side is read. On the first pass sortIndex
            // becomes 1, so option 1 gets the name of VALUES[0], and the loop ends after option
            // VALUES.length.
            sortOptions[++sortIndex] = Strings2.get(SortMode.VALUES[sortIndex - 1].nameId);
         }

         StringModel sortModel = new StringModel(sortOptions);
         ComboBoxWidget sortCombo = new ComboBoxWidget();
         ComboBoxWidget sortComboRef = sortCombo;
         sortCombo.setModel(sortModel);
         sortCombo.selectIndex(this.findOffset(11, 0, 0));
         String particleLabelText = Strings2.get(8116);
         TextLabel2 particleLabel = new TextLabel2();
         TextLabel2 particleLabelRef = particleLabel;
         particleLabel.setText(particleLabelText);
         particleLabel.setStyleClass("label-title-medium2");
         // Keeps the displayable particle types that pass isSelectableOption, then inserts null at
         // position 0, so the filtered types start at option 1.
         List particleOptions = (List)Stream.of(ParticleType.displayable).filter(PcFrame::isSelectableOption).collect(Collectors.toList());
         particleOptions.add(0, (Object)null);
         StringModel particleModel = new StringModel(particleOptions);
         ComboBoxWidget particleCombo = new ComboBoxWidget();
         ComboBoxWidget particleComboRef = particleCombo;
         particleCombo.setModel(particleModel);
         particleCombo.placeholder = "--";
         particleCombo.refreshDisplayText();
         // Unlike the other combos, this one defaults to -1 (no selection) when no type-12 entry
         // is stored.
         particleCombo.selectIndex(this.findOffset(12, 0, -1));
         // Deferred through addPendingAction, so the empty-list check happens when the combo runs
         // its pending actions, not during this setup.
         particleCombo.addPendingAction(() -> {
            clampSelection(particleCombo);
         });
         paneHolderRef.horizontalGroup.addGroup(paneHolderRef.createSequentialGroup(new Widget[]{sortLabelRef, sortComboRef, particleLabelRef, particleComboRef}));
         paneHolderRef.verticalGroup.addGroup(paneHolderRef.createParallelGroup(new Widget[]{sortLabelRef, sortComboRef, particleLabelRef, particleComboRef}));
         String minLabelText = Strings2.get(8108);
         TextLabel2 minLabel = new TextLabel2();
         TextLabel2 minLabelRef = minLabel;
         minLabel.setText(minLabelText);
         minLabel.setStyleClass("label-title-medium2");
         String maxLabelText = Strings2.get(8109);
         TextLabel2 maxLabel = new TextLabel2();
         TextLabel2 maxLabelRef = maxLabel;
         maxLabel.setText(maxLabelText);
         maxLabel.setStyleClass("label-title-medium2");
         // Level bounds are 1 to 100, with defaults of 1 and 100; unlike the combos, these fields
         // are not preset from components.
         BoundedIntSetting minSetting = new BoundedIntSetting(1, 100, 1);
         NumericTextField minField = new NumericTextField(minSetting);
         BoundedIntSetting maxSetting = new BoundedIntSetting(1, 100, 100);
         NumericTextField maxField = new NumericTextField(maxSetting);
         paneHolderRef.horizontalGroup.addGroup(paneHolderRef.createSequentialGroup(new Widget[]{minLabelRef, minField, maxLabelRef, maxField}));
         paneHolderRef.verticalGroup.addGroup(paneHolderRef.createParallelGroup(new Widget[]{minLabelRef, minField, maxLabelRef, maxField}));
         int valueCount = 32;
         Integer[] values = new Integer[32];

         for(int value = 0; value < valueCount; ++value) {
            values[value] = Integer.valueOf(value);
         }

         // Indexed by region.index, so every visible region needs an index below 6. A hidden
         // region leaves its row null, and the whole grid is passed to PcFilterApplyTask.
         NumericSpinner[][] spinners = new NumericSpinner[6][2];
         Region[] regions = Region.ALL;
         Region[] regionsRef = regions;
         int regionCount = regions.length;

         for(int regionIndex = 0; regionIndex < regionCount; ++regionIndex) {
            Region region = regionsRef[regionIndex];
            if(!region.hidden) {
               String[] lowArgs = new String[1];
               lowArgs[0] = region.toString();
               String lowText = Strings2.format(8110, lowArgs);
               TextLabel2 lowLabel = new TextLabel2();
               TextLabel2 lowLabelRef = lowLabel;
               lowLabel.setText(lowText);
               lowLabel.setStyleClass("label-title-medium2");
               String[] highArgs = new String[1];
               highArgs[0] = region.toString();
               String highText = Strings2.format(8111, highArgs);
               TextLabel2 highLabel = new TextLabel2();
               TextLabel2 highLabelRef = highLabel;
               highLabel.setText(highText);
               highLabel.setStyleClass("label-title-medium2");

               for(int column = 0; column < 2; ++column) {
                  // Each spinner allows values from 0 to 31.
                  BoundedIntSetting setting = new BoundedIntSetting(0, 31, 0);
                  spinners[region.index][column] = new NumericSpinner(setting);
                  NumericSpinner spinner = spinners[region.index][column];
                  // Column 0 is the low bound, looked up as type 5 with default 0; column 1 is the
                  // high bound, type 6 with default 31. The first entry of that type for the same
                  // region replaces the default with its length.
                  int conditionType = column == 0 ? 5 : 6;
                  int initialValue = column * 31;

                  for(Message entry : (ArrayList<Message>) this.components) {
                     if(entry.type == conditionType && ((ThresholdCondition) entry).stat.index == region.index) {
                        initialValue = entry.getLength() + 0;
                        break;
                     }
                  }

                  spinner.setValue(initialValue);
               }

               // Adds one row with the low and high spinners for each visible region.
               paneHolderRef.horizontalGroup.addGroup(paneHolderRef.createSequentialGroup(new Widget[]{lowLabelRef, spinners[region.index][0], highLabelRef, spinners[region.index][1]}));
               paneHolderRef.verticalGroup.addGroup(paneHolderRef.createParallelGroup(new Widget[]{lowLabelRef, spinners[region.index][0], highLabelRef, spinners[region.index][1]}));
            }
         }

         closeButton.setAlignment(Alignment2.CENTER);
         closeButton.setStyleClass("label-button-small2");
         closeButton.setAction(new ResetSessionTask(this));
         resetButton.setAlignment(Alignment2.CENTER);
         resetButton.setStyleClass("label-button-small2");
         resetButton.setAction(new PcFilterApplyTask(this, rarityComboRef, cameraComboRef, sortComboRef, particleComboRef, minField, maxField, breedComboRef, typeComboRef, spinners));
      }
   }

   /**
    * Refreshes first so slot states match the current filters, then selects the first box in tab
    * order that holds a slot able to enter FILTERED. The selected flag skips later matches, and
    * focus returns to the search field either way.
    */
   public final void applyFilters() {
      this.refreshFilters();
      boolean selected = false;
      PartyGridPanel[] panels = this.tabs;
      int panelCount = panels.length;

      for(int panelIndex = 0; panelIndex < panelCount; ++panelIndex) {
         PartyGridPanel panel = panels[panelIndex];
         if(panel != null) {
            MonsterSlot[] slots = panel.slots;
            int slotCount = slots.length;

            for(int slotIndex = 0; slotIndex < slotCount; ++slotIndex) {
               Widget slot = slots[slotIndex];
               if(slot.state.canEnter(MonsterSlot.FILTERED) && !selected) {
                  this.tabbedPane.selectTab(this.tabbedPane.indexOfPage(panel));
                  selected = true;
               }
            }
         }
      }

      FocusManager.requestFocus(this.searchField);
   }

   public final SlotTable getProfile() {
      return this.pcProfile;
   }

   @Override
   public final void attach(Renderable2 message) {
      super.attach(message);
   }

   public final void refreshFilters() {
      // The party panel and the storage dialog refresh without the search terms; only the box
      // grids receive them.
      if(this.partyPanel != null) {
         this.partyPanel.refreshSlots();
      }

      // Lowercases, then splits on single spaces: "Fire  Cat" gives "fire", "" and "cat", and an
      // empty field gives one empty term.
      String[] lower = this.searchField.editable.toString().toLowerCase().split(" ");
      PartyGridPanel[] panels = this.tabs;
      int panelCount = panels.length;

      for(int panelIndex = 0; panelIndex < panelCount; ++panelIndex) {
         PartyGridPanel panel = panels[panelIndex];
         if(panel != null) {
            panel.refreshSlots(lower);
         }
      }

      this.autoSaver.refreshSlots();
   }

   @Override
   public final void update(InputEvent2 tick) {
      // Only one flag is cleared per tick. If both channels are dirty, the party one is handled
      // now and the PC one on the next tick, and each causes a refresh.
      boolean changed = false;
      if(this.partyProfile != null && this.partyProfile.dirty) {
         this.partyProfile.dirty = false;
         changed = true;
      } else if(this.pcProfile != null && this.pcProfile.dirty) {
         this.pcProfile.dirty = false;
         changed = true;
      }

      if(changed) {
         this.refreshFilters();
      }

      super.update(tick);
   }

   /**
    * With the default 678 x 430 size, a non-headless frame becomes 683 x 430, the content panel
    * 663 x 380, and each box panel 641 x 330 with 10 px padding.
    */
   @Override
   public final void layoutChildren() {
      if(Game2.isNotHeadless()) {
         this.setPreferredSize(this.width + 5, this.height);
         this.resize(this.width + 5, this.height);
         this.contentPanel.resize(this.width - 15, this.height - 50);
         this.contentPanel.setMinimumSize(this.width - 15, this.height - 50);
      }

      PartyGridPanel[] panels = this.tabs;
      int panelCount = panels.length;

      for(int panelIndex = 0; panelIndex < panelCount; ++panelIndex) {
         Widget panel = panels[panelIndex];
         if(panel != null) {
            panel.setPreferredSize(this.width - 37, this.height - 100);
            panel.setPadding(10, 10, 10, 10);
         }
      }

      // Runs before the absolute positions below, so those positions are set after the superclass
      // layout.
      super.layoutChildren();
      SizedButton button;
      int buttonX;
      // The tooltip button sits 19 px from the right edge when tabs scroll and 30 px otherwise, 76
      // px below the top.
      if(this.tabbedPane.scrollable) {
         button = this.tooltipButton;
         buttonX = this.x + this.width - 19;
      } else {
         button = this.tooltipButton;
         buttonX = this.x + this.width - 30;
      }

      button.setPosition(buttonX, this.y + 76);
      // Header buttons sit 16 px apart and end 36 px from the right: at x = 0 and width 678 they
      // land at 610, 626 and 642.
      this.selectAllButton.setPosition(this.x + this.width - 36 - 32, this.y + 15);
      this.unselectAllButton.setPosition(this.x + this.width - 36 - 16, this.y + 15);
      this.editButton.setPosition(this.x + this.width - 36, this.y + 15);
      // Sizes are set before positions because the placements below add each widget's width.
      this.closeButton.resize(26, 26);
      this.searchField.resize(160, 24);
      this.actionButton.resize(120, 26);
      if(Game2.isMobileOrHeadless()) {
         if(this.partyPanel != null) {
            this.partyPanel.clearAnchors();
            this.partyPanel.setAnchor(Alignment2.RIGHT);
         }

         this.searchField.clearAnchors();
         this.closeButton.clearAnchors();
         this.actionButton.clearAnchors();
         this.editButton.clearAnchors();
         // On mobile or headless the search row is anchored at the top: the close button sits 15
         // px after the search field, followed by 5 px gaps.
         this.searchField.anchorTo(Alignment2.TOP, 0, 0);
         this.closeButton.setPosition(this.searchField.x + this.searchField.width + 15, 0);
         this.actionButton.setPosition(this.closeButton.x + this.closeButton.width + 5, 0);
         this.editButton.setPosition(this.actionButton.x + this.actionButton.width + 5, 0);
      } else {
         // The frame's layout filled every child; the header's 16 x 16 buttons take their size back.
         for(SizedButton header : new SizedButton[]{this.tooltipButton, this.selectAllButton, this.unselectAllButton, this.editButton}) header.setSize(16, 16);
         // On desktop, at x = 0 and width 678, the search field starts at 290, the close button at
         // 453 and the action button at 481, 2 px past the 26 px close button.
         this.searchField.setPosition(this.x + this.width - 388, this.y + 11);
         this.closeButton.setPosition(this.searchField.x + this.searchField.width + 3, this.y + 10);
         this.actionButton.setPosition(this.closeButton.x + 28, this.y + 10);
      }

   }

   /**
    * On mobile or headless, reads the PARTY channel so update can watch its dirty flag, and adds
    * the party panel as the last child, anchored right.
    */
   @Override
   public final void onAttach(InputEvent2 tick) {
      super.onAttach(tick);
      FocusManager.requestFocus(this);
      if(Game2.isMobileOrHeadless()) {
         this.partyProfile = Game2.session.getChannel(BattleMode.PARTY);
         this.partyPanel = new MonsterPartyPanel(HudManager.instance);
         this.insertChild(this.partyPanel, this.getChildCount());
         this.partyPanel.clearAnchors();
         this.partyPanel.setAnchor(Alignment2.RIGHT);
         this.partyPanel.show();
      }

   }

   /** Drops the selected slot of the shown box. */
   public final void clearSelection() {
      if(this.selectedTab != null) {
         this.selectedTab.setSelected(null);
      }
   }

   public final void updateSelection() {
      // A negative index drops the selection and returns focus to the frame. Otherwise the
      // selected slot gets focus and shows its tooltip below it, or the tooltip is hidden when the
      // slot has none.
      if(this.selectedIndex < 0) {
         Console.instance.hideTooltip();
         this.clearSelection();
         FocusManager.requestFocus(this);
      }

      if(this.getSelectedItem() != null) {
         FocusManager.requestFocus(this.getSelectedItem());
         if(this.getSelectedItem().tooltip != null) {
            Console.instance.showTooltip(this.getSelectedItem(), this.getSelectedItem().tooltip, Alignment2.BOTTOM);
         } else {
            Console.instance.hideTooltip();
         }
      }

   }

   /**
    * An active search field takes every event first, then an active confirm dialog; navigation
    * keys are read only after that.
    */
   @Override
   public final boolean handleEvent(InputEvent event) {
      if(this.searchField.isActive()) {
         return super.handleEvent(event);
      }

      ConfirmDialog4 dialog = (ConfirmDialog4)WindowRegistry.findChild(this, ConfirmDialog4.class);
      if(dialog != null && dialog.isActive()) {
         return dialog.handleKey(event);
      }

      // Only pressed events whose type passes TypeFlags.isSolidType reach the key bindings.
      if(TypeFlags.isSolidType(event.type) && event.isPressed()) {
         int key = event.keyCode;
         if(KeyBindings.matches(key, KeyBindings.keyUp)) {
            // Up from no selection jumps to 50, the first slot of the bottom row; otherwise it
            // moves back 10. From the top row the index goes negative, for example 5 to -5, which
            // updateSelection treats as no selection.
            if(this.selectedIndex < 0) {
               this.selectedIndex = 50;
            } else {
               this.selectedIndex -= 10;
            }

            this.updateSelection();
            return true;
         }

         if(KeyBindings.matches(key, KeyBindings.keyDown)) {
            // Down from no selection starts at 0; past the bottom row it leaves the grid, for
            // example 53 to -1.
            if(this.selectedIndex < 0) {
               this.selectedIndex = 0;
               this.updateSelection();
               return true;
            }

            int next = this.selectedIndex + 10;
            if(next < 60) {
               this.selectedIndex = next;
            } else {
               this.selectedIndex = -1;
            }

            this.updateSelection();
            return true;
         }

         // With no selection, Left and Right switch tabs. On a slot they move by one and cross
         // rows, so 9 goes to 10. At slot 0 or 59 the key falls through to the superclass.
         if(KeyBindings.matches(key, KeyBindings.keyLeft)) {
            if(this.selectedIndex < 0) {
               Console.instance.hideTooltip();
               this.tabbedPane.moveSelection(-1);
               return true;
            }

            if(this.selectedIndex > 0) {
               --this.selectedIndex;
               this.updateSelection();
               return true;
            }
         }

         if(KeyBindings.matches(key, KeyBindings.keyRight)) {
            if(this.selectedIndex < 0) {
               Console.instance.hideTooltip();
               this.tabbedPane.moveSelection(1);
               return true;
            }

            if(this.selectedIndex < 59) {
               ++this.selectedIndex;
               this.updateSelection();
               return true;
            }
         }

         if(KeyBindings.matches(key, KeyBindings.keyA)) {
            // Opens the slot menu for the slot's box, slotIndex / 60, so slot 125 is box 2. A PC
            // slot whose listener host is suspended shows its group slots, or nothing when the
            // group is empty; any other slot shows itself alone. The key is consumed even when
            // nothing is selected.
            if(this.getSelectedItem() != null) {
               MonsterSlot slot = this.getSelectedItem();
               if(slot.slotData.owner == BattleMode.PC && slot.listenerHost.isSuspended()) {
                  MonsterSlot[] groupSlots = slot.collectGroupSlots();
                  if(groupSlots.length > 0) {
                     Console.instance.openSlotMenu(slot.slotIndex / 60, slot.x, slot.y, slot, groupSlots);
                  }
               } else {
                  Console console = Console.instance;
                  MonsterSlot[] single = new MonsterSlot[1];
                  single[0] = slot;
                  console.openSlotMenu(slot.slotIndex / 60, slot.x, slot.y, slot, single);
               }
            }

            return true;
         }

         if(KeyBindings.matches(key, KeyBindings.keyB)) {
            HudManager hud = Console.instance.hud;
            // The packet is sent only when neither the broker nor the filter window is open; the
            // tooltip is hidden and the HUD refresh queued either way.
            if(hud.brokerWindow == null && hud.filterWindow == null) {
               Game2.session.outbox.send(new EmptyPacket3());
            }

            Console.instance.hideTooltip();
            HudManager manager = Console.instance.hud;
            GameContext2.loader.submit(new HudRefreshTask(manager, false));
            return true;
         }
      }

      // Events not consumed above go to the superclass handler.
      return super.handleEvent(event);
   }

   @Override
   public final void onFinish() {
      FocusManager.requestFocus(this);
   }

}
