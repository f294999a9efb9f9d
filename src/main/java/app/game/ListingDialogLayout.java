/*
 * Builds the broker listing panel for one listing type, plus a search-filter dialog that is built
 * on first request. The constructor creates a page combo box, a list widget, buttons and a scroll
 * pane. It wires each control to a handler object that gets this layout, the broker window and the
 * type, then picks one of two group layouts by type. Filter state lives in two message lists, and
 * getFilters chooses between them by type. lookupIndex reads the chosen list to preset most search
 * controls. buildSearchDialog runs its body once and hands its controls to ListingFilterApplyTask.
 */
package app.game;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ListingDialogLayout extends Panel {
	
	public static final Limit PAGE_LIMIT = new Limit(100);
	
	/**
	 * Filter messages used only when the type is ITEM; getFilters returns serverFilters for every
	 * other type, MONSTER included.
	 */
	public final ObjectList<Message> filters = new ObjectList<>();
	public final ObjectList<Message> serverFilters = new ObjectList<>();
	
	public SortMode sortMode = null;
	
	/**
	 * Holds a ShortValueBinding for MONSTER or ITEM and a CellValueBinding for OWN_LISTINGS; for
	 * any other type it stays null.
	 */
	public Pager pagination;
	
	public BrokerWindow dialog;
	public ListingType type;
	
	/**
	 * Null until buildSearchDialog first runs; once set, later calls to that method return at once
	 * without rebuilding.
	 */
	public Panel searchDialog;
	
	public ComboBoxWidget pager;
	
	public Widget2 list;
	public ScrollPane table;
	
	public Button confirm;
	public Button search;
	public Button refresh;
	public Button filter;
	
	public short pageIndex;
	public boolean mobileMode;
	
	public ListingDialogLayout(BrokerWindow dialog, ListingType type, boolean selectMode) {
		this.setStyleName("dialoglayout");
		this.dialog = dialog;
		this.type = type;
		
		// The four page labels come from consecutive string ids 8050 to 8053, and index 0 is
		// preselected, so getSelectedPage starts at 0.
		String[] labels = new String[4];
		
		for (int i = 0; i < labels.length; i++)
			labels[i] = Strings2.getString(8050 + i);
		
		StringModel model = new StringModel(labels);
		
		pager = new ComboBoxWidget(model);
		pager.selectIndex(0);
		pager.addPendingAction(new PageChangeHandler(this, dialog, type));
		
		list = new Widget2();
		list.setChangeListener(new ListingChangeHandler(this, dialog, type));
		
		search = new Button(Strings2.getString(8010));
		search.addClickHandler(new SearchClickHandler(this, dialog, type));
		
		refresh = new Button("\u21bb");
		refresh.setStyleName("button-symbol");
		refresh.setTooltip(Strings2.getString(8035));
		refresh.setMinWidth(100);
		refresh.addClickHandler(new ListingReloadTask(dialog, type));
		
		confirm = new Button(Strings2.getString(8042));
		
		// Confirm is clickable only in select mode, but ItemListSender is attached either way and
		// receives the same flag.
		if (!selectMode) {
			confirm.setEnabled(false);
		}
		
		confirm.addClickHandler(new ItemListSender(selectMode, dialog));
		
		table = new ScrollPane();
		
		// Scroll mode 3 applies to every case except OWN_LISTINGS on desktop, which keeps the
		// pane's default mode.
		if (type != ListingType.OWN_LISTINGS || Game2.isMobileOrHeadless()) {
			table.setScrollMode(3);
		}
		
		// Yields the style "mobile-broker-inner" on mobile or headless and "broker-inner"
		// otherwise.
		table.setStyleName(String.valueOf(new StringBuilder().append(Game2.isMobileOrHeadless() ? "mobile-" : "").append("broker-inner")));
		
		// Types other than MONSTER, ITEM and OWN_LISTINGS get neither layout group, and filter and
		// pagination stay null for them.
		if (type == ListingType.MONSTER || type == ListingType.ITEM) {
			filter = new Button("\u2612");
			filter.setStyleName("button-symbol");
			filter.setTooltip(Strings2.getString(8036));
			filter.setMinWidth(100);
			filter.setEnabled(true);
			filter.addClickHandler(new CleanupRunnable(this, dialog, type));
			pagination = new ShortValueBinding(this, dialog, type);
			
			// The check goes through getFilters, so ITEM tests filters and MONSTER tests
			// serverFilters; an empty list starts the clear-filters button disabled.
			if (getFilters().size == 0) {
				filter.setEnabled(false);
			}
			
			// On mobile the top row is centred, gets extra spacing and a 60 gap; on desktop the
			// list fills the row. The table with pagination aligned to its top sits below.
			this.setVerticalGroup(createSequentialGroup().addGroups(new Group2[] { createParallelGroup().addSpacing(Game2.isMobileOrHeadless())
					.addAligned(Game2.isMobileOrHeadless() ? Alignment2.CENTER : Alignment2.FILL, list).addWidgets(new Widget[] { search, filter, refresh, pager })
					.addGap(Game2.isMobileOrHeadless() ? 60 : 0), createSequentialGroup(new Group2[] { createSequentialGroup(table).addAligned(Alignment2.TOP, pagination) }) }));
			this.setHorizontalGroup(createParallelGroup().addGroups(new Group2[] {
					createSequentialGroup().addAligned(Game2.isMobileOrHeadless() ? Alignment2.CENTER : Alignment2.FILL, list).addWidgets(new Widget[] { search, filter, refresh, pager }),
					createParallelGroup(new Group2[] { createParallelGroup(table, pagination).addGap(Game2.isMobileOrHeadless() ? 0 : 5) }) }));
		} else if (type == ListingType.OWN_LISTINGS) {
			pagination = new CellValueBinding(this, dialog, type);
			// The top row shows confirm and refresh; the search list and pager stay in place as
			// widgets but are hidden below.
			this.setVerticalGroup(
					createSequentialGroup()
							.addGroups(
									new Group2[] {
											createParallelGroup().addGap2()
													.addWidgets(new Widget[] { confirm, refresh }).addGap(Game2.isMobileOrHeadless() ? 60 : 0),
											createSequentialGroup(new Group2[] { createSequentialGroup(table).addAligned(Alignment2.TOP, pagination) }) }));
			this.setHorizontalGroup(createParallelGroup()
					.addGroups(new Group2[] { createSequentialGroup(confirm, refresh),
							createParallelGroup(new Group2[] { createParallelGroup(table, pagination).addGap(Game2.isMobileOrHeadless() ? 0 : 5) }) }));
		}
		
		if (type == ListingType.OWN_LISTINGS) {
			list.setVisible(false);
			pager.setVisible(false);
		}
		
	}
	
	/**
	 * The narrowing cast is harmless here because the model holds four entries, so the value is 0
	 * to 3, or -1 when nothing is selected.
	 */
	public final byte getSelectedPage() {
		return (byte) pager.listModel.selectedIndex;
	}
	
	public final ObjectList<Message> getFilters() {
		return type == ListingType.ITEM ? filters : serverFilters;
	}
	
	/**
	 * Builds the filter dialog once, presetting controls from the list getFilters picks from the
	 * field type. The parameter type only reaches the reset and apply tasks.
	 */
	public final void buildSearchDialog(ListingType type) {
		
		if (searchDialog != null)
			return;
		
		// This local dialog is the new search panel and shadows the BrokerWindow field of the same
		// name.
		Panel dialog = new Panel();
		dialog.setStyleName("search-dialog");
		// Each block of four widgets below joins the horizontal group in parallel and the vertical
		// group in sequence, so it stacks top to bottom as one column beside the others.
		dialog.setVerticalGroup(new ParallelGroup(dialog));
		dialog.setHorizontalGroup(new ProportionalGroup(dialog));
		searchDialog = dialog;
		
		String label = Strings2.getString(8113);
		TextLabel2 statLabel1 = new TextLabel2();
		statLabel1.setText(label);
		statLabel1.setStyleName("label-title-medium2");
		// The two price fields start from the filters of type 9 and 10, or 0 if absent; value 0 is
		// shown as " -- ".
		BoundedIntSetting setting = new BoundedIntSetting(0, Integer.MAX_VALUE, this.lookupIndex(9, 0, 0));
		NumericTextField priceField1 = new NumericTextField(setting);
		priceField1.displayPrefix = "$";
		priceField1.updateDisplay();
		priceField1.addOption(0, " -- ");
		label = Strings2.getString(8114);
		TextLabel2 statLabel2 = new TextLabel2();
		statLabel2.setText(label);
		statLabel2.setStyleName("label-title-medium2");
		setting = new BoundedIntSetting(0, Integer.MAX_VALUE, this.lookupIndex(10, 0, 0));
		NumericTextField priceField2 = new NumericTextField(setting);
		priceField2.displayPrefix = "$";
		priceField2.updateDisplay();
		priceField2.addOption(0, " -- ");
		dialog.horizontalGroup.addGroup(dialog.createParallelGroup(statLabel1, priceField1, statLabel2, priceField2));
		dialog.verticalGroup.addGroup(dialog.createSequentialGroup(statLabel1, priceField1, statLabel2, priceField2));
		label = Strings2.getString(8100);
		TextLabel2 statLabel3 = new TextLabel2();
		statLabel3.setText(label);
		statLabel3.setStyleName("label-title-medium2");
		String[] options = new String[] { "--", Strings2.getString(8101), Strings2.getString(8102) };
		StringModel model = new StringModel(options);
		ComboBoxWidget dropdown1 = new ComboBoxWidget();
		dropdown1.setModel(model);
		// Offset 1 skips the "--" entry: a stored type 1 value of 1 selects index 2, and no filter
		// selects 0.
		dropdown1.selectIndex(this.lookupIndex(1, 1, 0));
		label = Strings2.getString(8103);
		TextLabel2 statLabel4 = new TextLabel2();
		statLabel4.setText(label);
		statLabel4.setStyleName("label-title-medium2");
		options = new String[] { "--", Strings2.getString(61), Strings2.getString(5614), Strings2.getString(10996), Strings2.getString(49) };
		model = new StringModel(options);
		ComboBoxWidget dropdown2 = new ComboBoxWidget();
		dropdown2.setModel(model);
		// Offset -1 maps a stored type 8 value of 2 to index 1; with no filter the backup 0
		// selects "--".
		dropdown2.selectIndex(this.lookupIndex(8, -1, 0));
		dialog.horizontalGroup.addGroup(dialog.createParallelGroup(statLabel3, dropdown1, statLabel4, dropdown2));
		dialog.verticalGroup.addGroup(dialog.createSequentialGroup(statLabel3, dropdown1, statLabel4, dropdown2));
		label = Strings2.getString(8106);
		TextLabel2 classLabel = new TextLabel2();
		classLabel.setText(label);
		classLabel.setStyleName("label-title-medium2");
		Camera[] classes = Camera.CAMERAS;
		options = new String[classes.length + 1];
		options[0] = "--";
		// Each class label goes at its position plus one, which matches the offset 1 used when
		// presetting classDropdown.
		for (int c = 0; c < classes.length; c++) {
			options[classes[c].position + 1] = classes[c].getLabel();
		}
		model = new StringModel(options);
		ComboBoxWidget classDropdown = new ComboBoxWidget();
		classDropdown.setModel(model);
		classDropdown.selectIndex(this.lookupIndex(2, 1, 0));
		label = Strings2.getString(8107);
		TextLabel2 breedLabel = new TextLabel2();
		breedLabel.setText(label);
		breedLabel.setStyleName("label-title-medium2");
		BreedGroup[] groups = BreedGroup.ALL;
		options = new String[groups.length + 1];
		options[0] = "--";
		// Breed labels go at their own code, and lookupIndex(7, 0, 0) uses the stored code
		// directly as the index.
		for (int i = 0; i < groups.length; i++) {
			options[groups[i].code] = Strings2.getString(groups[i].code + 181000);
		}
		
		model = new StringModel(options);
		ComboBoxWidget breedDropdown = new ComboBoxWidget();
		breedDropdown.setModel(model);
		breedDropdown.selectIndex(this.lookupIndex(7, 0, 0));
		dialog.horizontalGroup.addGroup(dialog.createParallelGroup(classLabel, classDropdown, breedLabel, breedDropdown));
		dialog.verticalGroup.addGroup(dialog.createSequentialGroup(classLabel, classDropdown, breedLabel, breedDropdown));
		label = Strings2.getString(8099);
		TextLabel2 statLabel5 = new TextLabel2();
		statLabel5.setText(label);
		statLabel5.setStyleName("label-title-medium2");
		options = new String[] { "--", Strings2.getString(8104), Strings2.getString(8105) };
		model = new StringModel(options);
		ComboBoxWidget dropdown3 = new ComboBoxWidget();
		dropdown3.setModel(model);
		dropdown3.selectIndex(this.lookupIndex(13, 1, 0));
		label = Strings2.getString(8119);
		TextLabel2 statLabel6 = new TextLabel2();
		statLabel6.setText(label);
		statLabel6.setStyleName("label-title-medium2");
		// dropdown4 gets a fresh model over the same three labels as dropdown3, preset from filter
		// type 14.
		model = new StringModel(options);
		ComboBoxWidget dropdown4 = new ComboBoxWidget();
		dropdown4.setModel(model);
		dropdown4.selectIndex(this.lookupIndex(14, 1, 0));
		dialog.horizontalGroup.addGroup(dialog.createParallelGroup(statLabel5, dropdown3, statLabel6, dropdown4));
		dialog.verticalGroup.addGroup(dialog.createSequentialGroup(statLabel5, dropdown3, statLabel6, dropdown4));
		label = Strings2.getString(8115);
		TextLabel2 statLabel7 = new TextLabel2();
		statLabel7.setText(label);
		statLabel7.setStyleName("label-title-medium2");
		options = new String[SortMode.MODES.length + 1];
		options[0] = "--";
		int index = 0;
		// The label for MODES[k] lands at index k + 1, after the "--" entry.
		for (SortMode mode : SortMode.MODES) {
			options[++index] = Strings2.getString(mode.id);
		}
		model = new StringModel(options);
		ComboBoxWidget sortDropdown = new ComboBoxWidget();
		sortDropdown.setModel(model);
		sortDropdown.selectIndex(this.lookupIndex(11, 0, 0));
		label = Strings2.getString(8116);
		TextLabel2 statLabel8 = new TextLabel2();
		statLabel8.setText(label);
		statLabel8.setStyleName("label-title-medium2");
		// Only particle types passing isSelectableType are offered, in their displayable order.
		List<ParticleType> particleTypes = Stream.of(ParticleType.displayable).filter(ListingDialogLayout::isSelectableType).collect(Collectors.toList());
		
		// a null entry at the top stands for "no selection"
		particleTypes.add(0, null);
		model = new StringModel(particleTypes);
		ComboBoxWidget dropdown5 = new ComboBoxWidget();
		dropdown5.setModel(model);
		dropdown5.placeholder = "--";
		dropdown5.refreshDisplayText();
		// Backup -1 leaves nothing selected when no type 12 filter exists, so the "--" placeholder
		// shows.
		index = this.lookupIndex(12, 0, -1);
		
		dropdown5.selectIndex(index);
		// After a change, choosing the null top entry (index 0) clears the selection back to -1.
		dropdown5.addPendingAction(() -> {
			resetIfEmpty(dropdown5);
		});
		dialog.horizontalGroup.addGroup(dialog.createParallelGroup(statLabel7, sortDropdown, statLabel8, dropdown5));
		dialog.verticalGroup.addGroup(dialog.createSequentialGroup(statLabel7, sortDropdown, statLabel8, dropdown5));
		label = Strings2.getString(8108);
		TextLabel2 levelLabel = new TextLabel2();
		levelLabel.setText(label);
		levelLabel.setStyleName("label-title-medium2");
		label = Strings2.getString(8109);
		TextLabel2 polishLabel = new TextLabel2();
		polishLabel.setText(label);
		polishLabel.setStyleName("label-title-medium2");
		// Level bounds are fixed at 1 to 100 with defaults 1 and 100 and are never preset from the
		// filters.
		BoundedIntSetting settings = new BoundedIntSetting(1, 100, 1);
		NumericTextField min = new NumericTextField(settings);
		settings = new BoundedIntSetting(1, 100, 100);
		NumericTextField max = new NumericTextField(settings);
		dialog.horizontalGroup.addGroup(dialog.createParallelGroup(levelLabel, min, polishLabel, max));
		dialog.verticalGroup.addGroup(dialog.createSequentialGroup(levelLabel, min, polishLabel, max));
		Integer[] regionIds = new Integer[32];
		
		for (int i = 0; i < regionIds.length; i++) {
			regionIds[i] = Integer.valueOf(i);
		}
		
		// Rows are indexed by region.kind, so kind must be 0..5. Hidden regions leave their row
		// null, and that array is still passed to ListingFilterApplyTask.
		NumericSpinner[][] regionRanges = new NumericSpinner[6][2];
		
		for (Region region : Region.REGIONS) {
			if (!region.hidden) {
				label = Strings2.formatString(8110, new String[] { region.toString() });
				TextLabel2 minLabel = new TextLabel2();
				minLabel.setText(label);
				minLabel.setStyleName("label-title-medium2");
				label = Strings2.formatString(8111, new String[] { region.toString() });
				TextLabel2 maxLabel = new TextLabel2();
				maxLabel.setText(label);
				maxLabel.setStyleName("label-title-medium2");
				// column 0 reads filters of type 5, column 1 those of type 6; defaults are 0 and 31
				for (int i = 0; i < 2; i++) {
					setting = new BoundedIntSetting(0, 31, 0);
					// The spinner is stored by region kind, so the apply task finds each region's
					// pair at regionRanges[kind].
					regionRanges[region.kind][i] = new NumericSpinner(setting);
					index = i == 0 ? 5 : 6;
					int value = i * 31;
					
					for (Message filter : this.getFilters()) {
						// The cast assumes every type 5 or 6 message is a ThresholdCondition, and
						// the first match for this region wins. For example, a type 6 filter of
						// length 20 sets the max spinner to 20.
						if (filter.type == index && ((ThresholdCondition) filter).stat.kind == region.kind) {
							value = filter.getLength();
							break;
						}
					}
					
					regionRanges[region.kind][i].setValue(value);
				}
				dialog.horizontalGroup.addGroup(dialog.createParallelGroup(minLabel, regionRanges[region.kind][0], maxLabel, regionRanges[region.kind][1]));
				dialog.verticalGroup.addGroup(dialog.createSequentialGroup(minLabel, regionRanges[region.kind][0], maxLabel, regionRanges[region.kind][1]));
			}
		}
		
		Button button = new Button(Strings2.getString(8008));
		button.setAlignment(Alignment2.CENTER);
		button.setStyleName("label-button-small2");
		// ResetAndRemoveTask and the apply task receive the parameter type, not the field.
		button.addClickHandler(new ResetAndRemoveTask(this, type));
		Button button2 = new Button(Strings2.getString(8112));
		button2.setAlignment(Alignment2.CENTER);
		button2.setStyleName("label-button-small2");
		button2.addClickHandler(new ListingFilterApplyTask(this, dropdown2, priceField1, priceField2, dropdown1, classDropdown, dropdown3, dropdown4, sortDropdown, dropdown5, min, max, breedDropdown, regionRanges, type));
		dialog.horizontalGroup.addGroup(dialog.createParallelGroup(button).addGap2().addWidget(button2));
		dialog.verticalGroup.addGroup(dialog.createSequentialGroup(button, button2));
	}
	
	/**
	 * Returns the length of the first filter with the given type plus offset, or backup unchanged
	 * when none matches. For example, type 11 with length 3 and offset 0 gives 3.
	 */
	public final int lookupIndex(int type, int offset, int backup) {
		
		for (Message queue : getFilters()) {
			if (queue.type == type) {
				return queue.getLength() + offset;
			}
		}
		
		return backup;
	}
	
	/**
	 * Accepts a particle type only if its id is absent from GameConfig.buffer and it is single
	 * slot, NONE or UNSELECTED.
	 */
	public static boolean isSelectableType(ParticleType type) {
		boolean b = false;
		
		// Each byte in the buffer is widened and compared with type.id; one match is enough to
		// exclude the type.
		for (byte element : GameConfig.buffer) {
			if (type.id == element) {
				b = true;
				break;
			}
		}
		
		if (!b && (type.isSingleSlot() || type == ParticleType.NONE || type == ParticleType.UNSELECTED)) {
			return true;
		} else {
			return false;
		}
		
	}
	
	@Override
	public final void onShown() {
		super.onShown();
		// On mobile or headless, the layout is invalidated every time the panel is shown, after
		// the superclass has handled the event.
		if (Game2.isMobileOrHeadless())
			refreshMobileLayout();
	}
	
	public final void refreshMobileLayout() {
		this.invalidateLayout();
	}
	
	/**
	 * Any index below 1, the null entry or no selection, becomes -1 so the placeholder is
	 * displayed instead of an empty row.
	 */
	public static void resetIfEmpty(ComboBoxWidget dropdown) {
		if (dropdown.listModel.selectedIndex < 1)
			dropdown.selectIndex(-1);
	}
}
