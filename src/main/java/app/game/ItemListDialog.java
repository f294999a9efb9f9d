package app.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ItemListDialog class.
 */
public final class ItemListDialog extends Panel {

  /**
   * Heading label.
   */
  public TextLabel2 titleLabel;

  /**
   * The inventory screen that started us.
   */
  public final InventoryScreen sourceState;

  /**
   * Selects the button kind and the number of buttons per row.
   */
  public final ItemCategory layoutMode;

  /**
   * Drag target handed to the inventory buttons.
   */
  public final Wrapper wrapper;

  /**
   * The active item view being dragged.
   */
  public SortedItemHolder pendingHolder;

  /**
   * The highlighted item slot.
   */
  public ItemSlot13 highlightedSlot;

  /**
   * Flushed button rows by row index.
   */
  public final Cache2 pendingItems;
  /**
   * Flushed item rows by row index.
   */
  public final Cache2 pendingViews;

  /**
   * All item widgets.
   */
  public ArrayList itemViews;

  /**
   * Item widget lookup by item id.
   */
  public Cache2 viewsById;

  /**
   * The item list section.
   */
  public ScrollPane sortButtonState;

  /**
   * Temp list of buttons.
   */
  public ArrayList pendingButtons;

  /**
   * Temp list of the items of the pending buttons.
   */
  public ArrayList pendingSorted;

  /**
   * The filtered items.
   */
  public ArrayList filteredItems;

  /**
   * The inventory item list.
   */
  public SortedItem[] allItems;

  /**
   * Passed on to the created buttons.
   */
  public final InventoryItemInfo eventSink;

  /**
   * The root panel.
   */
  public final Panel rootPanel;

  /**
   * Creates a new ItemListDialog instance.
   * @param sourceState The inventory screen that started us.
   * @param eventSink Passed on to the created buttons.
   * @param layoutMode Selects the button kind and the number of buttons per row.
   * @param items The inventory item list.
   */
  public ItemListDialog(final InventoryScreen sourceState, final InventoryItemInfo eventSink, final ItemCategory layoutMode, final SortedItem[] items) {
    // The collections must exist before rebuildList runs in this constructor, because it clears
    // and fills them.
    this.pendingItems = new Cache2();
    this.pendingViews = new Cache2();
    this.itemViews = new ArrayList();
    this.viewsById = new Cache2();
    this.pendingButtons = new ArrayList();
    this.pendingSorted = new ArrayList();
    this.filteredItems = new ArrayList();
    this.setTheme("dialoglayout");
    this.sourceState = sourceState;
    this.layoutMode = layoutMode;
    this.allItems = items;
    this.eventSink = eventSink;
    this.rootPanel = new Panel();
    new TextLabel2("");
    this.titleLabel = new TextLabel2("");
    this.wrapper = new Wrapper(this);
    final ScrollPane scrollEquipmentButton = new ScrollPane();
    scrollEquipmentButton.setScrollMode(2);
    scrollEquipmentButton.setContent(this.titleLabel);
    (this.sortButtonState = new ScrollPane()).setScrollMode(2);
    // Must run after sortButtonState is created, since rebuildList sets its content.
    this.rebuildList();
    this.setHorizontalGroup(this.createEmptyParallelGroup().addSubGroup(this.createEmptySequentialGroup().addChild(this.sortButtonState)));
    this.setVerticalGroup(this.createEmptySequentialGroup().addSubGroup(this.createEmptyParallelGroup().addChild(this.sortButtonState)));
  }

  /**
   * Applies the selected item when a drag completes.
   * @param release The dialog.
   * @param value The dragged item value.
   * @param event The input event.
   */
  public static void handleClick(final ItemListDialog release, final SortedItemHolder value, final InputEvent event) {
    // Does nothing unless a drag is pending. The drop target is resolved from the cursor position
    // of this event.
    if(release.pendingHolder != null) {
      // Refreshes the highlighted slot under the cursor, so the drop goes to the slot actually
      // hovered at release.
      release.selectHovered(event);
      if(release.highlightedSlot != null) {
        release.highlightedSlot.onDropped(value.getValue());
      } else {
        final Widget widget = Console.instance.getWidgetAt(event.x, event.y);
        final HudManager instance = HudManager.instance;
        final ToggleModel chatFrame;
        final SortedItem value2;
        // A drop onto the chat frame's container inserts the item into chat instead of any item
        // window.
        if(instance != null && (chatFrame = instance.chatFrame) != null && chatFrame.container == widget.parent) {
          chatFrame.insertItem(value.getValue());
        } else {
          final SearchBox itemWindow;
          // Otherwise it climbs the parent chain to an enclosing SearchBox and appends an item
          // tag, e.g. "{I:42}" for item id 42, then focuses the field.
          if((itemWindow = release.findItemWindow(widget)) != null && (value2 = value.getValue()) != null) {
            itemWindow.editField.replaceText(itemWindow.editField.editBuffer.builder.toString() + "{I:" + value2.info.itemId + "}", false);
            FocusManager.requestFocus(itemWindow.editField);
          }
        }
      }
      // Clears the highlight and the pending drag on every completed drop, whichever target took
      // it.
      if(release.highlightedSlot != null) {
        release.highlightedSlot.updateDropStyles(false, false);
        release.highlightedSlot = null;
      }
      release.pendingHolder = null;
    }
  }

  /**
   * Rebuilds the dialog contents for the current search term.
   * @return The first item view, or null if there is none.
   */
  public final Widget rebuildList() {
    Widget widget;
    this.filteredItems.clear();
    final String term;
    // An empty normalized search term shows every item, and no filtering is done.
    if((term = StringUtil4.normalize(this.sourceState.searchPanel.editable.toString(), true)).isEmpty()) {
      // Arrays.asList is backed by allItems, so the sort below reorders allItems itself.
      final List asList = Arrays.asList(this.allItems);
      Collections.sort(asList);
      this.sortButtonState.setContent(this.buildItems(asList));
    } else {
      for(final SortedItem sortedItem : this.allItems) {
        if(term.isEmpty() || StringUtil4.containsIgnoreCase(sortedItem.getTitle(), term)) {
          this.filteredItems.add(sortedItem);
        }
      }
      Collections.sort(this.filteredItems);
      this.sortButtonState.setContent(this.buildItems(this.filteredItems));
    }
    // The first view comes from the list just rebuilt; null when every item was filtered out or
    // had no remaining count.
    if(!this.itemViews.isEmpty()) {
      widget = (Widget)this.itemViews.get(0);
    } else {
      widget = null;
    }
    return widget;
  }

  @Override
  public final void layoutChildren() {
    // Mobile and headless layouts keep their default minimum size and border.
    if(!Game2.isMobileOrHeadless()) {
      this.setMinSize(448, 180);
      this.setPadding(10, 10, 10, 10);
    }
    super.layoutChildren();
  }

  /**
   * Builds and populates the grid for the visible item list.
   * @param items The items to include in the panel.
   * @return The rebuilt panel.
   */
  public final Panel buildItems(final List items) {
    // Resets all per-build state. viewsById is not cleared here, because the previous build's
    // buttons are looked up in it for reuse.
    this.pendingButtons.clear();
    this.pendingSorted.clear();
    this.pendingViews.clear();
    this.itemViews.clear();
    this.pendingItems.clear();
    this.rootPanel.removeAllChildren();
    final ProportionalGroup group = new ProportionalGroup(this.rootPanel);
    final ParallelGroup proxy = ProxyFactory.createProxy(this.rootPanel, this.rootPanel);
    // amounts held in the current player's slots are subtracted from the item counts
    final PlayerSlot player = Game2.session.tradeSlot;
    int lastSortValue = 0;
    int n = 0;
    int n2;
    // Buttons per row: 2 for MOVE_LEARNER_TOOLS and 9 otherwise, forced to 1 on mobile or
    // headless.
    if(this.layoutMode == ItemCategory.MOVE_LEARNER_TOOLS) {
      n2 = 2;
    } else {
      n2 = 9;
    }
    int n3 = n2;
    if(Game2.isMobileOrHeadless()) {
      n3 = 1;
    }
    final Cache2 viewsById = new Cache2();
    for(final SortedItem sortedItem : (List<SortedItem>)items) {
      // Only the first slot of the player's current group whose tileIndex equals the item id is
      // subtracted. For example, 5 held minus 3 in that slot leaves 2.
      short count = sortedItem.info.quantity;
      if(player != null) {
        final int itemId = sortedItem.info.itemId;
        for(int i = 0; i < player.slotGroups[player.kind].length; ++i) {
          final TileInfo tile = player.slotGroups[player.kind][i];
          if(tile != null && tile.tileIndex == itemId) {
            count -= tile.flags;
            break;
          }
        }
      }
      // An item with nothing left after the subtraction gets no button and is not counted toward
      // the row.
      if(count < 1) {
        continue;
      }
      // A new sort value starts a new section: the partial row is flushed and the column counter
      // restarts. Items whose sort value is 0 never trigger this, since lastSortValue starts at 0.
      if(lastSortValue != sortedItem.key.getSortValue()) {
        this.flushBatch(this.pendingButtons, this.pendingSorted, this.rootPanel, group, proxy);
        n = 0;
        lastSortValue = sortedItem.key.getSortValue();
        final Panel rootPanel = this.rootPanel;
        final int sortValue;
        // A heading is added only if the string table has the key sortValue + 10000 and the sort
        // value is below 800. For example, sort value 3 looks up 10003.
        if(Strings2.table.contains(sortValue = lastSortValue + 10000) && lastSortValue < 800) {
          final String heading = Strings2.get(sortValue);
          final TextLabel2 headingLabel = new TextLabel2();
          headingLabel.setText(heading);
          group.addGroup(rootPanel.createParallelGroup(headingLabel));
          proxy.addGroup(rootPanel.createSequentialGroup(headingLabel));
        }
      }
      Button button3;
      // A button from the previous build with the same item id is reused, and only its caption,
      // bound item and tooltip are refreshed.
      // A second stack of the same item gets a button of its own: the reused one already shows the first.
      if((button3 = (Button)this.viewsById.get(sortedItem.info.itemId)) == null || viewsById.get(sortedItem.info.itemId) != null) {
        if(this.layoutMode == ItemCategory.MOVE_LEARNER_TOOLS) {
          final DragButton dragButton = new DragButton(this.sourceState, this.eventSink, sortedItem);
          if(sortedItem.key.machineNumber > 0 && this.layoutMode == ItemCategory.MOVE_LEARNER_TOOLS) {
            dragButton.setCaption(count + "x " + Strings2.get(sortedItem.key.nameIndex));
          }
          dragButton.dragSource = new FieldHolder(this);
          button3 = dragButton;
        } else {
          button3 = new InventoryButton(this.sourceState, this.eventSink, sortedItem, count);
          if(!Game2.isMobileOrHeadless()) {
            ((InventoryButton)button3).dragTarget = this.wrapper;
          }
        }
        if(Game2.isNotHeadless()) {
          button3.tooltipMode = 1;
          final Item key;
          if((key = sortedItem.key).owner == null) {
            button3.tooltip = BattleText.createTooltip(key, true, false);
            button3.updateTooltip();
          } else {
            button3.tooltip = new ItemTooltip(key, sortedItem.info.variant, true, true, "");
            button3.updateTooltip();
          }
        }
      } else {
        if(!Game2.isMobileOrHeadless() && !(button3 instanceof DragButton)) {
          button3.setCaption("x" + count);
        } else {
          button3.setCaption(count + "x " + Strings2.get(sortedItem.key.nameIndex));
        }
        SortedItemHolder cancelListener;
        // Rebinds a reused button when the item instance behind the same item id has changed.
        if(button3 instanceof SortedItemHolder && (cancelListener = (SortedItemHolder)button3).getValue().info.uid != sortedItem.info.uid) {
          cancelListener.setValue(sortedItem);
        }
        if(Game2.isNotHeadless()) {
          final Item key2;
          if((key2 = sortedItem.key).owner != null) {
            button3.tooltip = new ItemTooltip(key2, sortedItem.info.variant, true, true, "");
            button3.updateTooltip();
          }
        }
      }
      // The new map holds only the items shown in this build, so buttons for vanished items are
      // dropped when it replaces viewsById below.
      viewsById.put(sortedItem.info.itemId, button3);
      this.pendingButtons.add(button3);
      this.pendingSorted.add(sortedItem);
      this.itemViews.add((SortedItemHolder)button3);
      // A full row is flushed when the counter reaches the row width. With 9 per row, the ninth
      // button flushes the row.
      if(++n % n3 != 0) {
        continue;
      }
      n = 0;
      this.flushBatch(this.pendingButtons, this.pendingSorted, this.rootPanel, group, proxy);
    }
    this.viewsById = viewsById;
    // Flushes the last, possibly partial, row.
    this.flushBatch(this.pendingButtons, this.pendingSorted, this.rootPanel, group, proxy);
    // The spare height goes below the rows, not into a lone row's cells.
    group.addGap();
    this.rootPanel.setVerticalGroup(group);
    this.rootPanel.setHorizontalGroup(proxy);
    return this.rootPanel;
  }

  /**
   * Flushes the current batch of pending buttons into the panel layout.
   * @param pendingButtons The accumulated buttons.
   * @param pendingSorted The parallel sorted-item list.
   * @param panel The panel to populate.
   * @param group The group receiving a parallel group of the buttons.
   * @param proxy The group receiving a sequential group of the buttons.
   */
  public final void flushBatch(final ArrayList pendingButtons, final ArrayList pendingSorted, final Panel panel, final ProportionalGroup group, final ParallelGroup proxy) {
    // An empty batch adds no row and takes no row index.
    if(pendingButtons.isEmpty()) {
      return;
    }
    final Button[] array = (Button[])pendingButtons.toArray(new Button[0]);
    // The current map size is used as the key, so rows get indices 0, 1, 2 and so on in flush
    // order. Both maps stay aligned by index.
    this.pendingItems.put(this.pendingItems.size, array);
    final SortedItem[] array2 = (SortedItem[])pendingSorted.toArray(new SortedItem[0]);
    this.pendingViews.put(this.pendingViews.size, array2);
    // The vertical group receives the row as a parallel group, and the horizontal group receives
    // it as a sequential one.
    group.addGroup(panel.createParallelGroup(array));
    // A flexible gap closes the row: a short row (a search's one result) keeps its cells' size, where its lone cell took the row.
    proxy.addGroup(panel.createSequentialGroup(array).addGap());
    // Clears the caller's lists so the next row starts empty.
    pendingButtons.clear();
    pendingSorted.clear();
  }

  /**
   * Caches the highlighted slot under the drag cursor.
   * @param event The drag event.
   */
  public final void selectHovered(final InputEvent event) {
    Widget target;
    // Marks a slot only during a drag and only over a draggable ItemSlot13 found under the HUD
    // root; anywhere else the previous highlight is cleared.
    if(this.pendingHolder != null && (target = HudManager.instance) != null && (target = target.getWidgetAt(event.x, event.y)) instanceof ItemSlot13 && ((ItemSlot13)target).draggable) {
      final ItemSlot13 highlightedSlot;
      // Styles change only when a different draggable slot is hovered. The previous slot is
      // un-highlighted before the new one is marked.
      if((highlightedSlot = (ItemSlot13)target) != this.highlightedSlot) {
        if(this.highlightedSlot != null) {
          this.highlightedSlot.updateDropStyles(false, false);
        }
        (this.highlightedSlot = highlightedSlot).updateDropStyles(true, true);
      }
    } else if(this.highlightedSlot != null) {
      this.highlightedSlot.updateDropStyles(false, false);
      this.highlightedSlot = null;
    }
  }

  /**
   * Finds the owning item window.
   * @param widget The current widget under the cursor.
   * @return The owning item window if present.
   */
  public final SearchBox findItemWindow(final Widget widget) {
    // Walks up the parent chain and returns null once the root is reached without finding a
    // SearchBox. The widget passed in must not be null.
    if(widget instanceof SearchBox) {
      return (SearchBox)widget;
    }
    if(widget.parent != null) {
      return this.findItemWindow(widget.parent);
    }
    return null;
  }
}
