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
     * Attaches both nodes with true, then advances the demo step. Cancelling changes nothing.
     */
    @Override
    public final void onAccept() {
        manager.actors.attach(firstNode, true);
        manager.actors.attach(secondNode, true);
        DemoScreen.incrementStep(manager);
    }

    @Override
    public final void onCancel() {
    }
}
