/*
 * Single-method interface mapping an amount and Vector3 to a Vector.
 */
package app.game;

public interface StyleFactory {
   Vector create(float amount, Vector3 target);
}
