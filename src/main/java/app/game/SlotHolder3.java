/*
 * Item holder tagged with a byte index whose item is a plain Slot reference, null until setItem
 * stores one.
 */
package app.game;

public final class SlotHolder3 implements ItemHolder
{
  public byte index;
  public Slot owner = null;

  public SlotHolder3(byte index)
  {
    this.index = index;
  }

  @Override
  public final Slot getItem()
  {
    return owner;
  }

  @Override
  public final void setItem(Slot owner)
  {
    this.owner = owner;
  }
}
