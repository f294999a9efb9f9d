/*
 * Overrides set to store the context camera's projection into that same context at index i.
 */
package app.game;

public final class ActionSetter extends GlobalScopeFilter {
    @Override
    public final void set(Context incrementProgressAction, int i, Context2 type, Attributes attribute) {
        incrementProgressAction.set(i, incrementProgressAction.camera.projection);
    }
}
