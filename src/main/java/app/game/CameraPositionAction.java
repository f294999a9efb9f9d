/*
 * Filter action that stores the camera position of the context into that context at the given
 * index.
 */
package app.game;

public final class CameraPositionAction extends GlobalScopeFilter {
    @Override
    public final void set(Context context, int index, Context2 scope, Attributes attributes) {
        context.set(index, context.camera.position);
    }
}
