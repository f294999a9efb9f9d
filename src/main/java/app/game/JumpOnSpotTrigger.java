/*
 * Queues the jump-on-spot animation on the unit's renderer when the unit is a NamedEntity. It
 * returns false in every case, so it never allows a merge.
 */
package app.game;

public final class JumpOnSpotTrigger extends Command {

  @Override
  public boolean canMerge(final BoardPiece b, final BoardPiece b1, final ActiveEntry unit, final byte b2) {
    if (!(unit instanceof NamedEntity)) {
      return false;
    }
    unit.renderer.enqueueActions(Direction.jump_onspot);
    return false;
  }
}
