/*
 * Holds an int table with one slot for each StateKind constant.
 */
package app.game;

public abstract class StateKindSwitchMapHolder {
   public static final int[] $SwitchMap$f$StateKind = new int[StateKind.values().length];
}
