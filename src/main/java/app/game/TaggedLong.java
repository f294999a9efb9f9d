package app.game;

import java.util.Objects;

/**
 * An unsigned 128 bit number that carries a tag suffix.
 */
public final class TaggedLong extends UInt128 {

  private static final long serialVersionUID = 1L;

  public static int counter;

  /** tag */
  public final String tag;

  /**
   * Creates a new TaggedLong instance.
   * @param tag The tag.
   * @param high0 High bits
   * @param low0 Low bits
   */
  public TaggedLong(final String tag, final long high0, final long low0) {
    super(high0, low0);
    this.tag = tag;
  }

  @Override
  public final int hashCode() {
    // A null tag hashes as 0, matching the null-tolerant tag test in equals.
    return super.hashCode() * 31 + ((this.tag == null) ? 0 : this.tag.hashCode());
  }

  @Override
  public final boolean equals(final Object obj) {
    if(this == obj) {
      return true;
    }
    if(!super.equals(obj)) {
      return false;
    }
    final Class<?> forName;
    // Requires the exact class, so a subclass instance is never equal.
    if(TaggedLong.class != (forName = obj.getClass())) {
      return false;
    }
    return Objects.equals(this.tag, ((TaggedLong)obj).tag);
  }

  /**
   * Orders by tag, then by the high bits, then by the low bits, both compared unsigned.
   * @param o The number to compare with.
   */
  @Override
  public final int compareWith(final UInt128 o) {
    int n = 0;
    if(o == null) {
      n = 1;
    } else if(o instanceof TaggedLong) {
      if((n = this.tag.compareTo(((TaggedLong)o).tag)) == 0) {
        // Adding Long.MIN_VALUE flips the sign bit, so the signed comparison orders values as
        // unsigned. For example, -1 (all ones) ranks above 1.
        if((n = (this.high == o.high) ? 0 : ((this.high + Long.MIN_VALUE < o.high + Long.MIN_VALUE) ? -1 : 1)) == 0) {
          n = ((this.low == o.low) ? 0 : ((this.low + Long.MIN_VALUE < o.low + Long.MIN_VALUE) ? -1 : 1));
        }
      }
    } else {
      n = 1;
    }
    return n;
  }

  @Override
  public final String toString() {
    // Prints the inherited text, a literal percent sign, then the tag.
    return String.format("%s%%%s", new Object[] {super.toString(), this.tag});
  }

  /**
   * Subtracts a value from the low bits, borrowing from the high bits.
   * @param subt The value to subtract.
   */
  @Override
  public final TaggedLong subtract(long subt) {
    TaggedLong taggedLong = null;
    if(subt < 0L) {
      if((subt = -subt) < 0L) {
        // -Long.MIN_VALUE is still negative: its 2^63 is added as Long.MAX_VALUE and then 1.
        return (TaggedLong) this.add(Long.MAX_VALUE).add(1L);
      }
      // Subtracting a negative value becomes an addition, with a carry into the high half.
      final long low = this.low;
      final long sum = low + subt;
      long high = this.high;
      if(UInt128.carried(low, subt, sum)) {
        ++high;
      }
      taggedLong = new TaggedLong(this.tag, high, sum);
    } else {
      final long low = this.low;
      final long difference = low - subt;
      long high = this.high;
      final long subtTop = subt >>> 63;
      final long differenceTop = difference >>> 63;
      final long lowTop = low >>> 63;
      // borrow out of the low half
      if((lowTop & subtTop & differenceTop) == 1L || (lowTop == 0L && (subtTop | differenceTop) == 1L)) {
        --high;
      }
      taggedLong = new TaggedLong(this.tag, high, difference);
    }
    return taggedLong;
  }

  /**
   * Adds a value to the low bits, carrying into the high bits.
   * @param addend A long number to add to this.
   */
  @Override
  public final UInt128 add(long addend) {
    TaggedLong taggedLong = null;
    if(addend < 0L) {
      // Long.MIN_VALUE has no positive negation: its 2^63 is subtracted as Long.MAX_VALUE and then 1.
      taggedLong = (addend == Long.MIN_VALUE) ? this.subtract(Long.MAX_VALUE).subtract(1L) : this.subtract(-addend);
    } else {
      final long sum = this.low + addend;
      long high = this.high;
      // A carry occurs when both top bits are set, or exactly one is set and the sum's top bit is
      // clear. For example, all-ones plus 1 gives 0 and increments high.
      if(((this.low >>> 63 & addend >>> 63) | ((this.low >>> 63 ^ addend >>> 63) & ~sum >>> 63)) != 0x0L) {
        ++high;
      }
      taggedLong = new TaggedLong(this.tag, high, sum);
    }
    return taggedLong;
  }

  @Override
  public final int compareTo(final Object obj) {
    return this.compareWith((UInt128)obj);
  }

}
