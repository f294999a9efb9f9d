/*
 * Panel of link slots, one per equipment type id, stacked in a column as entries are added;
 * refreshLayout packs it and pulls it back inside the screen.
 */
package app.game;

import java.util.HashMap;

public final class LinkStatusPanel extends Widget implements ReadyCondition {
  public HashMap linkStatuses = new HashMap<>();
  public Panel contentPanel;
  public int selectedId;

  public LinkStatusPanel() {
    this.setName("/link-status");

    Panel panel = new Panel();
    this.contentPanel = panel;

    panel.setName("content");
  }

  public final void addLinkStatus(EquipmentEntry entry) {
    LinkSlotWidget existing;
    // An entry whose typeId already has a slot is ignored.
    if ((existing = (LinkSlotWidget) this.linkStatuses.get(entry.typeId)) != null) {
      return;
    }

    LinkSlotWidget slot = new LinkSlotWidget(this, entry);

    this.linkStatuses.put(entry.typeId, slot);

    // Only the slot for selectedId shows its leader widget.
    boolean checked = entry.typeId == this.selectedId;

    slot.leaderWidget.setVisible(checked);

    slot.initialize();
    this.addChild(slot, this.getChildCount());

    int x;
    int y;

    // Uses the count after the put, so rows sit at y 40 then 120 on mobile, and at 246 then 292 on
    // desktop.
    if (Game2.isMobileOrHeadless()) {
      x = 105;
      y = this.linkStatuses.size() * 80 - 40;
    } else {
      x = 10;
      y = this.linkStatuses.size() * 46 + 200;
    }

    slot.setPosition(x, y);
    slot.pack();
  }

  @Override
  public final void applyThemeBackground(Renderable2 renderable2) {
  }

  @Override
  public final void refreshLayout() {
    this.contentPanel.pack();
    this.pack();

    if (Game2.isNotHeadless()) {

      // Each edge is clamped separately, moving the panel left or up just enough to fit the
      // screen.
      if (this.x + this.width > Game2.gameClient.getScreenWidth()) {
        this.setPosition(Game2.gameClient.getScreenWidth() - this.width, this.y);
      }

      if (this.y + this.height > Game2.gameClient.getScreenHeight()) {
        this.setPosition(this.x, Game2.gameClient.getScreenHeight() - this.height);
      }

    }

  }

  @Override
  public final boolean isReady() {
    return false;
  }

  @Override
  public final void onAttach(InputEvent2 event) {
    super.onAttach(event);
  }
}
