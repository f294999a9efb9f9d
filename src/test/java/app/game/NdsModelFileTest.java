package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class NdsModelFileTest {

    /**
     * A BMD0 file with one MDL0 block: model "box" of scale 2 (8192) with one bone, "root", moved
     * by raw (8192, -4096, 0), and the commands "bone 0 visible" and "end".
     */
    static ByteBuffer boxModel() {
        ByteBuffer b = ByteBuffer.allocate(224).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 809782594).putInt(4, 196351).putInt(8, 224).putInt(12, 1 << 16 | 16).putInt(16, 20);
        // MDL0 block at 20: one model at 48 from the block, then its name.
        b.putInt(20, 810304589).putInt(24, 204).put(29, (byte) 1).putInt(48, 48);
        b.position(52);
        b.put(name("box"));
        // Model header at 68: bones at 64, commands at 120, materials at 124, tracks at 140, no
        // matrices (same offset as the bones); no materials, no tracks; scale 2.
        b.putInt(68, 64).putInt(72, 120).putInt(76, 124).putInt(80, 140).putInt(84, 64).putInt(96, 8192);
        // Bone table at 132: one bone, its record 40 bytes in, then its name.
        b.put(133, (byte) 1).putInt(152, 40);
        b.position(156);
        b.put(name("root"));
        // Bone record: translation only (no rotation, no scale).
        b.putShort(172, (short) 6).putInt(176, 8192).putInt(180, -4096).putInt(184, 0);
        // Commands at 188: bone 0 visible, end.
        b.put(188, (byte) 2).put(189, (byte) 0).put(190, (byte) 1).put(191, (byte) 1);
        // Materials at 192: the text box and bone group lists both point at the empty texture list.
        b.putShort(192, (short) 4).putShort(194, (short) 4);
        b.position(0);
        return b;
    }

    static byte[] name(String name) {
        byte[] bytes = new byte[16];
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, bytes, 0, text.length);
        return bytes;
    }

    @Test
    void modelIsReadFromBytesWithBoneTranslationInModelUnits() {
        NdsModelFile file = NdsModelFile.parse(boxModel());

        assertEquals(1, file.models.length);
        MapData2 model = file.models[0];
        assertEquals("box", model.name);
        assertEquals(2.0F, model.unitScale);
        assertEquals(1, model.bones.size);
        ShapeData bone = model.bones.get(0);
        assertEquals("root", bone.name);
        assertEquals(1.0F, bone.translateX);
        assertEquals(-0.5F, bone.translateY);
        assertTrue(bone.visible);
        assertNull(file.textureSet);
    }

    @Test
    void fileThatIsNoModelIsRefused() {
        ByteBuffer b = boxModel();
        b.putInt(0, 0x30585442);
        assertThrows(RuntimeException.class, () -> NdsModelFile.parse(b));
    }
}
