package app.game;

// Keeps the scroll pane's content at the viewport origin minus the scroll values, either by
// updating the content's own offset or by moving it directly.
public final class PositionSync implements Runnable {

    public final ScrollPane owner;

    public PositionSync(ScrollPane pane) {
        this.owner = pane;
    }

    @Override
    public final void run() {
        ScrollPane pane;
        Widget content;
        if ((content = (pane = this.owner).content) instanceof Marker10) {
            Marker10 contentWidget = (Marker10) content;
            int scrollX = pane.hScrollbar.value;
            int scrollY = pane.vScrollbar.value;
            Layer buffer;
            if ((buffer = (Layer) contentWidget).scrollOffsetX != scrollX || buffer.scrollOffsetY != scrollY) {
                buffer.scrollOffsetX = scrollX;
                buffer.scrollOffsetY = scrollY;
                buffer.updateOffset();
            }
        } else {
            Widget viewport;
            content.setPosition((viewport = pane.viewport).x - pane.hScrollbar.value, viewport.y
                    - pane.vScrollbar.value);
        }
    }
}
