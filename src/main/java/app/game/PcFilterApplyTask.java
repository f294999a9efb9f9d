/*
 * Rebuilds the frame's filter list from its controls, then applies it. A combo box adds a
 * condition only when an entry past the first is chosen. The level fields add one only when they
 * narrow 1 to 100, and each visible stat only when its spinners narrow 0 to 31. The close button
 * is enabled only if some filter was added.
 */
package app.game;

public final class PcFilterApplyTask implements Runnable {
	public final PcFrame owner;
	public final ComboBoxWidget firstSlot;
	public final ComboBoxWidget secondSlot;
	public final ComboBoxWidget thirdSlot;
	public final ComboBoxWidget target;

	public final NumericTextField minLimit;
	public final NumericTextField maxLimit;

	public final ComboBoxWidget fourthSlot;
	public final ComboBoxWidget fifthSlot;

	public final NumericSpinner[][] tiles;

	public PcFilterApplyTask(
		PcFrame owner, ComboBoxWidget firstSlot, ComboBoxWidget secondSlot, ComboBoxWidget thirdSlot,
		ComboBoxWidget target,
		NumericTextField minLimit, NumericTextField maxLimit, ComboBoxWidget fourthSlot,
		ComboBoxWidget fifthSlot,
		NumericSpinner[][] tiles) {
		this.owner = owner;
		this.firstSlot = firstSlot;
		this.secondSlot = secondSlot;
		this.thirdSlot = thirdSlot;
		this.target = target;
		this.minLimit = minLimit;
		this.maxLimit = maxLimit;
		this.fourthSlot = fourthSlot;
		this.fifthSlot = fifthSlot;
		this.tiles = tiles;
	}

	@Override
	public final void run() {
		this.owner.tabLayout.invalidateLayout();
		final PcFrame frame = this.owner;
		final Widget pane = this.owner.tabLayout;
		pane.attach(frame.tabbedPane, pane.currentIndex());
		this.owner.active2 = false;
		// Clearing first means the list holds only this run's selections.
		this.owner.components.clear();
		// Atk Kind
		int atkKind = this.firstSlot.listModel.selectedIndex;
		// Index 0 means no filter, and other indices shift down by one: for example, index 3
		// becomes kind 2.
		if (atkKind > 0) {
			this.owner.components.add(new ByteCompareCondition((byte) (atkKind - 1)));
		}
		// Def Kind
		int defKind = this.secondSlot.listModel.selectedIndex;
		if (defKind > 0) {
			this.owner.components.add(new SameKindFilter((byte) (defKind - 1)));
		}
		// Stat Kind
		int statKind = this.thirdSlot.listModel.selectedIndex;
		if (statKind > 0) {
			// SortMode.VALUES uses the same one-off shift, and the mode's id is what gets stored.
			SortMode mode = SortMode.VALUES[statKind - 1];
			this.owner.components.add(new ContainsFilter(mode.id));
		}
		// Target Kind
		ParticleType targetKind = (ParticleType) this.target.getSelectedItem();
		if (targetKind != null) {
			this.owner.components.add(new TargetFilter(targetKind));
		}
		// From Level
		int from = this.minLimit.value;
		// The defaults of 1 and 100 add nothing: for example, 5 to 100 adds only a minimum filter.
		if (from > 1) {
			this.owner.components.add(new MinLevelFilter((byte) from));
		}
		// To Level
		int to = this.maxLimit.value;
		if (to < 100) {
			this.owner.components.add(new MaxLevelFilter((byte) to));
		}
		// Ability Kind
		int abilKind = this.fourthSlot.listModel.selectedIndex;
		if (abilKind > 0) {
			// Unlike the kind boxes above, the ability and nature indices are passed without the
			// shift.
			this.owner.components.add(new SideMatchFilter((byte) abilKind));
		}
		int nature = this.fifthSlot.listModel.selectedIndex;
		if (nature > 0) {
			this.owner.components.add(new UnitStateCondition((byte) nature));
		}
		// Stat modifiers
		for (Region stat : Region.VALUES) {
			// Hidden stats are skipped, so their spinners have no effect.
			if (!stat.hidden) {
				NumericSpinner min = this.tiles[stat.index][0];
				// min
				int value = min.value;
				if (value > 0) {
					// Code 5 is used for the minimum here and code 6 for the maximum below.
					this.owner.components.add(new ThresholdCondition((byte) 5, stat, (byte) value));
				}
				// max
				NumericSpinner max = this.tiles[stat.index][1];
				value = max.value;
				if (value < 31) {
					this.owner.components.add(new ThresholdCondition((byte) 6, stat, (byte) value));
				}
			}
		}
		frame.closeButton.setEnabled(!frame.components.isEmpty());
		// Apply the filters
		this.owner.applyFilters();
	}
}
