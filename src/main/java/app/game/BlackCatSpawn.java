/*
 * Builds the black cat spawn animation as a single layer of timed sprites around the effect's
 * unit, then a named effect chosen by which side the unit is on. The finished layer is attached to
 * the shared scene and registered before build returns this effect.
 */
package app.game;

public final class BlackCatSpawn extends Effect {
   public BlackCatSpawn(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Both branches add the same ten sprite entries with the same arguments. Only the name
      // passed to the trailing namedEffect differs, enemy against friendly, so a change to the
      // sprite list must be made in both branches.
      if(this.isEnemySide()) {
         // The fifth argument rises through the list from 100.0 to 4900.0. The 3000.0 entry is the
         // only one built with first argument 10 rather than 2.
         this.layer = LayerBuilder.create().begin().add(this.sprite((byte)2, (short)1654, 1, 14, 100.0F, 0.6F, this.unit))
               .add(this.sprite((byte)2, (short)1568, 1, 14, 800.0F, 0.6F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 900.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 1400.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 1950.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 2600.0F, 0.3F, this.unit))
               .add(this.sprite((byte)10, (short)1, 3, 14, 3000.0F, 0.7F, this.unit))
               .add(this.sprite((byte)2, (short)1654, 1, 14, 3800.0F, 0.6F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 4400.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1568, 1, 14, 4900.0F, 0.6F, this.unit)).then(this.namedEffect("spawn_black_cat_enemy")).end();
      } else {
         this.layer = LayerBuilder.create().begin().add(this.sprite((byte)2, (short)1654, 1, 14, 100.0F, 0.6F, this.unit))
               .add(this.sprite((byte)2, (short)1568, 1, 14, 800.0F, 0.6F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 900.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 1400.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 1950.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 2600.0F, 0.3F, this.unit))
               .add(this.sprite((byte)10, (short)1, 3, 14, 3000.0F, 0.7F, this.unit))
               .add(this.sprite((byte)2, (short)1654, 1, 14, 3800.0F, 0.6F, this.unit))
               .add(this.sprite((byte)2, (short)1663, 2, 14, 4400.0F, 0.3F, this.unit))
               .add(this.sprite((byte)2, (short)1568, 1, 14, 4900.0F, 0.6F, this.unit)).then(this.namedEffect("spawn_black_cat_friendly")).end();
      }

      // The layer is attached to the scene and registered with the loader. Returning this lets a
      // caller chain on the built effect.
      this.layer.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.layer);
      return this;
   }

   @Override
   public final boolean isLockedOut(boolean flag) {
      return false;
   }
}
