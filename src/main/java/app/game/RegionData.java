/*
 * Holds a region's raw buffer and offset list and parses them lazily: load reads the model index
 * at startPos and then one asset per listed offset, once only.
 */
package app.game;

import java.nio.ByteBuffer;

public final class RegionData {
    public short id;
    public short count;
    public byte type;
    public short length;
    public Vector3 header;
    public NdsModelFile index;
    public ObjectList entries = new ObjectList(4);
    public ObjectList offsets = new ObjectList(4);
    public ByteBuffer buffer;
    public int startPos;
    public int flags;
    public boolean loaded = false;

    public RegionData() {

    }

    public final void load() {
        if (!loaded) {
            // load leaves the buffer's position after the last parsed asset.
            buffer.position(startPos);
            index = NdsModelFile.parse(buffer);

            EntryIterator3 iterator = offsets.iterator();
            while (iterator.hasNext()) {
                int offset = (Integer) iterator.next();
                buffer.position(offset);
                AssetFile asset;
                // Offsets that yield no asset are skipped, so entries may be shorter than offsets.
                if ((asset = AssetFile.fromBuffer(buffer)) != null) {
                    entries.add(asset);
                }
            }

            loaded = true;
        }

    }
}
