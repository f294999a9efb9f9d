package app.game;

/** A window whose content scrolls: ScrollRelayoutTask lays it out again and keeps its scroll position. */
public class ScrollWindow extends Actor2 {
    public final ScrollPane scrollView = new ScrollPane();

    public ScrollWindow() {
        this.setContent(this.scrollView);
    }
}
