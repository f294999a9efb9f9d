/*
 * Builds and shows a context popup for a set of monster slots. It holds fixed action buttons, an
 * item-info button titled after a held item, a stats submenu from the console and, for six or
 * fewer slots, a submenu with one button per storage entry. Each action object receives this
 * builder so it can later read the slots, category and position. The menu opens at the given
 * widget offset.
 */
package app.game;

public final class DebugMenuBuilder2 implements Runnable {

    public final Console owner;
    public final MonsterSlot[] items;
    public final int category;
    public final Widget context;
    public final int offsetX;
    public final int offsetY;

    public DebugMenuBuilder2(Console owner, MonsterSlot[] items, int category, Widget context, int offsetX, int offsetY) {
        this.owner = owner;
        this.items = items;
        this.category = category;
        this.context = context;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        final ConditionalLayer menu = new ConditionalLayer();
        ButtonComponent butCopyParty = new ButtonComponent(Strings2.get(2300));
        ButtonComponent butPartyMethode = new ButtonComponent(Strings2.get(8043));
        ButtonComponent butEditAllSlots = new ButtonComponent(Strings2.get(5827));
        ButtonComponent butItemInfo = new ButtonComponent();
        ButtonComponent butSetPartner = new ButtonComponent(Strings2.get(2302));
        butCopyParty.action = new CopyPartyAction(this);
        butPartyMethode.action = new PartyMethodAction(this);
        butEditAllSlots.action = new ScheduleFlushTask(this);

        String header = "";
        // The last slot wins: the header names the item whose id is the speed value of the last
        // slot model where that value is 1 or more. Otherwise the header stays empty.
        for (MonsterSlot item : this.items) {
            GameState slot = item.getSlot();
            if (slot != null) {
                Pokemon model;
                if ((model = slot.model) != null && model.speed >= 1) {
                    header = Strings2.get(ItemRegistry.INSTANCE.getOrCreate(model.speed).nameIndex);
                }
            }
        }
        String title = Strings2.format(1421, new String[]{header});
        // The name is set directly, then announced through firePropertyChange with the old and new
        // value.
        String oldName = butItemInfo.name;
        butItemInfo.name = title;
        butItemInfo.firePropertyChange(oldName, "name", title);

        butItemInfo.action = new ItemInfoAction(this);
        butSetPartner.action = new IconRenderTask(this);
        menu.items.add(butCopyParty);
        // The item-info button is added only when some slot supplied a header.
        if (!header.isEmpty()) {
            menu.items.add(butItemInfo);
        }
        ConditionalLayer statsMenu = this.owner.buildStatsMenu(this.items, this.category);
        menu.items.add(statsMenu);
        if (this.items.length <= 6) {
            // header is reused here, first as the submenu title and then as each storage button's
            // label.
            header = Strings2.get(1412);
            ConditionalLayer heldItemsMenu = new ConditionalLayer(header);
            // One button per storage box, fetched by byte index.
            for (int i = 0; i < ColorKey.scaleCode(Game2.session.characterData.extra); i++) {
                ColorKey item = Game2.session.cooldowns.getOrCreateEntry((byte) i);
                header = item.toString();
                ButtonComponent button = new ButtonComponent(header);
                // Each spawn task receives the entry, its label and the full slot array.
                button.action = new ItemSpawnTask(item, header, this.items);
                heldItemsMenu.items.add(button);
            }
            menu.items.add(heldItemsMenu);
        }
        menu.items.add(butPartyMethode);
        menu.items.add(butEditAllSlots);
        menu.items.add(butSetPartner);
        MenuManager2.showAt(menu, this.context, this.offsetX, this.offsetY);
    }
}
