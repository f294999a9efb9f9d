/*
 * Rebuilds host's filter list from scratch on each run, in widget order, then enables the filter
 * control only when at least one condition was added. A widget at its neutral value adds nothing:
 * index 0 for combos, 0 for step fields, 1 and 100 for the level bounds, and 0 and 31 for region
 * ranges.
 */
package app.game;

/**
 * Collects the widget values into {@code host}'s filters, applies the selected sort mode, and
 * resets pagination before updating the result list.
 */
public final class ListingFilterApplyTask implements Runnable {
  public final ListingDialogLayout host;
  public final ComboBoxWidget sourceA;
  public final NumericTextField stepA;
  public final NumericTextField stepB;
  public final ComboBoxWidget sourceB;
  public final ComboBoxWidget sourceC;
  public final ComboBoxWidget sourceD;
  public final ComboBoxWidget sourceE;
  public final ComboBoxWidget sourceF;
  public final ComboBoxWidget target;
  public final NumericTextField rateA;
  public final NumericTextField rateB;
  public final ComboBoxWidget sourceG;
  public final NumericSpinner[][] levels;
  public final ListingType result;

  public ListingFilterApplyTask(ListingDialogLayout host, ComboBoxWidget sourceA,
                   NumericTextField stepA, NumericTextField stepB,
                   ComboBoxWidget sourceB, ComboBoxWidget sourceC,
                   ComboBoxWidget sourceD, ComboBoxWidget sourceE,
                   ComboBoxWidget sourceF, ComboBoxWidget target,
                   NumericTextField rateA, NumericTextField rateB,
                   ComboBoxWidget sourceG, NumericSpinner[][] levels,
                   ListingType result) {
    this.host = host;
    this.sourceA = sourceA;
    this.stepA = stepA;
    this.stepB = stepB;
    this.sourceB = sourceB;
    this.sourceC = sourceC;
    this.sourceD = sourceD;
    this.sourceE = sourceE;
    this.sourceF = sourceF;
    this.target = target;
    this.rateA = rateA;
    this.rateB = rateB;
    this.sourceG = sourceG;
    this.levels = levels;
    this.result = result;
  }

  @Override
  public final void run() {
    var filters = host.getFilters();
    host.mobileMode = false;
    // Clearing first stops conditions from an earlier run piling up, and sortMode is cleared so an
    // unselected sort leaves none.
    filters.clear();
    host.sortMode = null;

    // This local rateA holds sourceA's index and shadows the rateA field, which is read later
    // through this.
    int rateA = sourceA.listModel.selectedIndex;
    if (rateA > 0) {
      filters.add(new UnitStateCondition((byte) rateA));
    }

    int levelA = stepA.value;
    if (levelA > 0) {
      filters.add(new ValueNode(levelA, (byte) 9));
    }

    int levelB = stepB.value;
    if (levelB > 0) {
      filters.add(new ValueNode(levelB, (byte) 10));
    }

    // Unlike sourceA and sourceG, these combos pass index minus one, so index 3 gives byte 2.
    int rateB = sourceB.listModel.selectedIndex;
    if (rateB > 0) {
      filters.add(new ByteCompareCondition((byte) (rateB - 1)));
    }

    int rateC = sourceC.listModel.selectedIndex;
    if (rateC > 0) {
      filters.add(new SameKindFilter((byte) (rateC - 1)));
    }

    int rateD = sourceD.listModel.selectedIndex;
    if (rateD > 0) {
      filters.add(new FlagCondition((byte) (rateD - 1)));
    }

    int rateE = sourceE.listModel.selectedIndex;
    if (rateE > 0) {
      filters.add(new ByteTrigger((byte) (rateE - 1)));
    }

    final int stepC = sourceF.listModel.selectedIndex;
    if (stepC > 0) {
      // Index stepC maps to SortMode.ALL[stepC - 1], so 1 picks ALL[0]. Its code becomes a filter
      // and the mode is kept on host.
      SortMode mode = SortMode.ALL[stepC - 1];
      filters.add(new ContainsFilter(mode.code));
      host.sortMode = mode;
    } else {
      host.sortMode = null;
    }

    ParticleType stance = (ParticleType) target.getSelectedItem();
    if (stance != null) {
      filters.add(new TargetFilter(stance));
    }

    int levelC = this.rateA.value;
    // Bounds 1 and 100 count as unrestricted, so only a raised minimum or a lowered maximum adds a
    // byte-cast condition.
    if (levelC > 1) {
      filters.add(new MinLevelFilter((byte) levelC));
    }

    int levelD = this.rateB.value;
    if (levelD < 100) {
      filters.add(new MaxLevelFilter((byte) levelD));
    }

    int rateF = sourceG.listModel.selectedIndex;
    if (rateF > 0) {
      filters.add(new SideMatchFilter((byte) rateF));
    }

    Region[] elements = Region.ALL;

    Region element;
    // Disabled regions are skipped. For the others, levels row element.index holds the lower bound
    // in column 0 and the upper bound in column 1, added as kinds 5 and 6 when they differ from 0
    // and 31.
    for (int i = 0; i < elements.length; ++i) {
      if (!(element = elements[i]).disabled) {
        int level0 = levels[element.index][0].value;
        if (level0 > 0) {
          filters.add(new ThresholdCondition((byte) 5, element, (byte) level0));
        }

        int level1 = levels[element.index][1].value;
        if (level1 < 31) {
          filters.add(new ThresholdCondition((byte) 6, element, (byte) level1));
        }
      }
    }

    // The control's enabled state shows whether any condition exists, and paging returns to 0
    // before the reload so results start on the first page.
    host.filter.setEnabled(filters.size > 0);
    host.pageIndex = 0;
    host.dialog.reloadListings(result);
  }
}
