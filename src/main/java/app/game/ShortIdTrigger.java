package app.game;

public final class ShortIdTrigger extends Tile implements EntitySpawnCallback {

  public final short priority;

  public ShortIdTrigger(final short priority) {
    this.priority = priority;
  }

  @Override
  public byte getKind() {
    return (byte) -1;
  }

  @Override
  public void spawnEntity(Context4 a, Context4 b, boolean f1, boolean f2, short number, boolean f3, Board c, Combatant d) {
    // Does nothing when the cache, battle screen or looked-up unit is missing.
    if (Game2.battle == null) {return;}
    if (Game2.gameClient.battleScreen == null) {return;}
    final Context4 unit = Game2.battle.lookup(b.getBattleTurn());
    if (unit == null) {
      return;
    }
    // The frame delay is set before the unit's panel is shown again.
    unit.setFrameDelay(priority);

    Game2.gameClient.battleScreen.hud.spriteOf(unit).refresh();
  }
}
