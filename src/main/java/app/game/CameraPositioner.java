/*
 * Passes the context camera's near and far values to the context at index i.
 */
package app.game;

public final class CameraPositioner extends GlobalScopeFilter
{
	public final void set(Context context, int i, Context2 scope, Attributes db)
	{
		CameraBase camera;
		context.set(i, (camera = context.camera).near, camera.far);
	}
}
