/*
 * Loads a DS ROM image and exposes its header, text tables, sections and sprite data to subclasses
 * that know one game layout. The constructor reads and checks the header, memory-maps the file
 * read-only, attaches the header and text table, then calls the subclass's loadSections. Later
 * reads go through little-endian duplicates of the mapped buffer, and the sprite region and script
 * table are built lazily on first request and then cached.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class DsRom
{

   public final DataReader fileSource;
   public BinaryHeaderReader scriptTable;
   public MapHeader[] sections;
   public EncryptedRecord[] sectionEntries;
   public ArchiveIndexReader textTable;
   public TextArchive mainText;
   public TextArchive altText;
   public RomHeader header;
   public final MappedByteBuffer mappedRom;
   public BasePanel palette;
   public ByteBuffer spriteBuffer = null;
   public boolean compressed;
   public String romType = null;
   public static final Logger2 LOG = LoggerFactory.getLogger(DsRom.class);

   /**
    * accepted lists the gameId values this subclass supports; passing none makes every ROM fail
    * the check.
    */
   public DsRom(final DataReader handle, boolean compressed, final String... accepted)
   {
      fileSource = handle;
      this.compressed = compressed;
      header = new RomHeader(fileSource);
      boolean valid = false;
      // The loop does not stop at a match, so duplicate codes in accepted are harmless.
      for(String code : accepted)
      {
         if(header.gameId.equals(code))
         {
            valid = true;
         }
      }
      if(!valid)
      {
         // The error names the ROM by header.code encoded with Base64Codec2, not by the gameId
         // that was compared.
         throw new ConfigException4(Base64Codec2.encode(header.code.getBytes()) + " is not currently a supported rom type.");
      }
      // Mapping happens only after validation, so an unsupported ROM throws before any mapping is
      // made.
      mappedRom = handle.map(FileChannel.MapMode.READ_ONLY);
      header.attach(this);
      textTable = new ArchiveIndexReader(this);
      LOG.info(TextBuilders.newBuilder("Loaded DS ROM ").append(header.title.trim()).append(" (").append(header.code).append(" v").append(header.version).append(")").toString());
      // This runs from the base constructor, so subclass field initializers have not yet run when
      // loadSections executes.
      loadSections();
   }

   public final ByteBuffer duplicateBuffer()
   {
      // Each call gets its own position and limit over the shared mapped bytes, read in
      // little-endian order.
      return mappedRom.duplicate().order(ByteOrder.LITTLE_ENDIAN);
   }

   public final ByteBuffer getSpriteBuffer()
   {
      // The sprite region is sliced and, if compressed, run through BlzDecoder only once; later
      // calls reuse the cached buffer.
      if(spriteBuffer == null)
      {
         final ByteBuffer spriteChunk = duplicateBuffer();
         spriteChunk.position(header.dataOffset);
         spriteChunk.limit(header.dataOffset + header.dataLength);
         ByteBuffer sprites = spriteChunk.slice().order(ByteOrder.LITTLE_ENDIAN);
         if(compressed)
         {
            byte[] data = new byte[sprites.remaining()];
            // Decompression needs a byte array, so the slice is copied out of the mapped file
            // first.
            sprites.get(data); //copy into a temporary array.
            sprites = ByteBuffer.wrap(BlzDecoder.decompress(data)).order(ByteOrder.LITTLE_ENDIAN);
         }
         sprites.position(0);
         spriteBuffer = sprites;
      }
      // A fresh duplicate is returned so a caller moving its position does not disturb the cached
      // buffer or other callers.
      return spriteBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
   }

   public final ChunkSource getHeaderEntry(int index)
   {
      return header.arm9Overlays[index];
   }

   public final boolean isJapaneseRom()
   {
      // Region is taken from the last character of header.code, the same rule getLanguageCode
      // uses.
      return header.code.endsWith("J");
   }

   public final boolean isKoreanRom()
   {
      return header.code.endsWith("K");
   }

   public final ArchiveIndexReader getTextTable()
   {
      return textTable;
   }

   public final RomHeader getHeader()
   {
      return header;
   }

   public final DataReader getFileSource()
   {
      return fileSource;
   }

   public abstract void loadSections();

   public abstract void loadScripts();

   public abstract Tex0File getTexture(final SceneKind kind, final int index);

   public abstract CollisionLayer getCollisionLayer(final short handle);

   public abstract ObjectDefinition getObjectDefinition(final int index);

   public final ObjectDefinition getPart(int index) { return getObjectDefinition(index); }
   public final ObjectDefinition getTileLayer(int index) { return getObjectDefinition(index); }

   public final BasePanel getPalette()
   {
      return palette;
   }

   public final BinaryHeaderReader getScriptTable()
   {
      // If loadScripts leaves scriptTable null, this returns null and tries loading again on the
      // next call.
      if(scriptTable == null)
      {
         loadScripts();
      }
      return scriptTable;
   }

   public String getLanguageCode()
   {
      final String tail = header.code;
      // For example, a code ending in 'F' returns "fr"; any letter not listed falls back to "en".
      switch(tail.charAt(tail.length() - 1))
      {
         case 'C':
            return "zh";

         case 'D':
            return "de";

         case 'F':
            return "fr";

         case 'I':
            return "it";

         case 'J':
            return "ja";

         case 'K':
            return "ko";

         case 'S':
            return "es";
         default:
            return "en";
      }
   }

   public abstract byte getVersion();

   public final byte version() { return getVersion(); }

   public final MapHeader getSection(int offset)
   {
      // An offset at or past the array length yields null instead of an exception.
      return offset >= sections.length ? null : sections[offset];
   }

   public final EncryptedRecord getSectionEntry(int index)
   {
      if(index >= sectionEntries.length)
      {
         return null;
      }
      EncryptedRecord entry = sectionEntries[index];
      // prepare is called on every lookup, not only the first, before the entry is handed out.
      entry.prepare();
      return entry;
   }

   public abstract SlotContainer createSlots();

}
