/*
 * Builds a centered window for one item. It holds a title with the item's name and a 24 by 24
 * sprite, a hidden description label and a button that runs SessionFinishTask. When the item has
 * an owner, it also holds an ItemTooltip and that tooltip's swatch list. layoutChildren packs the
 * window and centers the panel on the client screen.
 */
package app.game;

public final class ItemWidget extends DragController {
   public final Panel panel;

   public ItemWidget(HudManager hud, Item item, byte slot) {
      // Any ItemWidget already open in the HUD is removed and disposed before this one is built,
      // so the new window replaces it.
      if (WindowRegistry.isOpen(hud, ItemWidget.class)) {
         Widget existing;
         hud.removeComponent(existing = WindowRegistry.find(hud, ItemWidget.class));
         existing.dispose();
      }

      this.setStyleName("item-widget");
      this.panel = new Panel();
      Panel content = this.panel;
      this.panel.setStyleName("item-panel");
      ChainedFilter title;
      (title = new ChainedFilter(this)).setText(item.getName());
      title.getRenderer().setSprite(SpriteCache.getInstance().getSpriteFor(item));
      title.getRenderer().setSize(24, 24);
      title.pack();
      LabeledPanel label;
      (label = new LabeledPanel(this, BattleText.describe(item))).setStyleName("label");
      Button button;
      (button = new Button(Strings2.get(52))).setListener(new SessionFinishTask(this, hud));
      // The description label takes part in the layout but starts hidden.
      label.setVisible(false);
      ColorPickerDialog picker = null;
      if (item.getOwner() != null) {
         picker = new ItemTooltip(item, slot, false, false, "");
      }

      // Both groups list the same widgets in the same order: the tooltip sits between title and
      // label, and its swatch list between label and button.
      if (picker != null) {
         content.setHorizontalGroup(content.createParallelGroup().addWidget(title).addWidget(picker).addWidget(label).addWidget(picker.swatchList).addWidget(button).build());
         content.setVerticalGroup(content.createSequentialGroup().addWidget(title).addWidget(picker).addWidget(label).addWidget(picker.swatchList).addWidget(button));
      } else {
         content.setHorizontalGroup(content.createParallelGroup().addWidget(title).addWidget(label).addWidget(button).build());
         content.setVerticalGroup(content.createSequentialGroup().addWidget(title).addWidget(label).addWidget(button));
      }

      this.addComponent(content);
   }

   @Override
   public final void layoutChildren() {
      this.pack();
      this.panel.pack();
      // The panel is packed first so its current width and height feed the centering; a 200-wide
      // panel on an 800-wide screen lands at x 300.
      this.setPosition((Game2.gameClient.screenWidth() - ((Widget) this.panel).width) / 2, (Game2.gameClient.screenHeight() - this.panel.height) / 2);
      this.pack();
   }
}
