/*
 * Applies the owner's selected avatar part to a wardrobe screen. It swaps that part into the
 * screen's item cache, updates the preview, rebuilds and sorts the shop rows from the cache, and
 * finally dismisses the callback.
 */
package app.game;

public final class EntityRefresher implements Runnable {
    public final WardrobeScreen entity;
    public final DismissCallback callback;
    public final AvatarTask owner;

    public EntityRefresher(AvatarTask owner, WardrobeScreen entity, DismissCallback callback) {
        this.owner = owner;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean exists;
        WardrobeScreen screen = this.entity;
        AvatarPartSprite equipmentPart = this.owner.sprite;
        if (screen.itemCache.indexOfKey(equipmentPart.part.index) >= 0) {
            exists = true;
        } else {
            exists = false;
        }
        // Any entry already cached under this part index is removed before the new sprite is
        // stored at that index's slot.
        if (exists) {
            screen.itemCache.remove(Integer.valueOf(equipmentPart.part.index));
        }
        ItemCache itemCache = screen.itemCache;
        itemCache.setAt(itemCache.slotOf(equipmentPart.part.index), equipmentPart);
        screen.preview.applyPart(equipmentPart.spriteId, (byte) 0, equipmentPart.part);
        WardrobePurchaseTable shopModel = screen.shopData;
        ItemCache cache = screen.itemCache;
        // getClass throws NullPointerException here if the cache is null, before the cache is
        // wrapped into the table rows.
        cache.getClass();
        shopModel.rows = new ValueCollection(cache);
        shopModel.sortRows();
        // Dismissal comes last, after the cache, preview and table all reflect the new part.
        this.callback.dismiss();
    }
}
