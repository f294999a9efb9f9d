/*
 * Class-keyed chain node that also carries any payload object and a boolean flag.
 */
package app.game;

public final class TypedPayload extends HashChainNode {

  public final Object payload;
  public final boolean flag;

  public TypedPayload(final Class<?> clazz, final Object o, final boolean flag) {
    super(clazz);
    this.payload = o;
    this.flag = flag;
  }
}
