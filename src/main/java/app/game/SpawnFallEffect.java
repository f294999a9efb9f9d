/*
 * Builds one of two effect chains for the unit, chosen by isEnemy. Each is tagged with its own
 * named step, stored in chain and scheduled through GameLoadTask with the shared callback. Both
 * branches share the same fifteen spawn steps, and the friendly branch appends five more.
 * isLockedOut returns false for either argument.
 */
package app.game;

public final class SpawnFallEffect extends Effect {
   public SpawnFallEffect(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // In the shared steps the fifth spawnStep argument is 0, then 1600 to 2200 in steps of 50,
      // then 3350. The friendly-only steps reuse graphic 1496 at 700, 1400, 2100, 2800 and 3500
      // with 0.1 as the last value. They are appended after the 3350 step, so the order of steps
      // in the chain does not follow that argument.
      LayerBuilder node = this.isEnemy() ? LayerBuilder.create().begin().attach(namedStep("spawn_fall_of_the_king_enemy")).append(spawnStep((byte)2, (short)1731, 1, 14, 0.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 1, 14, 1600.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 2, 14, 1650.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1703, 3, 14, 1700.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1705, 4, 14, 1750.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1800, 5, 14, 1800.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 6, 14, 1850.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 7, 14, 1900.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 1, 14, 1950.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 2, 14, 2000.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1703, 3, 14, 2050.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 4, 14, 2100.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 5, 14, 2150.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 6, 14, 2200.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1980, 1, 14, 3350.0F, 1.0F, this.unit)) : LayerBuilder.create().begin().attach(namedStep("spawn_fall_of_the_king_friendly")).append(spawnStep((byte)2, (short)1731, 1, 14, 0.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 1, 14, 1600.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 2, 14, 1650.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1703, 3, 14, 1700.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1705, 4, 14, 1750.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1800, 5, 14, 1800.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 6, 14, 1850.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 7, 14, 1900.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 1, 14, 1950.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 2, 14, 2000.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1703, 3, 14, 2050.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 4, 14, 2100.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1525, 5, 14, 2150.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1687, 6, 14, 2200.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1980, 1, 14, 3350.0F, 1.0F, this.unit)).append(spawnStep((byte)2, (short)1496, 8, 14, 700.0F, 0.1F, this.unit)).append(spawnStep((byte)2, (short)1496, 8, 14, 1400.0F, 0.1F, this.unit)).append(spawnStep((byte)2, (short)1496, 8, 14, 2100.0F, 0.1F, this.unit)).append(spawnStep((byte)2, (short)1496, 8, 14, 2800.0F, 0.1F, this.unit)).append(spawnStep((byte)2, (short)1496, 8, 14, 3500.0F, 0.1F, this.unit));
      // Closes the one begin() opened in whichever branch ran, which produces the chain that gets
      // scheduled.
      this.chain = node.end();
      this.chain.setCallback(GameLoadTask.callback);
      GameLoadTask.schedule(this.chain);
      return this;
   }

   @Override
   public final boolean isLockedOut(boolean value) {
      return false;
   }
}
