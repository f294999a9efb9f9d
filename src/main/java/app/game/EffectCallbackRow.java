/*
 * Pairs a styled title label with a button that runs the given action when pressed.
 */
package app.game;

public final class EffectCallbackRow {
    public final TextLabel2 label;
    public final Button button;

    public EffectCallbackRow(String title, String buttonText, Runnable action) {
        this.label = new TextLabel2(title);
        this.label.setStyle("label-settings-title");
        this.button = new Button(buttonText);
        this.button.addCallback(action);
    }

    /**
     * Returns a new array on each call, holding the same two widgets, label first.
     */
    public final Widget[] createRow() {
        return new Widget[] {this.label, this.button};
    }
}
