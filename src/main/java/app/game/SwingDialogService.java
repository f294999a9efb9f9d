/*
 * Shows modal Swing dialogs parented to a throwaway undecorated frame, which is disposed once the
 * user answers; install makes this the global dialog service.
 */
package app.game;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class SwingDialogService extends DialogService {
    public static void install() {
        Game2.dialogService = new SwingDialogService();
    }

    @Override
    public final void showDialog(String title, String message, MessageType messageType, Runnable callback, boolean grabInput) {
        JFrame frame = new JFrame("PokeMMO");
        frame.setUndecorated(true);
        frame.setVisible(true);
        frame.setLocationRelativeTo(null);
        int iconType;
        // Ordinals 0 to 3 map onto JOptionPane's error, information, warning and question message
        // types; any other ordinal gives -1, the plain type.
        switch (messageType.ordinal()) {
            case 0:
                iconType = 0;
                break;
            case 1:
                iconType = 1;
                break;
            case 2:
                iconType = 2;
                break;
            case 3:
                iconType = 3;
                break;
            default:
                iconType = -1;
        }

        // This call blocks until the dialog is dismissed, so the callback runs only after the
        // frame is gone.
        JOptionPane.showMessageDialog(frame, message, title, iconType);
        frame.dispose();
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public final void showConfirm(String title, String message, Runnable onYes, Runnable onNo, boolean grabInput) {
        JFrame frame = new JFrame("PokeMMO");
        frame.setUndecorated(true);
        frame.setVisible(true);
        frame.setLocationRelativeTo(null);
        int choice;
        // Option type 0 is YES_NO and message type 0 shows the error icon; a result of 0 means yes
        // and 1 means no, while closing the dialog returns -1 and runs neither callback.
        if ((choice = JOptionPane.showConfirmDialog(frame, message, title, 0, 0)) == 0 && onYes != null) {
            onYes.run();
        }

        if (choice == 1 && onNo != null) {
            onNo.run();
        }

        frame.dispose();
    }
}
