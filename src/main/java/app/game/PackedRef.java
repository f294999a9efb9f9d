package app.game;

public final class PackedRef {
   public final BodySlot model;
   public final short tileId;
   public final byte flags;

   /**
    * Splits one packed short into a tile id and kind flags.
    */
   public PackedRef(BodySlot model, short packed) {
      this.model = model;
      this.tileId = PackedState.unpackValue(packed);
      this.flags = PackedState.unpackKind(packed);
   }
}
