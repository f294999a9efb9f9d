/*
 * Reads its map, sample and row values from the FrameStyle stored under key in the owner panel's
 * attributes. It falls back to Panel.defaultStyle when the panel has no attributes.
 */
package app.game;

public final class KeyedStyle extends LayoutSpec {
  public final String key;
  public final Panel owner;
  public KeyedStyle(Panel owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final int mapIndex(int z) {
    AttributeReader element;
    // The lookup runs on every call and ignores z, so each result follows the owner's current
    // attributes.
    FrameStyle holder = (element = owner.attributes) != null ? (FrameStyle) element.lookup(key, true, FrameStyle.class, Panel.defaultStyle) : Panel.defaultStyle;
    return holder.mapValue;
  }

  @Override
  public final int sampleAt(int z) {
    AttributeReader element;
    FrameStyle holder = (element = owner.attributes) != null ? (FrameStyle) element.lookup(key, true, FrameStyle.class, Panel.defaultStyle) : Panel.defaultStyle;
    return holder.sampleValue;
  }

  /**
   * Writes are ignored; values come only from the style.
   */
  @Override
  public final void setPixel(int z, int row, int paletteIndex) {}

  @Override
  public final int getRow(int z) {
    AttributeReader element;
    FrameStyle holder = (element = owner.attributes) != null ? (FrameStyle) element.lookup(key, true, FrameStyle.class, Panel.defaultStyle) : Panel.defaultStyle;
    return holder.rowValue;
  }
}
