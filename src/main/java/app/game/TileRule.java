/*
 * Gives a name's movement cost and whether it may be entered or left.
 */
package app.game;

public interface TileRule {
  int getCost(InternedName internedName);

  boolean canEnter(InternedName internedName);

  boolean canLeave(InternedName internedName);
}
