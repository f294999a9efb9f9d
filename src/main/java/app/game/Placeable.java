package app.game;

/**
 * Implementations expose an id, a texture region, a size, a merger and an item list.
 */
public interface Placeable {
  int getId();
  TextureRegion getRegion();
  float getWidth();
  float getHeight();
  MapMerger getMerger();
  ItemList getItems();
}
