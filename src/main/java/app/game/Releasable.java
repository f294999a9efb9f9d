/*
 * Single-method contract; implementers put their release logic in dispose.
 */
package app.game;

public abstract interface Releasable
{
   public abstract void dispose();
}
