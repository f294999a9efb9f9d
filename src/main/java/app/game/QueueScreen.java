/*
 * A queue widget: a login-styled panel holds a fixed text label and a second label of fixed text
 * followed by the two constructor numbers, and the panel is kept centered in the widget's inner
 * area.
 */
package app.game;

public final class QueueScreen extends Widget {
    public final Panel panel;
    public final TextLabel2 queueLabel;

    public QueueScreen(final short n, final short n2) {
        super();
        this.setStyleClass("queuegui");
        this.panel = new Panel();
        this.panel.setStyleClass("login-panel");
        final TextLabel2 textLabel2 = new TextLabel2(Strings2.text(1075));
        // The label shows n and n2 as "n/n2"; the panel lays both labels out, one above the other.
        this.queueLabel = new TextLabel2(Strings2.text(1076) + " " + n + "/" + n2);
        this.panel.setHorizontalGroup(this.panel.createParallelGroup(textLabel2, this.queueLabel));
        this.panel.setVerticalGroup(this.panel.createSequentialGroup(textLabel2, this.queueLabel));
        this.addChild(this.panel);
    }

    @Override
    public void layout() {
        // The panel's size is refreshed first because the centering below reads its width and
        // height.
        this.panel.updateLayout();
        final int offsetX = this.getInnerX();
        final int x = IndexMath.computeIndex(this.getInnerWidth(), ((Widget) this.panel).width, 2, offsetX);
        final int offsetY = this.getInnerY();
        // Vertical centering rounds down: inner height 600, panel height 201 and inner y 10 give y
        // = 199 + 10 = 209.
        this.panel.setPosition(x, (this.getInnerHeight() - this.panel.height) / 2 + offsetY);
    }
}
