/*
 * Subclasses supply message and confirm dialogs; showError routes through showDialog with the
 * title Error, the Error type and modal set to false.
 */
package app.game;

public abstract class DialogService {

    public abstract void showDialog(String title, String message, MessageType messageType, Runnable onClose, boolean modal);

    public abstract void showConfirm(String title, String message, Runnable onConfirm, Runnable onCancel, boolean modal);

    public final void showError(String message, Runnable onClose) {
        this.showDialog("Error", message, MessageType.Error, onClose, false);
    }
}
