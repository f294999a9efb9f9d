/*
 * Passes capacity straight to BaseActionStub and adds nothing of its own.
 */
package app.game;

public final class SizedBuffer extends BaseActionStub {
  public SizedBuffer(int capacity) {
    super(capacity);
  }
}
