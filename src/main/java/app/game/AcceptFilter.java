/*
 * Abstract yes/no test over an int value and a boolean flag.
 */
package app.game;

public abstract class AcceptFilter {
   public abstract boolean accepts(int value, boolean flag);
}
