/*
 * Attribute carrying one float. next returns a new instance with the same type and value. hashCode
 * mixes the value's raw bits into the superclass hash. compareTo orders by type first, then by
 * value. The two static keys are registered when the class initialises.
 */
package app.game;

/// Float-valued attribute, registered under the "shininess" and "alphaTest" keys.
public final class ShininessAttribute extends BitFlag {

  public ShininessAttribute(long type) { super(type);    }

  public ShininessAttribute(long type, float value) { super(type); this.shininess = value; }
  @Override
  public final BitFlag next() { return new ShininessAttribute(this.type, this.shininess); }
	/** the shininess value **/
	public float shininess;

  @Override
  public int hashCode() { var hi = super.hashCode(); return 977 * hi + Float.floatToRawIntBits(shininess); }

  @Override
  public int compareTo(Object o) {
    var attr1 = (BitFlag)o;
    if (type != attr1.type) {
      return (int) (type - attr1.type);
    }
    // An equal type is taken to mean o is a ShininessAttribute; any other class here makes the
    // cast throw ClassCastException.
    var s = ((ShininessAttribute)attr1).shininess;
    return MathUtil3.isEqual(shininess, s) ? 0 : shininess < s ? -1 : 1;
  }
  public static int counter;
  public static final long SHININESS_KEY = register("shininess");
  public static final long ALPHA_TEST_KEY = register("alphaTest");

}
