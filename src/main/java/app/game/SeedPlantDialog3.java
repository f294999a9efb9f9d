/*
 * A dialog that uses an item together with a second item chosen in plantButton and sends the
 * action to the session. The chosen item reaches plantButton from a picker built from inventory
 * window 1, from a drop, or from onFinish preloading slotIndex; confirmPlant then asks for
 * confirmation and plantSeed sends the action and closes. Keys mirror the buttons, and
 * layoutChildren switches between a fixed mobile size and a packed, centered desktop size.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class SeedPlantDialog3 extends BaseEffectActor implements Focusable {
  public SortedItem item;
  public int slotIndex;
  public Panel layout;
  public MenuManager2 itemMenu;
  public TextLabel2 titleLabel;
  public ItemSlotWidget closeButton, plantButton;
  public Button useButton, infoButton;

  public SeedPlantDialog3(final SortedItem item, final int slotIndex) {
    setCloseAction(this::close);
    if (Game2.isMobileOrHeadless()) setId("multi-use-item");
    else {
      setId("seed-plant-dialog");
      // Only desktop shows a window title; mobile and headless use a different style id.
      setTitle(item.getTitle());
    }
    this.item = item;
    this.slotIndex = slotIndex;
    layout = new Panel();
    useButton = new Button(Strings2.getString(8551));
    infoButton = new Button(Strings2.getString(53));
    useButton.setLabel(Strings2.getString(8551));
    useButton.setOnClick(() -> confirmPlant(item));
    infoButton.setOnClick(this::openDetails);
    closeButton = new ItemSlotWidget(this);
    // closeButton only displays the item being used, and dragging it is turned off.
    closeButton.setItem((byte)0, item.getFlags(), item.getType());
    closeButton.disableDrag();
    closeButton.disableDrag();
    titleLabel = new TextLabel2(Strings2.getString(8550));
    plantButton = new ItemSlotWidget(this);
    // Clicking the slot and dropping onto it both open the picker menu.
    plantButton.setOnClick(this::openItemMenu);
    plantButton.setDropCallback(this::openItemMenu);
    layout.setVerticalGroup(layout.createSequentialGroup()
        .addGap(15)
        .add(titleLabel)
        .addGap(15)
        .addGroup(layout.createParallelGroup()
            .addWidgets(closeButton, plantButton))
        .addGap(15)
        .addGroup(layout.createSequentialGroup()
            .addWidgets(useButton, infoButton))
        .build());
    layout.setHorizontalGroup(layout.createParallelGroup()
        .add(titleLabel)
        .addGroup(layout.createSequentialGroup().build()
            .add(closeButton)
            .build()
            .add(plantButton)
            .build())
        .addGroup(layout.createParallelGroup()
            .add(useButton)
            .add(infoButton)));
    addComponent(layout);
  }

  private void openItemMenu() {
    if (plantButton.isActive()) {
      ConditionalLayer si = new ConditionalLayer();
      ArrayList<SortedItem> wh = new ArrayList<>();
      for (SortedItem under : Game2.session.windows[1].getItems()) {
        // Only entries whose key has extra data are offered.
        if (under.key.hasExtraData())
          wh.add(under);
      }
      Collections.sort(wh);
      for (SortedItem under : wh) {
        // Each entry shows the quantity, an x and the title, and when chosen drops that entry into
        // plantButton.
        MenuButton2 wew = new MenuButton2(under.info.quantity + "x " + under.getTitle(), SpriteCache.instance.lookupSprite(under.key, false), () -> plantButton.onDropped(under), false);
        si.items.add(wew);
      }
      // An empty list gets an info line instead of leaving the menu blank.
      if (si.items.size() < 1)
        si.addInfo(Strings2.getString(6007), null);
      itemMenu = MenuManager2.showAtDefault(si, plantButton);
    }
  }

  private void openDetails() {
    close();
    InventoryScreen inventory = HudManager.instance.hotkeyWindow;
    if (inventory != null)
      inventory.showSelectedDetails();
  }

  private void confirmPlant(final SortedItem item) {
    // An itemId below 1 means nothing has been chosen, so an error is shown instead of the dialog.
    if (plantButton.itemId < 1) {
      Game2.session.showError(Strings2.getString(8557));
      return;
    }
    Console.instance.showDialog(new ConfirmDialog(Strings2.getFormatted(8552, TextUtil.appendPadded(plantButton.stackCount, new StringBuilder(), ""), plantButton.itemId < 1 ? "???" : Strings2.getString(ItemRegistry.INSTANCE.getOrCreate(plantButton.itemId).nameIndex)), () -> plantSeed(item), this));
  }

  private void plantSeed(final SortedItem item) {
    // stackCount is narrowed to a byte here, so it must stay within -128 to 127 to arrive
    // unchanged.
    Game2.session.onPokemonAction(item.info.itemId, item.info.uid, plantButton.lastAmount, (byte)plantButton.stackCount, (byte)-1, false);
    close();
  }

  @Override
  public final boolean handleEvent(final InputEvent event) {
    if (TypeFlags.isSolidType(event.type) && event.isKeyDown()) {
      // Checks run in order, so the A key activates the first active one of plantButton, useButton
      // and infoButton.
      if (KeyBindings.matches(event.keyCode, KeyBindings.keyA) && plantButton.isActive()) {
        ListenerArrays.runAll(plantButton.model.updateListeners);
        return true;
      }
      if (KeyBindings.matches(event.keyCode, KeyBindings.keyA) && useButton.isActive()) {
        ListenerArrays.runAll(useButton.model.updateListeners);
        return true;
      }
      if (KeyBindings.matches(event.keyCode, KeyBindings.SELECT_ALT) || (KeyBindings.matches(event.keyCode, KeyBindings.keyA) && infoButton.isActive())) {
        ListenerArrays.runAll(infoButton.model.updateListeners);
        return true;
      }
      if (KeyBindings.matches(event.keyCode, KeyBindings.keyB) || KeyBindings.matches(event.keyCode, KeyBindings.BACK_ALT)) {
        cancel();
        return true;
      }
      if (KeyBindings.matches(event.keyCode, KeyBindings.MENU) || KeyBindings.matches(event.keyCode, KeyBindings.MENU_ALT)) {
        // MENU confirms directly without going through a button.
        confirmPlant(this.item);
        return true;
      }
    }
    return super.handleEvent(event);
  }

  @Override
  public final void onFinish() {
    // A positive slotIndex preloads that inventory entry into plantButton when it has extra data;
    // if more than one is held focus is left alone, otherwise plantButton receives focus.
    if (slotIndex > 0) {
      SortedItem si = Game2.session.windows[1].getById(slotIndex);
      if (si != null && si.key.hasExtraData()) {
        plantButton.onDropped(si);
        if (si.info.quantity > 1)
          return;
      }
    }
    FocusManager.requestFocus(plantButton);
  }

  @Override
  public final void layoutChildren() {
    // Mobile and headless use a fixed, centered 500 by 325 panel; desktop packs to the content and
    // centers the dialog.
    if (Game2.isMobileOrHeadless()) {
      layoutMobile();
      layout.setAlignment(Alignment2.CENTER);
      layout.setSize(500, 325);
    }
    else {
      super.layoutChildren();
      pack();
      alignTo(Alignment2.CENTER);
    }
  }

  public final void close() {
    HudManager hud = HudManager.instance;
    // The HUD's notifications component is removed and its reference dropped before hiding.
    hud.removeComponent(hud.notifications);
    hud.notifications = null;
    hide();
  }
}
