/*
 * Shows one link slot entry as a draggable row: an icon, a name label, a leader mark and one
 * button per slot. Sizes and spacing depend on whether the game runs on mobile or headless.
 * Pressing a slot button enqueues a packet with an owner id and the slot's index. A type 4 press
 * opens a context menu whose action depends on the local unit's id, and layoutChildren positions
 * the children and sets the row's size.
 */
package app.game;

public final class LinkSlotWidget extends DragController {
   public final LinkStatusPanel owner;
   public TextLabel2 labelWidget;
   public Icon linkSlot;
   public EquipmentEntry slotData;
   public TextLabel2 leaderWidget;
   public SizedButton[] monsterWidgets;

   public LinkSlotWidget(LinkStatusPanel parent, final EquipmentEntry entry) {
      this.owner = parent;
      this.slotData = entry;
      this.setStyleName("link-slot");
      // Clamping is on only for desktop, the same platform test that picks the small layout below.
      this.setClampEnabled(!Game2.isMobileOrHeadless());
      // Mobile and headless use a 48px padded icon and 72px buttons at scale 2; desktop uses a
      // 24px icon offset by -24 and 36px buttons.
      if (Game2.isMobileOrHeadless()) {
         this.linkSlot = new Icon(48, 48, entry.getTemplate());
         this.linkSlot.setPadding(2, 2);
      } else {
         this.linkSlot = new Icon(24, 24, entry.getTemplate());
         this.linkSlot.setOffset(-24, -24);
      }

      this.labelWidget = new TextLabel2(entry.getTemplateName());
      this.labelWidget.setStyleName("label");
      this.leaderWidget = new TextLabel2();
      this.leaderWidget.setStyleName("is-leader");
      this.leaderWidget.setVisible(true);
      final IndexedValue[] slots = entry.getSlots();
      // One button per entry in getSlots, so an entry with no slots gets a row with only the icon
      // and labels.
      this.monsterWidgets = new SizedButton[slots.length];
      this.addComponent(this.linkSlot);
      this.addComponent(this.labelWidget);
      this.addComponent(this.leaderWidget);

      for(int i = 0; i < slots.length; ++i) {
         if (Game2.isMobileOrHeadless()) {
            this.monsterWidgets[i] = new SizedButton(72, 72);
            this.monsterWidgets[i].getContent().setScale(2.0F);
            // Copied into a final local for each iteration so each lambda keeps its own slot
            // index.
            final int index = i;
            this.monsterWidgets[i].setClickListener(() -> {
               onTeamSlotPressedSmall(entry, slots, index);
            });
         } else {
            this.monsterWidgets[i] = new SizedButton(36, 36);
            final int index = i;
            this.monsterWidgets[i].setClickListener(() -> {
               onTeamSlotPressed(entry, slots, index);
            });
         }

         // The button shows the first frame that BattleManager returns for the slot's delay value.
         this.monsterWidgets[i].getContent().setIcon(BattleManager.getInstance().getFrames((byte)0, slots[i].getDelay(), false)[0].obtainRegion());
         this.monsterWidgets[i].setStyleName("link-monster");
         this.addComponent(this.monsterWidgets[i]);
      }

   }

   /**
    * An entry with typeId below 1 sends the local player's worldState.selfId as the owner;
    * otherwise it sends the entry's typeId. Both cases send the slot's index field, not the array
    * position.
    */
   public static void onTeamSlotPressed(EquipmentEntry slotData, IndexedValue[] linkSlot, int index) {
      GameSession2 session = Game2.session;
      TwoIntPacket packet;
      if (slotData.typeId < 1) {
         int ownerId = session.worldState.selfId;
         int slotIndex = linkSlot[index].index;
         packet = new TwoIntPacket(ownerId, slotIndex);
      } else {
         int ownerId = slotData.typeId;
         int slotIndex = linkSlot[index].index;
         packet = new TwoIntPacket(ownerId, slotIndex);
      }

      session.outbox.enqueue(packet);
   }

   /**
    * Builds and enqueues the same packet as onTeamSlotPressed; only the mobile buttons call this
    * one.
    */
   public static void onTeamSlotPressedSmall(EquipmentEntry slotData, IndexedValue[] linkSlot, int index) {
      GameSession2 session = Game2.session;
      TwoIntPacket packet;
      if (slotData.typeId < 1) {
         int ownerId = session.worldState.selfId;
         int slotIndex = linkSlot[index].index;
         packet = new TwoIntPacket(ownerId, slotIndex);
      } else {
         int ownerId = slotData.typeId;
         int slotIndex = linkSlot[index].index;
         packet = new TwoIntPacket(ownerId, slotIndex);
      }

      session.outbox.enqueue(packet);
   }

   /** Lays the slot out again for its content (the leader mark is set after construction). */
   public final void initialize() {
      this.invalidateLayout();
   }

   @Override
   public final boolean handleEvent(InputEvent event) {
      // A type 4 press is consumed even when no menu is shown, so the base handler never sees it.
      if (event.isPressed() && event.type == 4) {
         LinkStatusPanel parent = this.owner;
         ConditionalLayer menu = new ConditionalLayer();

         if (this.slotData != null) {
            if (this.slotData.typeId == Game2.unitRegistry.selfId) {
               // Only one action is offered: the first if the slot's typeId is unitRegistry.id,
               // otherwise the second if the owner's selection is.
               menu.items.add(new ButtonComponent(Strings2.get(2501), new EventPoster()));
            } else if (this.owner.selectedId == Game2.unitRegistry.selfId) {
               menu.items.add(new ButtonComponent(Strings2.get(2500), new EventPoster2(this)));
            }

            // The item using string 53 has a null action and is added only after a real action, so
            // a menu with nothing to do never opens.
            if (menu.items.size() >= 1) {
               menu.items.add(new ButtonComponent(Strings2.get(53), null));
               MenuManager2.showAtDefault(menu, this);
            }
         }

         return true;
      } else {
         return super.handleEvent(event);
      }
   }

   @Override
   public final void layoutChildren() {
      int nextX;
      int totalWidth;
      Widget[] buttons;
      int count;
      int i;
      Widget button;
      if (Game2.isMobileOrHeadless()) {
         this.linkSlot.setPosition(this.x, this.y);
         this.labelWidget.setPosition(this.x + 80, this.y + 40);
         // Everything after the label starts 5px to its right, and the leader mark adds its packed
         // width plus 6 only while it is visible.
         nextX = this.labelWidget.x + this.labelWidget.getWidth() + 5;
         this.leaderWidget.pack();
         this.leaderWidget.setPosition(nextX, this.labelWidget.y - 5);
         if (this.leaderWidget.visible) {
            nextX = nextX + this.leaderWidget.width + 6;
         }

         buttons = this.monsterWidgets;
         count = buttons.length;

         for(i = 0; i < count; ++i) {
            button = buttons[i];
            // Buttons sit side by side from nextX, each shifted by the previous button's width, at
            // 8px above the row's y.
            button.setPosition(nextX, this.y - 8);
            nextX += button.width;
         }

         // Example on mobile: label width 50, leader visible and 3 slots give 100+20+50+3*72 = 386
         // by 80. Size and minimum size are set to the same value.
         totalWidth = 100 + (this.leaderWidget.visible ? 20 : 0) + this.labelWidget.getWidth();
         this.setSize(totalWidth + this.monsterWidgets.length * 72, 80);
         totalWidth = 100 + (this.leaderWidget.visible ? 20 : 0) + this.labelWidget.getWidth();
         this.setMinSize(totalWidth + this.monsterWidgets.length * 72, 80);
      } else {
         this.linkSlot.setPosition(this.x + 10, this.y + 10);
         this.labelWidget.setPosition(this.x + 30, this.y + 14);
         nextX = this.labelWidget.x + this.labelWidget.getWidth() + 5;
         this.leaderWidget.pack();
         this.leaderWidget.setPosition(nextX, this.y + 7);
         if (this.leaderWidget.visible) {
            nextX = nextX + this.leaderWidget.width + 6;
         }

         buttons = this.monsterWidgets;
         count = buttons.length;

         for(i = 0; i < count; ++i) {
            button = buttons[i];
            button.setPosition(nextX, this.y - 8);
            nextX += button.width;
         }

         // Example on desktop with the same inputs: 40+20+50+3*36 = 218 by 30.
         totalWidth = 40 + (this.leaderWidget.visible ? 20 : 0) + this.labelWidget.getWidth();
         this.setSize(totalWidth + this.monsterWidgets.length * 36, 30);
         totalWidth = 40 + (this.leaderWidget.visible ? 20 : 0) + this.labelWidget.getWidth();
         this.setMinSize(totalWidth + this.monsterWidgets.length * 36, 30);
      }

   }
}
