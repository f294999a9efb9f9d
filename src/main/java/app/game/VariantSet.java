/*
 * Set of direction variants that must not be empty; pickItem selects one by cycling on x.
 */
package app.game;

public class VariantSet extends Cell {

  public VariantSet(byte kind, byte rotInfo, Direction... variants) {
    super(kind, rotInfo, variants);
    if (variants.length == 0) {
      throw new RuntimeException();
    }
  }

  @Override
  public final Direction pickItem(int x, int y, int z) {
    // Only x picks the variant, and y and z are ignored; with three variants, x = 7 picks index 1.
    return items[x % items.length];
  }
}
