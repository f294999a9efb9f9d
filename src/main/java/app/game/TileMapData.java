/*
 * Reads a tile map record from a buffer: a header with the grid size, then columns*rows cell
 * shorts and width*height palette shorts, which are kept and passed to AvatarPartRenderer. The ROM
 * constructor seeks to cell and palette offsets taken from the header; the other reads both blocks
 * straight after the header. If validation fails, valid is false and cells and palette stay null.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileMapData {
   public short slot;
   public final FlaggedId headerOffset;
   public final byte width;
   public final byte height;
   public short[] cells;
   public short[] palette;
   public final boolean valid;

   static {
      LoggerFactory.register(TileMapData.class);
   }

   public TileMapData(short slot, ByteBuffer byteBuffer, GbaRom rom) {
      this.slot = slot;
      byteBuffer.position();
      int columns = byteBuffer.getInt();
      int rows = byteBuffer.getInt();
      this.headerOffset = new FlaggedId(byteBuffer.getInt());
      FlaggedId cellsOffset = new FlaggedId(byteBuffer.getInt());
      FlaggedId firstEntry = new FlaggedId(byteBuffer.getInt());
      FlaggedId lastEntry = new FlaggedId(byteBuffer.getInt());
      int firstIndex = (firstEntry.getValue() - rom.getHandler().offsetOf(ChunkKeys.MAP_DATA)) / 24;
      rom.getSaveFlag();
      int lastIndex = (lastEntry.getValue() - rom.getHandler().offsetOf(ChunkKeys.MAP_DATA)) / 24;
      rom.getSaveFlag();
      // With save flag 1, width and height are fixed at 2 and those four header bytes are not
      // read.
      if (rom.getSaveFlag() == 1) {
         this.width = 2;
         this.height = 2;
      } else {
         this.width = byteBuffer.get();
         this.height = byteBuffer.get();
         byteBuffer.getShort();
      }

      // Grid sides must be 0-65535 with a product that fits an int, width and height must be
      // non-negative, and both offsets must be at least 1 and below the buffer limit.
      if (columns >= 0 && rows >= 0 && columns <= 65535 && rows <= 65535 && (long) columns * rows <= Integer.MAX_VALUE && this.width >= 0 && this.height >= 0 && cellsOffset.getValue() >= 1 && cellsOffset.getValue() < byteBuffer.limit() && this.headerOffset.getValue() >= 1 && this.headerOffset.getValue() < byteBuffer.limit()) {
         this.valid = true;
      } else {
         this.valid = false;
      }

      if (this.valid) {
         byteBuffer.position(cellsOffset.getValue());
         // For example, 4 columns and 3 rows read 12 shorts, or 24 bytes; reading past the limit
         // throws BufferUnderflowException.
         this.cells = new short[columns * rows];

         for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = byteBuffer.getShort();
         }

         byteBuffer.position(this.headerOffset.getValue());
         this.palette = new short[this.width * this.height];

         for (int i = 0; i < this.palette.length; i++) {
            this.palette[i] = byteBuffer.getShort();
         }

         // Cells are stored under the ROM's save flag and this slot.
         AvatarPartRenderer.getInstance().storeCells(rom.getSaveFlag(), slot, this.cells);
      }
   }

   public TileMapData(byte source, ByteBuffer byteBuffer, short slot){
      this.slot = slot;
      int columns = byteBuffer.getInt();
      int rows = byteBuffer.getInt();
      int headerValue = 0;
      if ((headerValue & 134217728) != 0) {
         headerValue = Math.max(headerValue - 134217728, 0);
      }

      this.headerOffset = new FlaggedId(headerValue);
      int firstValue = byteBuffer.getInt();
      // Bit 27 is removed from the value, with the result clamped at zero.
      if ((firstValue & 134217728) != 0) {
         firstValue = Math.max(firstValue - 134217728, 0);
      }

      int secondValue = byteBuffer.getInt();
      if ((secondValue & 134217728) != 0) {
         secondValue = Math.max(secondValue - 134217728, 0);
      }

      this.width = byteBuffer.get();
      this.height = byteBuffer.get();
      byteBuffer.getShort();
      // Unlike the ROM form, no offsets are checked, because both blocks follow the header
      // directly.
      if (columns >= 0 && rows >= 0 && columns <= 65535 && rows <= 65535 && (long) columns * rows <= Integer.MAX_VALUE && this.width >= 0 && this.height >= 0) {
         this.valid = true;
      } else {
         this.valid = false;
      }

      if (this.valid) {
         this.cells = new short[columns * rows];

         for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = byteBuffer.getShort();
         }

         this.palette = new short[this.width * this.height];

         for (int i = 0; i < this.palette.length; i++) {
            this.palette[i] = byteBuffer.getShort();
         }

         // Cells are stored under the given source byte instead of a ROM flag.
         AvatarPartRenderer.getInstance().storeCells(source, slot, this.cells);
      }
   }
}
