/*
 * Single-method callback that takes two units, four flags, a short value, a board and a combatant.
 */
package app.game;

public interface EntitySpawnCallback {
    void spawnEntity(Context4 unit, Context4 otherUnit, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant);

}
