/*
 * Callbacks that a touch input source drives with screen coordinates, velocities or pointer
 * distances; reset and onPinchStop return nothing, and the other callbacks return a boolean to the
 * caller.
 */
package app.game;

public interface GestureListener {
  public  void reset();

  public  boolean onTouchDown(float x, float y);

  public  boolean onTouchUp(float x, float y);

  public  boolean onTap(int count, float x, float y);

  public  boolean onPan(float x, float y, float deltaX, float deltaY);

  public  boolean onFling(float velocityX, float velocityY);

  public  boolean onZoom(float initialDistance, float distance);

  public  boolean onPinch( Vec2 initialFirst,  Vec2 initialSecond,  Vec2 first,  Vec2 second);

  public  void onPinchStop();
}
