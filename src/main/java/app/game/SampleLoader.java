/*
 * Parses a sample chunk into pixmap fields: load reads a file header and a packet with dimensions,
 * format id, range and raw data, resolves the format by id, then copies the packet into the
 * inherited pixels, size, format and pitch fields. readSamples later copies or unpacks the raw
 * data by format into a destination array, and readHeader only runs load.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SampleLoader extends PixmapBuilder {
    public FileSection chunk;
    public PacketEntry packet;
    public FileHeader header;
    public ExtHeader extHeader;
    public int sampleMode;
    public boolean isFolder = false;
    public int bits;

    public SampleLoader(FileSection section) {
        this(section, false);
    }

    public SampleLoader(FileSection section, boolean isFolder) {
        this.packet = new PacketEntry();
        this.extHeader = new ExtHeader();
        this.chunk = section;
        // The section length bounds the search for the optional extension header.
        this.bits = section.length;
        this.isFolder = isFolder;
    }

    public final void readHeader() {
        this.load();
    }

    public final void load() {
        SampleFormat payload;
        ByteBuffer buffer = this.chunk.readBuffer(this.isFolder);
        this.header = new FileHeader(buffer);
        byte[] magic = new byte[4];
        buffer.get(magic);
        buffer.getInt();
        this.packet.code = buffer.getShort();
        this.packet.flags = buffer.getShort();
        PacketEntry entry = this.packet;
        int formatId = buffer.getInt();
        SampleFormat[] formats = SampleFormat.ALL;
        int length = formats.length;
        int index = 0;
        // Linear search by id; with no match payload ends as null.
        while (true) {
            if (index >= length) {
                payload = null;
                break;
            }
            payload = formats[index];
            if (payload.id == formatId) {
                break;
            }
            index++;
        }
        entry.payload = payload;
        this.packet.start = buffer.getInt();
        this.packet.end = buffer.getInt();
        // Mode 2 when the low byte of end is zero, otherwise mode 1.
        if ((this.packet.end & 255) == 0) {
            this.sampleMode = 2;
        } else {
            this.sampleMode = 1;
        }
        this.packet.length = buffer.getInt();
        buffer.getInt();
        PacketEntry sized = this.packet;
        sized.data = new byte[sized.length];
        buffer.get(this.packet.data);
        // Stored dimensions are in units of 8 and pass through a short cast, so values above 4095
        // wrap; a flags value of -1 instead means width 64 and height length/64, so 4096 bytes
        // give 64 by 64.
        if (this.packet.flags != -1) {
            PacketEntry scaled = this.packet;
            scaled.flags = (short) (scaled.flags * 8);
            PacketEntry scaledCode = this.packet;
            scaledCode.code = (short) (scaledCode.code * 8);
        } else {
            this.packet.flags = 64;
            this.packet.code = (short) (this.packet.length / 64);
        }
        // The extension block is read only for header sizeY 2 with bytes left before the section
        // length.
        if (this.header.sizeY == 2 && buffer.position() < this.bits) {
            // extension header fields are read but not kept
            byte[] extMagic = new byte[4];
            buffer.get(extMagic);
            buffer.getInt();
            buffer.getInt();
            buffer.getShort();
            buffer.getShort();
        }
        this.orientation = this.packet.payload;
        this.format = this.sampleMode;
        this.pixels = this.packet.data;
        this.width = this.packet.flags;
        this.height = this.packet.code;
        // These checks compare with stride as it stood before the line below sets it to 8.
        if ((this.sampleMode == 2 || this.sampleMode == 3) && this.packet.flags < this.stride) {
            this.width = this.stride;
        }
        if ((this.sampleMode == 2 || this.sampleMode == 3) && this.packet.code < this.stride) {
            this.height = this.stride;
        }
        this.stride = 8;
        // In modes 2 and 3 both sides end up at least 8.
        if (this.sampleMode == 2 || this.sampleMode == 3) {
            if (this.width < 8) {
                this.width = 8;
            }
            if (this.height < 8) {
                this.height = 8;
            }
        }
        this.pitch = this.packet.payload.bitsPerSample;
        // One alpha entry per sample: at 4 bits, 8/4 = 2 entries per data byte, so 1024 bytes give
        // 2048.
        this.alphaPixels = new byte[((8 / this.pitch) * this.packet.data.length)];
    }

    /**
     * offset and count are in samples; destOffset is the first index written in dest.
     */
    public final boolean readSamples(byte dest[], int offset, int count, int destOffset) {
        switch (this.packet.payload.ordinal()) {
            case 2:
                // two 4-bit samples per byte, low nibble first
                for (int i = 0; i < count / 2; i++) {
                    // The sample offset is halved to a byte index; byte 0x3A writes 10 then 3, an
                    // odd count leaves the last sample unwritten, and bytes past the data end
                    // leave dest untouched.
                    int i2 = (offset / 2) + i;
                    if (i2 < this.packet.data.length) {
                        byte b2 = this.packet.data[i2];
                        dest[destOffset + (i * 2)] = (byte) (b2 & 15);
                        dest[(destOffset + (i * 2)) + 1] = (byte) ((b2 >> 4) & 15);
                    }
                }
                return true;
            case 3:
                // Here each sample is one whole byte, copied as is.
                for (int i3 = 0; i3 < count; i3++) {
                    dest[i3 + destOffset] = this.packet.data[offset + i3];
                }
                return true;
            // Other formats are reported and return false, with dest untouched.
            default:
                System.err.println(TextBuilders.newBuilder("Unknown bit depth: ").append(this.packet.payload).toString());
                return false;
        }
    }
}
