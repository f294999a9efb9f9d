package app.game;

import java.io.Serializable;
import java.math.BigInteger;

/** An unsigned 128-bit number held as two longs, the high and the low 64 bits. */
public class UInt128 implements Comparable, Serializable {
  private static final long serialVersionUID = 1L;

  public final long high;
  public final long low;

  public UInt128(final long high, final long low) {
    this.high = high;
    this.low = low;
  }

  /** Whether a + b = sum, in unsigned 64-bit arithmetic, carried out of the top bit. */
  public static boolean carried(final long a, final long b, final long sum) {
    return ((a >>> 63 & b >>> 63) | ((a >>> 63 ^ b >>> 63) & ~sum >>> 63)) != 0L;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.high) * 31 + Long.hashCode(this.low);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof UInt128)) {
      return false;
    }
    final UInt128 other = (UInt128) obj;
    return this.high == other.high && this.low == other.low;
  }

  /** Orders by the high bits, then the low bits, both unsigned; null comes first. */
  public int compareWith(final UInt128 o) {
    if (o == null) {
      return 1;
    }
    final int n = Long.compareUnsigned(this.high, o.high);
    return n != 0 ? n : Long.compareUnsigned(this.low, o.low);
  }

  @Override
  public int compareTo(final Object obj) {
    return this.compareWith((UInt128) obj);
  }

  public UInt128 add(final long addend) {
    return addend < 0L ? this.minus(-addend) : this.plus(addend);
  }

  public UInt128 subtract(final long subt) {
    return subt < 0L ? this.plus(-subt) : this.minus(subt);
  }

  /** Adds the unsigned 64-bit value (so -Long.MIN_VALUE counts as 2^63). */
  private UInt128 plus(final long value) {
    final long sum = this.low + value;
    return new UInt128(carried(this.low, value, sum) ? this.high + 1 : this.high, sum);
  }

  private UInt128 minus(final long value) {
    return new UInt128(Long.compareUnsigned(this.low, value) < 0 ? this.high - 1 : this.high, this.low - value);
  }

  /** The unsigned decimal value. */
  @Override
  public String toString() {
    return new BigInteger(Long.toUnsignedString(this.high)).shiftLeft(64).add(new BigInteger(Long.toUnsignedString(this.low))).toString();
  }
}
