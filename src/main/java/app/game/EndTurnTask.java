/*
 * Runnable that attaches the unit's sprite to the game's event renderer at Vector3.Zero, then sets
 * the unit's state to 4.
 */
package app.game;

public final class EndTurnTask implements Runnable {
  public final NamedEntity game;
  public final PlayerWalker unit;

  public EndTurnTask(PlayerWalker unit, NamedEntity game) {
    this.unit = unit;
    this.game = game;
  }

  @Override
  public final void run() {
    Renderer2 mC = this.game.getEvents();

    Actor sprite = this.unit.sprite;

    mC.attachModel(sprite, false, Vector3.Zero);

    this.unit.state = 4;
  }
}
