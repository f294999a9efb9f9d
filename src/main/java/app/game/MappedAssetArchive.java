/*
 * Memory-maps an asset file and indexes it so that entries can be read by id or by kind and
 * number. load checks the size and version header, then walks three record tables and stores the
 * data offset of each record in one of three maps. The lookup methods work only after load has set
 * ready. They jump the shared buffer to the stored offset and decode an entry there, so each
 * lookup moves the buffer's position.
 */
package app.game;

import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public final class MappedAssetArchive extends AssetArchive {
    public static final Logger2 LOG =
        LoggerFactory.forClass(MappedAssetArchive.class);
    public IntIntMap primaryIndex = new IntIntMap();
    public IntIntMap secondaryIndex = new IntIntMap();
    public IntIntMap tertiaryIndex = new IntIntMap();

    public MappedAssetArchive() {
        // The 60 MiB cap is passed to the base class and checked again in load; slot 2 is the
        // default source.
        super(60 * 1024 * 1024, (byte) 2);
    }

    /** The same archive read from the source of another slot (3: the cache source). */
    public MappedAssetArchive(byte slot) {
        super(60 * 1024 * 1024, slot);
    }

    @Override
    public final Actor findEntry(final int id, final BaseTextureCache renderer) {
        if (!ready) return null;
        final int val = primaryIndex.get(id, -1);
        // A missing id yields -1, and any offset that is not positive is treated as absent.
        if (val > 0) { buffer.position(val); return new EntryReader(buffer, renderer).entry; }
        return null;
    }

    @Override
    public final Actor findEntryByKind(final SceneKind module, final int rType, final int key,
                                     final TileTextureCache registry) {
        if (!ready) return null;
        // Only the kind at ordinal 2 reads the third table; every other kind reads the second.
        final IntIntMap map = module.ordinal() != 2 ? secondaryIndex : tertiaryIndex;
        // The keys match the ones load builds from table row i and item j, for example rType 3 and
        // key 7 give 307.
        final int val = map.get(rType * 100 + key, -1);
        if (val > 0) { buffer.position(val); return new EntryReader(buffer, registry).entry; }
        return null;
    }

    @Override
    public final boolean load() {
        final int len = (int) source.length();
        // Empty files and files over the cap are rejected before any mapping is attempted.
        if (len == 0 || len > 60 * 1024 * 1024) return false;
        try {
            final RandomAccessFile raf = new RandomAccessFile(source.file(), "r");
            try {
                // The mapping stays valid after the file is closed in finally, so the buffer can
                // be used for the archive's whole lifetime.
                buffer = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, raf.length()).order(ByteOrder.nativeOrder());
            } finally {
                raf.close();
            }
            // The first int must be 1, or the file is refused with ready left unchanged.
            if (buffer.getInt() != 1) return false;
            int cnt = buffer.getInt();
            primaryIndex.clear();
            for (int i = 0; i < cnt; i++) {
                // Each record is an id, a length and the data. Only the data's start is kept, and
                // the position then skips dlen bytes to the next record.
                final int id = buffer.getInt(); final int dlen = buffer.getInt(); final int dpos = buffer.position();
                primaryIndex.put(id, dpos); buffer.position(dpos + dlen);
            }
            cnt = buffer.getInt();
            secondaryIndex.clear();
            for (int i = 0; i < cnt; i++) {
                // Each row starts with its own item count, so rows can have different lengths.
                final int subCnt = buffer.getInt();
                for (int j = 0; j < subCnt; j++) {
                    final int dlen = buffer.getInt(); final int dpos = buffer.position();
                    secondaryIndex.put(i * 100 + j, dpos); buffer.position(dpos + dlen);
                }
            }
            cnt = buffer.getInt();
            tertiaryIndex.clear();
            for (int i = 0; i < cnt; i++) {
                final int subCnt = buffer.getInt();
                for (int j = 0; j < subCnt; j++) {
                    final int dlen = buffer.getInt(); final int dpos = buffer.position();
                    tertiaryIndex.put(i * 100 + j, dpos); buffer.position(dpos + dlen);
                }
            }
            // ready becomes true only after all three tables have been parsed. Any exception is
            // logged and makes load return false before this line.
            ready = true;
            return true;
        } catch (final Exception e) {
            LOG.error("Error loading", e);
            return false;
        }
    }
}
