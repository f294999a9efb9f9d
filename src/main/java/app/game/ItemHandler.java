/*
 * onSelect receives the chosen index together with a Tween.
 */
package app.game;

public interface ItemHandler {
   void onSelect(int index, Tween dragAction);
}
