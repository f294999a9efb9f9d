/*
 * Puts the camera's up vector from the context into the slot for the given depth; the other
 * arguments are not used.
 */
package app.game;

public final class CameraPositionSetter extends GlobalScopeFilter {

    @Override
    public final void set(Context context, int depth, Context2 ctx, Attributes attrs) {
        Vector3 orient = context.camera.up;
        context.set(depth, orient);
    }
}
