/*
 * Filter that writes the context camera's position into the context under the given type.
 */
package app.game;

public final class CameraPositionSetter2 extends GlobalScopeFilter
{
  @Override
  public final void set(Context ctx, int type, Context2 effectState2, Attributes attrs)
  {
    ctx.set(type, ctx.camera.position);
  }
}
