/*
 * Plain mutable record of an offset, a size, two type values and two flag values.
 */
package app.game;

public final class EntryHeader {
   public int offset;
   public int size;
   public short typeA;
   public short typeB;
   public short flagsA;
   public short flagsB;
}
