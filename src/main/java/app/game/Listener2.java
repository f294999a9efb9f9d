/*
 * A Runnable that can also be told an int index through onIndex.
 */
package app.game;

public interface Listener2 extends Runnable {
   void onIndex(int index);
}
