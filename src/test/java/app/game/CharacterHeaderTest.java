package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class CharacterHeaderTest {

    @Test
    void aHeadersNamesAreDecodedFromTheCartridgeText() {
        // The long name ends at its 0xFF (the bytes after it are not text); the short name fills
        // its whole field, and its 0xFD placeholder with its argument byte decodes as nothing.
        byte[] record = new byte[64];
        byte[] names = {
                (byte) 0xD4, 0x1B, 0x00, (byte) 0xAA, (byte) 0xAB, (byte) 0xFF, (byte) 0xBB, (byte) 0xBB, 0, 0, 0,
                (byte) 0xC7, (byte) 0xE3, (byte) 0xAD, (byte) 0xCC, (byte) 0xD9, (byte) 0xFD, 0x01, (byte) 0xE2};
        System.arraycopy(names, 0, record, 2, names.length);
        CharacterHeader header = new CharacterHeader((byte) 7, ByteBuffer.wrap(record));
        assertEquals("Zé 9!", header.nameLong);
        assertEquals("Mo.Ren", header.nameShort);
        assertEquals("Mo.Ren", Strings2.getString(315007));
    }
}
