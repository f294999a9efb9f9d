/*
 * Two callbacks, one for an accept outcome and one for a cancel outcome.
 */
package app.game;

public interface PanelListener {

    void onAccept();

    void onCancel();
}
