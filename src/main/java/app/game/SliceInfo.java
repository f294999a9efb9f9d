/*
 * Describes a PreviewRenderer slice range, line count and offset; the full constructor leaves
 * dirty false, the empty one sets dirty with all else zero or null.
 */
package app.game;

public final class SliceInfo {
   public PreviewRenderer owner;
   public int sliceStart;
   public int sliceEnd;
   public int lineCount;
   public int offset;
   public boolean dirty;

   public SliceInfo(PreviewRenderer owner, int sliceStart, int sliceEnd, int lineCount, int offset) {
      this.owner = owner;
      this.sliceStart = sliceStart;
      this.sliceEnd = sliceEnd;
      this.lineCount = lineCount;
      this.offset = offset;
   }

   public SliceInfo() {
      this.dirty = true;
   }
}
