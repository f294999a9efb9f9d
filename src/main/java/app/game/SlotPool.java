/*
 * Keeps two three-entry texture arrays. acquire calls onExpired on the active slot before
 * returning it, while getIdleSlot returns the idle slot unchanged.
 */
package app.game;

// Holds two sets of texture slots; out-of-range indices fall back to slot 0
public final class SlotPool {
    public static final SlotPool INSTANCE = new SlotPool();
    public PixmapTexture[] activeSlots = new PixmapTexture[3];
    public PixmapTexture[] idleSlots = new PixmapTexture[3];

    public final PixmapTexture acquire(int pass) {
        // A pass of -1 or 3 both resolve to slot 0.
        if (pass < 0 || pass >= activeSlots.length) {
            pass = 0;
        }
        activeSlots[pass].onExpired();
        return activeSlots[pass];
    }

    public final PixmapTexture getIdleSlot(int pass) {
        if (pass < 0 || pass >= idleSlots.length) {
            pass = 0;
        }
        return idleSlots[pass];
    }
}
