/*
 * Pool subclass whose newObject returns a new EffectState on every call.
 */
package app.game;

public final class EffectStateFactory extends ObjectPool2
{
  @Override
  public final Object newObject()
  {
    return new EffectState();
  }
}
