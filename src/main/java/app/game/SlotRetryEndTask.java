/*
 * Clears a slot cache's retry flag once the given slot's entry has loaded, but not while that slot
 * is the player's active one.
 */
package app.game;

public final class SlotRetryEndTask implements Runnable {
    public final SlotCache.Slot slot;
    public final SlotCache cache;

    public SlotRetryEndTask(SlotCache cache, SlotCache.Slot slot) {
        this.cache = cache;
        this.slot = slot;
    }

    @Override
    public final void run() {
        if (this.cache.retrying && this.cache.entries[this.slot.index].itemSlot.isLoaded() && this.slot.index != this.cache.client.player.activeIndex) {
            this.cache.retrying = false;
        }
    }
}
