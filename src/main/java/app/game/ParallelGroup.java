/*
 * Lays out child specs side by side on the same span. The three size queries each return the
 * largest value any counted child reports for the axis, and setPixel passes the same origin and
 * size to every counted child. A child counts when the owner's includeAll flag is set or the child
 * is opaque, so the flag overrides per-child filtering.
 */
package app.game;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ParallelGroup extends Group2 {
   public final Panel owner;

   public ParallelGroup(Panel owner) {
      super(owner);
      this.owner = owner;
   }

   @Override
   public final int sampleAt(int axis) {
      // Starting from zero means an empty group, or one where no child counts, reports 0; counted
      // children reporting 5, 9 and 3 give 9.
      int result = 0;
      int size = this.children.size();

      for(int index = 0; index < size; ++index) {
         LayoutSpec child = this.children.get(index);
         if (this.owner.includeAll || child.isOpaque()) {
            result = Math.max(result, child.sampleAt(axis));
         }
      }

      return result;
   }

   @Override
   public final int getRow(int axis) {
      int result = 0;
      int size = this.children.size();

      for(int index = 0; index < size; ++index) {
         LayoutSpec child = this.children.get(index);
         if (this.owner.includeAll || child.isOpaque()) {
            result = Math.max(result, child.getRow(axis));
         }
      }

      return result;
   }

   @Override
   public final int mapIndex(int axis) {
      int result = 0;
      int size = this.children.size();

      for(int index = 0; index < size; ++index) {
         LayoutSpec child = this.children.get(index);
         if (this.owner.includeAll || child.isOpaque()) {
            result = Math.max(result, child.mapIndex(axis));
         }
      }

      return result;
   }

   @Override
   public final void setPixel(int axis, int origin, int size) {
      int count = this.children.size();

      // No child shifts the next one; every counted child receives the full origin and size
      // unchanged.
      for(int index = 0; index < count; ++index) {
         LayoutSpec child = this.children.get(index);
         if (this.owner.includeAll || child.isOpaque()) {
            child.setPixel(axis, origin, size);
         }
      }

   }

   @Override
   public final Group2 addGap2() {
      // The Throwable is there only so the log records the caller's stack; the group is returned
      // unchanged so chained calls still work.
      Logger.getLogger(Panel.class.getName()).log(Level.WARNING, "Useless call to addGap() on ParallelGroup", new Throwable());
      return this;
   }
}
