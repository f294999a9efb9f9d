/*
 * Runnable that looks up the cached sprite for the selected slot's item and applies the event's
 * palette id to the screen preview for that slot.
 */
package app.game;

// Applies the chosen palette to the preview of the currently selected wardrobe slot
public final class DeferredRenderTask implements Runnable {
    public final Palette event;
    public final WardrobeScreen host;

    public DeferredRenderTask(WardrobeScreen host, Palette event) {
        this.host = host;
        this.event = event;
    }

    @Override
    public final void run() {
        WardrobeScreen screen = host;
        byte paletteIndex = event.paletteId;
        // The item id is cast to int for the cache key; when nothing is cached, run does nothing
        // and the palette is not applied.
        AvatarPartSprite sprite = (AvatarPartSprite) screen.itemCache.get((int) screen.selectedSlot.itemId);
        if (sprite != null) {
            screen.preview.applyPalette(sprite.spriteId, paletteIndex, screen.selectedSlot);
        }
    }
}
