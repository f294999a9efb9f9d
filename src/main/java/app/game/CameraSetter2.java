/*
 * A global-scope shader value setter that stores the context camera's view matrix at the given
 * index.
 */
package app.game;

public final class CameraSetter2 extends GlobalScopeFilter {
    @Override
    public final void set(Context context, int index, Context2 renderable, Attributes attributes) {
        // The camera's view matrix.
        context.set(index, context.camera.view);
    }
}
