/*
 * Passes only non-null entries whose abilityIndex is at most kind; type code 4.
 */
package app.game;

public final class MaxLevelFilter
  extends ByteEffect
{
  public MaxLevelFilter(byte value)
  {
    super((byte)4, value);
  }
  
  @Override
  public final boolean isValid(Pokemon p, Monster d)
  {
    return (p != null) && (p.abilityIndex <= kind);
  }
}
