/*
 * Decodes a palette section from a file into rows of colours and hands them to the inherited cells
 * grid. readTexture reads a header, picks the sample format by its id, and works out a
 * colours-per-row count and a row count from the byte length. It then decodes each 16-bit value
 * into an RGBA Frame. When the header's sizeY is not 1 and the section still has bytes left, a
 * count read from a trailing block prepends that many copies of the first row.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Reads rows of 15-bit colors, optionally preceded by rows copied from the first one.
 */
public final class PaletteTexture extends ImageGrid {

    public FileHeader header;
    public ExtensionBlock extension;
    public MapCell palette;
    public FileSection reader;
    public int sizeLimit;

    public PaletteTexture(FileSection fileReader) {
        this.palette = new MapCell();
        this.extension = new ExtensionBlock();
        this.reader = fileReader;
        this.sizeLimit = fileReader.length;
    }

    public final void readTexture() {
        ByteBuffer reader = this.reader.readBuffer(false);
        int position = reader.position();
        this.header = new FileHeader(reader);
        reader.get(new byte[4]);
        this.palette.magic = reader.getInt();
        short formatCode = reader.getShort();
        SampleFormat format = null;
        for (SampleFormat candidate : SampleFormat.ALL) {
            if (candidate.id == formatCode) {
                format = candidate;
                break;
            }
        }
        this.palette.tile = format;
        reader.getShort();
        reader.getInt();
        this.palette.x = reader.getInt();
        // A byte length of 0, or one larger than magic, falls back to magic minus the 24 header
        // bytes.
        if (this.palette.x == 0 || this.palette.x > this.palette.magic) {
            this.palette.x = this.palette.magic - 24;
        }
        int dataOffset = reader.getInt();
        this.palette.y = this.palette.tile == SampleFormat.PACKED ? 16 : 256;
        // Colours per row are capped at half the byte length: PACKED with x = 20 gives y = 10,
        // rowBytes 20 and rowCount 1; otherwise x = 1024 gives y = 256 and rowCount 2.
        if (this.palette.x / 2 < this.palette.y) {
            this.palette.y = this.palette.x / 2;
        }
        int rowBytes = this.palette.y * 2;
        int rowCount = rowBytes > 0 ? this.palette.x / rowBytes : 0;
        reader.position((position + 24) + dataOffset);
        int rowLength = this.palette.tile == SampleFormat.PACKED ? 16 : 256;
        // Ceiling division, so a partly present last row still counts; such a row keeps null
        // entries past the colours it could read.
        int availableRows = (reader.remaining() + rowLength * 2 - 1) / (rowLength * 2);
        this.palette.cells = new Frame[Math.max(0, Math.min(rowCount, availableRows))][];
        for (int row = 0; row < this.palette.cells.length; row++) {
            Frame[] colors =
                    new Frame[(this.palette.tile == SampleFormat.PACKED ? 16 : 256)];
            int count = Math.min(this.palette.y, reader.remaining() / 2);
            for (int i = 0; i < count; i++) {
                // Splits the value into 5-bit fields, blue high and red low; 0x7FFF gives 31, 31,
                // 31, scaled by 8 to 248 each.
                int packed = reader.getShort() & 65535;
                byte blue = (byte) (packed / 1024);
                int rest = packed - blue * 1024;
                byte green = (byte) (rest / 32);
                byte red = (byte) ((rest - green * 32) / 1);
                if (red > 31) {
                    red = 31;
                }
                if (green > 31) {
                    green = 31;
                }
                // Bit 15 makes blue up to 63, so it is clamped to 31; rest was already computed
                // from the unclamped value.
                if (blue > 31) {
                    blue = 31;
                }
                // Colour 0 of every row gets alpha 0.
                colors[i] = new Frame(red * 8, green * 8, blue * 8, (i == 0) ? 0 : 255);
            }
            this.palette.cells[row] = colors;
        }
        if (this.header.sizeY != 1 && reader.position() - position < this.sizeLimit) {
            // Skips 16 bytes of the extension block before its row count.
            reader.get(new byte[4]);
            reader.getInt();
            reader.getShort();
            reader.getShort();
            reader.getInt();
            this.extension.x = reader.getShort();
            if (this.extension.x < 0 || this.palette.cells.length == 0) {
                this.extension.x = 0;
            }
            Frame[][] padded = new Frame[this.extension.x + this.palette.cells.length][];
            int index = 0;
            for (Frame[] colors : this.palette.cells) {
                padded[this.extension.x + index++] = colors;
            }
            // the leading rows all repeat the first row
            for (int i = 0; i < this.extension.x; i++) {
                // The repeated rows share the first row's array, so a change to one shows in all
                // of them.
                padded[i] = this.palette.cells[0];
            }
            this.palette.cells = padded;
            cells = padded;
            return;
        }
        cells = this.palette.cells;
    }
}
