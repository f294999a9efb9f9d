/*
 * Three-value enum whose ordinals run NONE 0, ENEMY 1, PLAYER 2.
 */
package app.game;

public enum Team {
   NONE,
   ENEMY,
   PLAYER;
}
