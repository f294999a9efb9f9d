package app.game;

/**
 * The wardrobe's picker button of one body slot: lists the loaded addon parts of that slot in a
 * menu under the button; picking one puts it on the preview (AvatarTask).
 */
public final class LayoutTask implements Runnable {
    public final WardrobeScreen screen;
    public final BodySlot slot;

    public LayoutTask(WardrobeScreen screen, BodySlot slot) {
        this.screen = screen;
        this.slot = slot;
    }

    @Override
    public final void run() {
        Widget anchor = this.screen.itemButtons[this.slot.getIndex()];
        MenuManager2 manager = new MenuManager2(anchor);
        DismissCallback dismiss = manager::dismiss;
        ConditionalLayer menu = new ConditionalLayer();
        if (this.screen.wardrobeItems != null) {
            for (AvatarPartSprite sprite : this.screen.wardrobeItems) {
                if (sprite != null && sprite.part == this.slot) {
                    menu.items.add(new ButtonComponent(sprite.name, new AvatarTask(sprite, this.screen, dismiss)));
                }
            }
        }
        Widget opened = manager.openMenu(0, menu, anchor, false);
        if (opened != null) {
            opened.setLocation(anchor.x, anchor.y + anchor.height);
            MenuManager2.clampToScreen(opened);
        }
        manager.show();
    }
}
