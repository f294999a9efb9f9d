/*
 * Passes the context camera's combined matrix to context slot i and ignores the renderable and
 * attributes.
 */
package app.game;

public final class CameraAdjuster extends GlobalScopeFilter {
	@Override
	public final void set(Context context, int i, Context2 renderable, Attributes attributes) {
		context.set(i, context.camera.combined);
	}
}
