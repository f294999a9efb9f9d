/*
 * Reads a ROM header through a DataReader and takes a four-byte game code and a version byte from
 * it. It uses these two values to find a matching ChunkKeys handler and a BpProfile. If no handler
 * matches, the constructor throws, so any built instance has a handler and a read-only memory
 * mapping of the file. Callers read the ROM through little-endian slices of that mapping, and
 * getSaveFlag derives a flag from the profile, or from the handler when no profile was found.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class GbaRom {
   public static final Logger2 LOG = LoggerFactory.getLogger(GbaRom.class);
   public final MappedByteBuffer romBuffer;
   public final byte version;
   public final String gameCode;
   public final ChunkKeys handler;
   public final ChunkKeys directory;
   public final BpProfile header;
   public final DataReader romFile;
   public String label = null;

   public GbaRom(DataReader reader) {
      this.romFile = reader;
      byte[] headerBytes = new byte[255];
      this.romFile.readInto(headerBytes, 255);
      // The header bytes are read as little-endian, and fields are then pulled from fixed offsets:
      // four code bytes at 172, and the version byte at 188.
      ByteBuffer buffer = ByteBuffer.wrap(headerBytes).order(ByteOrder.LITTLE_ENDIAN);
      buffer.position(172);
      byte[] codeBytes = new byte[4];
      buffer.get(codeBytes);
      String code = new String(codeBytes);
      this.gameCode = code;
      // This rewinds to the code offset and reads it again as an int, but the int is discarded.
      buffer.position(172);
      buffer.getInt();
      buffer.position(188);
      byte romVersion = buffer.get();
      this.version = romVersion;
      this.handler = TableWriter.findHandler(code, romVersion, this);
      // directory is the same object as handler.
      this.directory = this.handler;
      // The two exceptions carry the same message and differ only by whether TableWriter
      // recognises the code at all.
      if(this.handler == null) {
         if(TableWriter.isKnown(code)) {
            throw new ConfigException2(new StringBuilder().append(Base64Codec2.encode(code.getBytes())).append(" v").append(romVersion).append(" is not currently a supported rom type.").toString());
         }

         throw new ConfigException4(new StringBuilder().append(Base64Codec2.encode(code.getBytes())).append(" v").append(romVersion).append(" is not currently a supported rom type.").toString());
      } else {
         this.header = BpProfile.lookup(code, romVersion);
         // The file is mapped only after a handler is found, so an unsupported ROM throws before
         // any mapping is made.
         this.romBuffer = reader.map(FileChannel.MapMode.READ_ONLY);
         LOG.info(new StringBuilder("Loaded GBA ROM ").append(code.trim()).append(" v1.").append(romVersion).toString());
      }
   }

   /**
    * slice() gives a view with its own position that starts at the mapping's current position, and
    * it defaults to big-endian, so the byte order has to be set again on every call.
    */
   public final ByteBuffer duplicateBuffer() {
      return this.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
   }

   public final ByteBuffer getBuffer() { return duplicateBuffer(); }

   public final byte getFormat() { return getSaveFlag(); }

   public final ChunkKeys getHandler() {
      return this.handler;
   }

   public final DataReader getRomFile() {
      return this.romFile;
   }

   public final byte getSaveFlag() {
      byte flag;
      // With a profile, the flag is 1 when the profile is not repeatable and 0 when it is; with no
      // profile, it falls back to the handler's kind.
      if(this.header != null) {
         if(!this.header.repeatable) {
            flag = 1;
         } else {
            flag = 0;
         }
      } else {
         flag = this.handler.kind;
      }

      return flag;
   }
}
