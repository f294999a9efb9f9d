/*
 * Bit-flag attribute that carries a colour. Its type must include the registered overlayColor bit,
 * or construction throws. next() makes a copy with the same type and colour. hashCode and
 * compareTo both fold in the colour's packed bits.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class OverlayColorAttribute extends BitFlag {

  public static final long OVERLAY_COLOR = BitFlag.register("overlayColor");

  public static final boolean isOverlayType(long type) {
    return (type & OVERLAY_COLOR) != 0;
  }

  public final Color color= new Color();

  public OverlayColorAttribute(long i) {
    super(i);
    if(!isOverlayType(i)){
      throw new GameRuntimeException("Invalid type specified");
    }
  }

  public OverlayColorAttribute(long i, Color color2) {
    this(i);
    // A null colour leaves the default Color(), which is all zeros.
    if (color2 != null) {
      color.set(color2);
    }
  }

  public OverlayColorAttribute(long i, int i2) {
    this(i);
    // The int argument is ignored; the colour becomes white with zero alpha.
    color.set(1f, 1f, 1f, 0f);
  }

  @Override
  public BitFlag next() {
    return new OverlayColorAttribute(type, this.color);
  }

  @Override
  public int hashCode() {
    return 953 * super.hashCode() + color.toIntBits();
  }

  @Override
  public int compareTo(Object o) {
    final BitFlag other = (BitFlag) o;
    if (type != other.type) {
      return (int) (type - other.type);
    }
    final OverlayColorAttribute iCompare = (OverlayColorAttribute) other;
    // Subtracts this colour from the other, so for equal types the larger packed colour sorts
    // first.
    return iCompare.color.toIntBits() - color.toIntBits();
  }
}
