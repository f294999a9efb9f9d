package app.game;

import java.nio.ByteBuffer;

/**
 * A bank of multi-cells, the cartridge's sprite layout file that SpriteAnimator draws as its
 * overlay: each multi-cell (itemArrays[i]) lists its parts (entries, version of them), each an
 * animation of the cell sheet (offsetX) placed at (offsetY, scale). The bank block's header gives
 * the multi-cell count (layerCount) and the offsets, from the block's data, of the multi-cell table
 * (width: 8 bytes each, a short part count, a short, an int offset into the part table) and of the
 * part table (height: 8 bytes a part, shorts animation, x, y and an unused one).
 */
public final class MultiCellBank {
    public final Header header;
    public final ItemArray2[] itemArrays;

    public MultiCellBank(FileSection section, boolean compact) {
        ByteBuffer data = section.readBuffer(compact);
        FileHeader file = new FileHeader(data);
        header = new Header(data);
        int base = file.sizeX + 8;
        itemArrays = new ItemArray2[header.layerCount];
        for (int i = 0; i < header.layerCount; i++) {
            data.position(base + header.width + 8 * i);
            ItemArray2 cell = new ItemArray2();
            cell.version = data.getShort();
            data.getShort();
            data.position(base + header.height + data.getInt());
            cell.entries = new ShortTriple[cell.version];
            for (int j = 0; j < cell.version; j++) {
                ShortTriple part = new ShortTriple();
                part.offsetX = data.getShort();
                part.offsetY = data.getShort();
                part.scale = data.getShort();
                data.getShort();
                cell.entries[j] = part;
            }
            itemArrays[i] = cell;
        }
    }
}
