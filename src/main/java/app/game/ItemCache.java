package app.game;

/** The wardrobe's chosen parts (AvatarPartSprite) by body slot index. */
public final class ItemCache extends ValueMap {
   public ItemCache(int initialCapacity) {
      super(initialCapacity);
   }
}
