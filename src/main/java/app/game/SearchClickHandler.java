/*
 * Each run of this handler switches a listing dialog between its filter view and its listings,
 * using the dialog's mobileMode flag as the switch. Opening the filter view for monsters hands off
 * to the dialog's own builder. For items, it builds a panel once, with a price range, a pocket
 * choice, a body-slot choice and two action buttons, then stores the panel on the dialog and shows
 * it in the table. Closing hands back to the broker window to reload listings of the same type.
 */
package app.game;

/**
 * SearchClickHandler class.
 */
public final class SearchClickHandler implements Runnable {

  public final ListingDialogLayout target;
  public final ListingType itemType;
  public final BrokerWindow callback;

  /**
   * Creates a new SearchClickHandler instance.
   * @param dialogLayout The ListingDialogLayout.
   * @param brokerWindow The BrokerWindow.
   * @param filter The ListingType.
   */
  public SearchClickHandler(final ListingDialogLayout dialogLayout, final BrokerWindow brokerWindow, final ListingType filter) {
    this.target = dialogLayout;
    this.itemType = filter;
    this.callback = brokerWindow;
  }

  @Override
  public final void run() {
    // A false flag means the listings are showing, so this branch opens the filter view; the flag
    // is set first so the next run takes the else branch and closes it.
    if(!this.target.mobileMode) {
      final ListingType filter;
      this.target.mobileMode = true;
      if((filter = this.itemType) == ListingType.MONSTER) {
        this.target.buildSearchDialog(filter);
      } else if(filter == ListingType.ITEM && this.target.searchDialog == null) {
        final Panel panel = new Panel();
        panel.setTheme("search-dialog");
        panel.setHorizontalGroup(new ParallelGroup(panel));
        panel.setVerticalGroup(new ProportionalGroup(panel));
        this.target.searchDialog = panel;
        final String fromText = Strings2.get(8113);
        final TextLabel2 fromLabel = new TextLabel2();
        fromLabel.setText(fromText);
        fromLabel.setTheme("label-title-medium2");
        // The bounds keep the lower price between 0 and Integer.MAX_VALUE; the spinner below edits
        // this setting.
        final BoundedIntSetting setting = new BoundedIntSetting(0, Integer.MAX_VALUE, this.target.lookupIndex(9, 0, 0));
        final NumericTextField fromSpinner = new NumericTextField(setting);
        fromSpinner.displayPrefix = "$";
        fromSpinner.refreshText();
        fromSpinner.setValueLabel(0, " -- ");
        final String toText = Strings2.get(8114);
        final TextLabel2 toLabel = new TextLabel2();
        toLabel.setText(toText);
        toLabel.setTheme("label-title-medium2");
        final BoundedIntSetting setting2 = new BoundedIntSetting(0, Integer.MAX_VALUE, this.target.lookupIndex(10, 0, 0));
        final NumericTextField toSpinner = new NumericTextField(setting2);
        toSpinner.displayPrefix = "$";
        toSpinner.refreshText();
        toSpinner.setValueLabel(0, " -- ");
        panel.horizontalGroup.addGroup(panel.createSequentialGroup(fromLabel, fromSpinner, toLabel, toSpinner));
        panel.verticalGroup.addGroup(panel.createParallelGroup(fromLabel, fromSpinner, toLabel, toSpinner));
        final String pocketText = Strings2.get(8120);
        final TextLabel2 pocketLabel = new TextLabel2();
        pocketLabel.setText(pocketText);
        pocketLabel.setTheme("label-title-medium2");
        final ItemCategory[] pockets = ItemCategory.ALL_VALUES;
        // One extra slot holds the "--" entry at index 0, and each pocket is written at its id, so
        // ids must fall in 1..pockets.length; for example, three pockets with ids 1 to 3 fill
        // indexes 1 to 3.
        final String[] stringArray = new String[pockets.length + 1];
        stringArray[0] = "--";
        for(int length2 = pockets.length, i = 0; i < length2; ++i) {
          final ItemCategory itemPocket;
          stringArray[(itemPocket = pockets[i]).id] = Strings2.get(itemPocket.identifier).toUpperCase();
        }
        final StringModel listModel = new StringModel(stringArray);
        final ComboBoxWidget setModel = new ComboBoxWidget();
        setModel.setModel(listModel);
        setModel.selectIndex(this.target.lookupIndex(32, 0, 0));
        final String slotText = Strings2.get(8121);
        final TextLabel2 slotLabel = new TextLabel2();
        slotLabel.setText(slotText);
        slotLabel.setTheme("label-title-medium2");
        final BodySlot[] bodySlots = BodySlot.ALL;
        final String[] stringArray2 = new String[bodySlots.length - 1];
        stringArray2[0] = "--";
        for(int length3 = bodySlots.length, j = 0; j < length3; ++j) {
          final BodySlot bodySlot;
          // Skips the fishing rod and bike slots; the single & evaluates both comparisons, which
          // have no side effects.
          if(!((bodySlot = bodySlots[j]) != BodySlot.FISHING_ROD & bodySlot != BodySlot.BIKE)) {
            continue;
          }
          // The remaining slots land one past their own index, after the "--" entry at 0.
          stringArray2[bodySlot.index + 1] = Strings2.get(bodySlot.getNameId()).toUpperCase();
        }
        final StringModel listModel2 = new StringModel(stringArray2);
        final ComboBoxWidget setModel2 = new ComboBoxWidget();
        setModel2.setModel(listModel2);
        setModel2.selectIndex(this.target.lookupIndex(33, 0, 0));
        panel.horizontalGroup.addGroup(panel.createSequentialGroup(pocketLabel, setModel, slotLabel, setModel2));
        panel.verticalGroup.addGroup(panel.createParallelGroup(pocketLabel, setModel, slotLabel, setModel2));
        final Button button = new Button(Strings2.get(8008));
        button.setAlignment(Alignment2.CENTER);
        button.setTheme("label-button-small2");
        button.addCallback(new ListingFilterClearTask(this.target, filter));
        final Button button3 = new Button(Strings2.get(8112));
        button3.setAlignment(Alignment2.CENTER);
        button3.setTheme("label-button-small2");
        // Receives both spinners and both combo boxes along with the listing type.
        button3.addCallback(new StateResetTask2(this.target, fromSpinner, toSpinner, setModel, setModel2, filter));
        panel.horizontalGroup.addGroup(panel.createSequentialGroup(button).addGap().addWidget(button3));
        panel.verticalGroup.addGroup(panel.createParallelGroup(button, button3));
      }
      this.target.table.setContent(this.target.searchDialog);
    } else {
      // Second run: clears the flag and asks the broker window to reload listings for the same
      // type instead of showing the filter panel.
      this.target.mobileMode = false;
      this.callback.reloadListings(this.itemType);
    }
  }

}
