package app.game;

/**
 * Mutable record of an item id, its kind and a float weight.
 */
public final class ItemEntry4 {
   public short itemId;
   public ItemKind itemKind;
   public float weight;

   public ItemEntry4(short itemId, ItemKind itemKind, float weight) {
      this.itemId = itemId;
      this.itemKind = itemKind;
      this.weight = weight;
   }
}
