/*
 * A sortable flag that adds an index to its registered type. Flags order first by type, then by
 * that index.
 */
package app.game;

public final class CullFaceState extends BitFlag {
   public static final long cullFaceKey = BitFlag.register("cullface");
   public int sortIndex;

   public CullFaceState(long key) {
      super(key);
   }

   public CullFaceState(long key, int index) {
      super(key);
      this.sortIndex = index;
   }

   @Override
   public final BitFlag next() {
      // Returns a new flag with the same type and index.
      return new CullFaceState(this.type, this.sortIndex);
   }

   @Override
   public final int hashCode() {
      return super.hashCode() * 983 + this.sortIndex;
   }

   @Override
   public final int compareTo(Object other) {
      BitFlag flag = (BitFlag)other;
      int result;
      // When the types match, the other flag is cast to CullFaceState so the two indexes can be
      // compared.
      if (this.type != flag.type) {
         result = (int)(this.type - flag.type);
      } else {
         result = this.sortIndex - ((CullFaceState)flag).sortIndex;
      }
      return result;
   }
}
