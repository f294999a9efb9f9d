/*
 * Each createProvider call decodes image slot from the reader's first block, with 0 as the second
 * argument.
 */
package app.game;

public final class SpriteSource extends ActionProviderHolder {
  public SpriteSource(BtxReader owner, int slot) {
    this.owner = owner;
    this.slot  = slot;
  }

  @Override
  public Bitmap createProvider() { return owner.firstBlock.decodeImage(slot, 0); }

  public final BtxReader owner;
  public final int       slot;
}
