package app.game;

/**
 * Opened by using an item of group 1001 (HudManager.healthBar); using such an item again closes
 * it. It names the item used; its close button clears the HUD's field for it.
 */
public final class ConfirmDialog2 extends Actor2 {

    public final HudManager hud;
    public final boolean isPrivate;
    public final short itemId;

    public ConfirmDialog2(HudManager hud, boolean isPrivate, short itemId) {
        this.hud = hud;
        this.isPrivate = isPrivate;
        this.itemId = itemId;
        this.setTitle(ItemRegistry.INSTANCE.getOrCreate(itemId).getName());
        this.setContent(new Panel());
        this.addCloseCallback(() -> {
            if (hud.healthBar == this) {
                hud.removeComponent(this);
                hud.healthBar = null;
            }
        });
    }
}
