/*
 * Panel listener whose accept disables the held scene node; cancel leaves it unchanged.
 */
package app.game;

public final class FlagResetter implements PanelListener {
    public final SceneNode2 node;

    public FlagResetter(final SceneNode2 node) {
        this.node = node;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onAccept() {
        this.node.enabled = false;
    }
}
