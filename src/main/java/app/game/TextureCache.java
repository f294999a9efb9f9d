/*
 * Caches ColorPalette objects in a process-wide singleton, so the same palette data is built once
 * and reused. Each palette sits behind a reference that can be cleared, and stale entries are
 * dropped before each lookup. A ReentrantLock serializes access to the map. getOrCreate pulls a
 * duplicated buffer and the save flag from the ROM and delegates to getOrCreateBuffer.
 */
package app.game;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public final class TextureCache {

    public static final TextureCache INSTANCE = new TextureCache();
    public ReferenceCache cache = WidgetFactory.createBuilder();
    public ReentrantLock lock = new ReentrantLock();

    public static final TextureCache getInstance() {
        return INSTANCE;
    }

    public final ColorPalette getOrCreate(int paletteIndex, int paletteOffset, GbaRom rom) {
        ByteBuffer buffer = rom.duplicateBuffer();
        byte flag = rom.getSaveFlag();

        return getOrCreateBuffer(paletteIndex, paletteOffset, buffer, flag);
    }

    public final ColorPalette getOrCreateBuffer(int index, int offset, ByteBuffer buffer, byte flag) {
        ColorPalette palette;
        try {
            lock.lock();
            ReferenceCache map = cache;
            // The key combines the flag and the offset: flag 1 with offset 0x200 gives 0x10000200.
            // The index is not part of the key, so requests that differ only in index share one
            // palette.
            int key = flag * 0x10000000 + offset;
            map.expungeStaleEntries();
            Reference reference = (Reference) map.cacheMap.get(key);
            Object cached;
            if (reference == null) {
                cached = null;
            } else {
                // The referent may have been cleared, which counts the same as a miss.
                cached = reference.get();
            }
            palette = (ColorPalette) cached;

            if (palette == null) {
                palette = new ColorPalette(index, offset, buffer);
                // The old entry is removed before the new palette is stored.
                cache.cacheMap.remove(key);
                cache.put(key, palette);
            }
        } finally {
            // Unlocking in finally releases the lock even when building the palette throws.
            lock.unlock();
        }
        return palette;
    }
}
