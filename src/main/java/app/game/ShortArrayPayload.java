/*
 * Carries a short array and, when an entity spawns, sets it as the source's statModifiers. An
 * empty array is replaced by a fresh zero-length one. Its kind is 60.
 */
package app.game;

public final class ShortArrayPayload extends Tile implements EntitySpawnCallback {
  public final short[] values;

  public ShortArrayPayload(short... values) {
    this.values = values;
  }

  @Override
  public final byte getKind() {
    return 60;
  }

  @Override
  public final void spawnEntity(Context4 source, Context4 target, boolean hasBackEffect, boolean hasFrontEffect, short attackType, boolean removeDefenderUpgrades, Board board, Combatant original) {
    if ((this.values.length <= 0))
      source.statModifiers = new short[0];
    else
      source.statModifiers = this.values;
  }
}
