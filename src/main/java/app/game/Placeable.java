package app.game;

/**
 * Implementations expose an id, a texture region, a drawing offset, a merger and an item list.
 */
public interface Placeable {
  int getId();
  TextureRegion getRegion();
  float getOffsetX();
  float getOffsetY();
  MapMerger getMerger();
  ItemList getItems();
}
