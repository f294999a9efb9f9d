/*
 * Builds a keyboard-driven vertical menu of buttons: a leave button, one button per channel in
 * sorted NamedEntry order, then a disconnect button. Every button is added to both a parallel and
 * a sequential group of one panel, so they share a column and stack top to bottom. selectedIndex
 * tracks the focused button, and getSelectedItem clamps it on every read. handleEvent moves the
 * selection with up and down. It fires the selected button's listeners for keyA and the last
 * button's listeners for keyB.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelMenu extends Widget implements Focusable {

  public final Panel container;
  public byte menuType;
  public int selectedIndex;
  /**
   * Buttons in display order. The constructor adds the disconnect button last, and the keyB branch
   * depends on that.
   */
  public ArrayList items;

  public ChannelMenu(byte type, boolean showProfileName, final String[] channels, final int[] channelIds) {
    this.selectedIndex = 0;
    this.items = new ArrayList();
    menuType = type;
    setName("channelwidget");
    container = new Panel();
    final Group2 top = container.createParallelGroup();
    final Group2 bottom = container.createSequentialGroup();
    Button item;
    // The leave label is string 6751 filled with the primary unit's name, or plain string 6750.
    if (showProfileName) {
      item = new Button(Strings2.format(6751, new String[] {Game2.unitRegistry.getPrimary().name}));
    }
    else {
      item = new Button(Strings2.lookup(6750));
    }
    item.setAction(new LeaveMatchTask(this));
    items.add(item);
    // Channel entries get byte ids from 2 upward in input order, before sorting; the third channel
    // gets 4.
    final AtomicInteger ctr = new AtomicInteger(2);
    final ArrayList<NamedEntry> groups = new ArrayList<NamedEntry>();
    for (int n = 0; n < channels.length; n++) {
      int id = channelIds[n];
      String title = channels[n];
      groups.add(new NamedEntry((byte) ctr.getAndIncrement(), title));
    }
    Collections.sort(groups);
    for (NamedEntry group : groups) {
      Button button2 = new Button(Strings2.format(6751, new String[] {NamedEntry.getName(group)}));
      button2.setAction(new ChannelEntrySelectTask(this, group));
      items.add(button2);
    }
    item = new Button(Strings2.lookup(53));
    item.setAction(new DisconnectTask(this));
    items.add(item);
    // Adding each button to both groups gives it shared horizontal alignment and a place in the
    // vertical sequence.
    for (Button button2 : (ArrayList<Button>) items) {
      top.addItem(button2);
      bottom.addItem(button2);
    }
    container.setHorizontalGroup(top.build());
    container.setVerticalGroup(bottom);
    addComponent(container);
  }

  @Override
  public void onAttach(final InputEvent2 inputEvent2) {
    // On attach, focuses the current selection so the keyboard starts on it.
    if (getSelectedItem() != null) {
      FocusManager.requestFocus(getSelectedItem());
    }
  }

  @Override
  public boolean handleEvent(final InputEvent type) {
    // Handles only pressed events of a solid type and passes all others to the parent.
    if (!TypeFlags.isSolidType(type.type) || !type.isPressed()) {
      return super.handleEvent(type);
    }
    final int keyCode = type.keyCode;
    if (KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
      // getSelectedItem clamps the index, so repeated up stays at 0 and down stays at the last
      // item.
      --this.selectedIndex;
      if (getSelectedItem() != null) {
        FocusManager.requestFocus(getSelectedItem());
      }
      return true;
    }
    if (KeyBindings.matches(keyCode, KeyBindings.keyDown)) {
      ++this.selectedIndex;
      if (getSelectedItem() != null) {
        FocusManager.requestFocus(getSelectedItem());
      }
      return true;
    }
    if (KeyBindings.matches(keyCode, KeyBindings.keyA)) {
      // Fires the selected button's update listeners. This needs a non-empty item list, since
      // getSelectedItem returns null then.
      ListenerArrays.runAll(getSelectedItem().model.updateListeners);
      return true;
    }
    if (KeyBindings.matches(keyCode, KeyBindings.keyB)) {
      // Fires the last button's listeners whatever is selected; with this constructor that is the
      // disconnect button.
      ListenerArrays.runAll(((Button) this.items.get(this.items.size() - 1)).model.updateListeners);
      return true;
    }
    return super.handleEvent(type);
  }

  @Override
  public void layoutChildren() {
    for (Button button : (ArrayList<Button>) items) {

      // Fixes each button's height at 25 and keeps its width, before pack measures the panel.
      button.setSize(button.width, 25);
    }
    container.pack();
    final Widget panel = container;
    // Centres horizontally through IndexMath and vertically within the available height plus the
    // top margin.
    container.setPosition(
        IndexMath.computeIndex(this.getInnerWidth(), panel.width, 2,
            this.getInnerX()),
        ((this.getInnerHeight() - container.height) / 2) +
            this.getInnerY());
    // The extent reaches the panel's right and bottom edges.
    setExtent(panel.x + panel.width, panel.y + panel.height);
  }

  public Button getSelectedItem() {
    // Clamps the index into 0..size-1. With an empty list the index ends at 0 and null is
    // returned.
    if (this.selectedIndex >= this.items.size()) {
      this.selectedIndex = this.items.size() - 1;
    }
    if (this.selectedIndex < 0) {
      this.selectedIndex = 0;
    }
    if (this.selectedIndex >= this.items.size()) {
      return null;
    }
    return (Button) this.items.get(this.selectedIndex);
  }
}
