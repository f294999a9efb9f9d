/*
 * Hand-builds a small Nintendo DS cartridge image in a temp file and reads it through BareRom,
 * whose content loaders do nothing. This means only the header, the file name table, the
 * allocation table, the ARM9 binary and the overlay table are exercised. One test checks the
 * title, version, language code, lookups by path (including the overlay path) and the ARM9 buffer.
 * The other checks that a game code outside the accepted list is refused in the constructor.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DsRomTest {

   @TempDir
   Path dir;

   /** A ROM whose loaders do nothing: only the header and the file system are read. */
   static final class BareRom extends DsRom {
      BareRom(DataReader reader, String... accepted) {
         super(reader, false, accepted);
      }

      @Override public void loadSections() { }
      @Override public void loadScripts() { }
      @Override public Tex0File getTexture(SceneKind kind, int index) { return null; }
      @Override public CollisionLayer getCollisionLayer(short handle) { return null; }
      @Override public ObjectDefinition getObjectDefinition(int index) { return null; }
      @Override public byte getVersion() { return 2; }
      @Override public SlotContainer createSlots() { return null; }
   }

   /**
    * Writes one file name table entry: a byte holding the name length, with 0x80 added for a
    * subdirectory, followed by the ASCII name.
    */
   private static void name(ByteBuffer b, int flag, String name) {
      b.put((byte) (flag | name.length())).put(name.getBytes(StandardCharsets.US_ASCII));
   }

   /**
    * Header, a file name table with the root (file "a.bin", directory "d") and "d" (file "b.bin"),
    * a three-file allocation table and one ARM9 overlay held in file 2.
    */
   private DataReader image() throws Exception {
      // DS header fields are little-endian. Game code goes at 0x0C and ROM version at 0x1E. The
      // pairs 0x20/0x2C give the ARM9 offset and size, 0x40/0x44 the name table, 0x48/0x4C the
      // allocation table, and 0x50/0x54 the ARM9 overlay table.
      ByteBuffer b = ByteBuffer.allocate(0x400).order(ByteOrder.LITTLE_ENDIAN);
      b.put("TESTCART".getBytes(StandardCharsets.US_ASCII));
      b.position(0x0C);
      b.put("ABCE".getBytes(StandardCharsets.US_ASCII));
      b.put(0x1E, (byte) 3);
      b.putInt(0x20, 0x280).putInt(0x2C, 16);
      b.putInt(0x40, 0x200).putInt(0x44, 34);
      b.putInt(0x48, 0x240).putInt(0x4C, 24);
      b.putInt(0x50, 0x260).putInt(0x54, 32);
      // Directory records: subtable offset, first file id, directory count (root) or parent id.
      b.position(0x200);
      // The name table is 34 bytes. It opens with two 8-byte directory records. The root's 11-byte
      // subtable at 16 holds "a.bin" (6 bytes), "d" (2 bytes), d's id 0xF001 (2 bytes) and a 0 end
      // byte, so the next subtable starts at 27. d's 7-byte subtable at 27 holds "b.bin" and an
      // end byte, ending at 34. The root record counts 2 directories; d's record names parent
      // 0xF000.
      b.putInt(16).putShort((short) 0).putShort((short) 2);
      b.putInt(27).putShort((short) 1).putShort((short) 0xF000);
      name(b, 0, "a.bin");
      name(b, 0x80, "d");
      b.putShort((short) 0xF001).put((byte) 0);
      name(b, 0, "b.bin");
      b.put((byte) 0);
      // File table: start and end of each file.
      b.position(0x240);
      // Three 8-byte start/end pairs, 24 bytes in all: file 0 is "hello" (5 bytes), file 1 is
      // "world!" (6 bytes) and file 2 holds 8 bytes.
      b.putInt(0x300).putInt(0x305).putInt(0x310).putInt(0x316).putInt(0x320).putInt(0x328);
      // Overlay 0 lives in file 2.
      b.putInt(0x260 + 24, 2);
      b.position(0x280);
      // 16 ARM9 bytes at 0x280, matching the size written at 0x2C.
      b.put(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 0, 0, 0});
      b.position(0x300);
      b.put("hello".getBytes(StandardCharsets.US_ASCII));
      b.position(0x310);
      b.put("world!".getBytes(StandardCharsets.US_ASCII));
      b.position(0x320);
      b.putLong(0x1122334455667788L);
      File file = dir.resolve("cart.nds").toFile();
      Files.write(file.toPath(), b.array());
      return new FilePath(file, FileLocation.Absolute);
   }

   private static String text(FileSection section) {
      ByteBuffer buffer = section.toBuffer();
      byte[] bytes = new byte[buffer.remaining()];
      buffer.get(bytes);
      return new String(bytes, StandardCharsets.US_ASCII);
   }

   @Test
   void readsHeaderAndFileSystemOfCartridgeImage() throws Exception {
      // "XYZ" does not match, but "ABC" matches the game code "ABCE", so the image is accepted.
      BareRom rom = new BareRom(image(), "XYZ", "ABC");

      assertEquals("TESTCART", rom.getHeader().title.trim());
      assertEquals(3, rom.getHeader().version);
      assertEquals("en", rom.getLanguageCode());
      assertEquals("hello", text(rom.getTextTable().getFile("/a.bin")));
      assertEquals("world!", text(rom.getTextTable().getFile("/d/b.bin")));
      // Overlay 0 is reached by the path "/ftc/overlay9_0.bin", which resolves through the entry's
      // file id 2 to the bytes 0x320 to 0x328.
      assertEquals(0x1122334455667788L, rom.getTextTable().getFile("/ftc/overlay9_0.bin").toBuffer().getLong());
      assertEquals(2, rom.getHeaderEntry(0).fileId);
      ByteBuffer arm9 = rom.getSpriteBuffer();
      assertEquals(16, arm9.remaining());
      assertEquals(1, arm9.get(0));
   }

   @Test
   void rejectsUnsupportedGameCodeBeforeMapping() throws Exception {
      DataReader reader = image();
      // Only "XYZ" is accepted here, so the constructor throws.
      assertThrows(ConfigException4.class, () -> new BareRom(reader, "XYZ"));
   }
}
