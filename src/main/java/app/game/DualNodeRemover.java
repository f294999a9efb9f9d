package app.game;

public final class DualNodeRemover implements PanelListener {
    public final DemoScreen manager;
    public final Actor firstNode;
    public final Actor secondNode;

    public DualNodeRemover(DemoScreen manager, Actor firstNode, Actor secondNode) {
        this.manager = manager;
        this.firstNode = firstNode;
        this.secondNode = secondNode;
    }

    /**
     * Removes both nodes from the scene, then advances the demo step. Cancelling changes nothing.
     */
    @Override
    public final void onAccept() {
        manager.actors.removeValue(firstNode, true);
        manager.actors.removeValue(secondNode, true);
        DemoScreen.incrementStep(manager);
    }

    @Override
    public final void onCancel() {
    }
}
