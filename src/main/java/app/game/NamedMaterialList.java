/*
 * Attribute set that carries a name, and the name takes part in equality and hashing. Constructors
 * either accept a name or generate one, then fill the attributes from varargs, from a list, or
 * from another named list. Copying goes through that last form, which adds each source attribute's
 * next() value.
 */
package app.game;

import java.util.Iterator;

public final class NamedMaterialList extends Attributes {
   public String name;
   /**
    * Pre-incremented before each use, so the first generated name is mtl1 and the second is mtl2.
    */
   public static int counter = 0;

   public NamedMaterialList() {
      this(TextBuilders.newBuilder("mtl").append(++counter).toString());
   }

   public NamedMaterialList(String name) {
      this.name = name;
   }

   public NamedMaterialList(BitFlag... attributes) {
      this();
      this.addAttributes(attributes);
   }

   public NamedMaterialList(String name, BitFlag... attributes) {
      this(name);
      this.addAttributes(attributes);
   }

   public NamedMaterialList(ObjectList list) {
      this();
      this.addAttributeList(list);
   }

   public NamedMaterialList(String name, ObjectList list) {
      this(name);
      this.addAttributeList(list);
   }

   public NamedMaterialList(NamedMaterialList other) {
      this(other.name, other);
   }

   /**
    * Each attribute is added as its next() rather than as the same instance held by the source
    * list.
    */
   public NamedMaterialList(String name, NamedMaterialList other) {
      this(name);
      Iterator iterator = other.iterator();

      while(iterator.hasNext()) {
         set(((BitFlag)iterator.next()).next());
      }

   }

   public final NamedMaterialList copy() {
      return new NamedMaterialList(this);
   }

   @Override
   public final int hashCode() {
      int superHash = super.hashCode();
      // Mixes the name hash with the attribute hash. For example, a name hash of 10 and a super
      // hash of 5 give 35.
      return this.name.hashCode() * 3 + superHash;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity short-circuits the test; otherwise both the name and the superclass comparison
      // must match.
      return other instanceof NamedMaterialList && (other == this || ((NamedMaterialList)other).name.equals(this.name) && super.equals(other));
   }
}
