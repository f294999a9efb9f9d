package app.game;

/** Pairs a name with a byte array.
 */
public final class NamedBlob
{
  public byte[] data;
  public String name;

  /**
   * The array reference is stored as given, so later changes to it show through.
   */
  public NamedBlob(String name, byte[] data)
  {
    this.data = data;
    this.name = name;
  }

}
