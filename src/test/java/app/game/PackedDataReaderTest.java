package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The rule the wardrobe's "Reload addons.pak" (AddonsLoader) rests on: only a file whose SHA-1 tail matches registers its parts. */
class PackedDataReaderTest {

    /** A parts file with no body sprites and one part (id, HAIR, name) and its SHA-1 appended. */
    private static byte[] partsFile(short id, String name) throws Exception {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer body = ByteBuffer.allocate(10 + 1 + 4 + 2 + 1 + 1 + nameBytes.length + 2 + 1 + 1 + 1).order(ByteOrder.LITTLE_ENDIAN);
        body.position(10);
        body.put((byte) 0); // body sprite groups
        body.putInt(1); // parts
        body.putShort(id);
        body.put(BodySlot.HAIR.index);
        body.put((byte) nameBytes.length).put(nameBytes);
        body.putShort((short) 0); // flags
        body.put((byte) 0); // frame sizes
        body.put((byte) 0); // angles
        body.put((byte) 0); // animations
        byte[] bytes = body.array();
        byte[] hash = MessageDigest.getInstance("SHA1").digest(bytes);
        byte[] file = Arrays.copyOf(bytes, bytes.length + hash.length);
        System.arraycopy(hash, 0, file, bytes.length, hash.length);
        return file;
    }

    @Test
    void aVerifiedFileRegistersItsPartsAndATamperedOneNone() throws Exception {
        AvatarPartSprite[] bodyParts = BodySlot.parts;
        short good = 30101;
        short tampered = 30102;
        try {
            assertTrue(PackedDataReader.loadVerified(ByteBuffer.wrap(partsFile(good, "cap"))));
            assertEquals("cap", BodySlot.HAIR.getPart(good).name);

            byte[] file = partsFile(tampered, "hat");
            file[20] ^= 1;
            assertFalse(PackedDataReader.loadVerified(ByteBuffer.wrap(file)));
            assertNull(BodySlot.HAIR.getPart(tampered));
        } finally {
            BodySlot.HAIR.registry.remove(good);
            BodySlot.HAIR.registry.remove(tampered);
            BodySlot.parts = bodyParts;
        }
    }
}
