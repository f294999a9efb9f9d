package app.game;

import java.nio.ByteBuffer;

/**
 * abstract base for asset files that can be loaded directly from a ByteBuffer.
 * fromBuffer reads the 4-byte magic at the current position (without moving it)
 * and dispatches to the matching parser; an unknown magic is logged and gives null:
 *
 *   0x30414342 ("BCA0")  BcaModelLoader
 *   0x30414D42 ("BMA0")  PackFile
 *   0x30415442 ("BTA0")  PackedFile
 *   0x30415642 ("BVA0")  IndexReader
 *   0x30505442 ("BTP0")  BinaryArchive
 */
public abstract class AssetFile {
    public static final Logger2 LOG = LoggerFactory.getLogger(AssetFile.class);

    public static AssetFile fromBuffer(ByteBuffer buffer) {
        int magic;
        switch (magic = buffer.getInt(buffer.position())) {
            case 809583426:
                return BcaModelLoader.parse(buffer);
            case 809585986:
                return PackFile.read(buffer);
            case 809587778:
                return PackedFile.read(buffer);
            case 809588290:
                return IndexReader.read(buffer);
            case 810570818:
                return BinaryArchive.read(buffer);
            default:
                LOG.info("unexpected magic: " + magic);
                return null;
        }
    }
}
