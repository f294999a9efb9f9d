package app.game;

/**
 * Shows the confirmation dialog once its conditions hold and no such dialog is open
 */
public final class DialogOpenTask implements Runnable {

    public final ReadyFlagOwner player;

    public DialogOpenTask(ReadyFlagOwner player) {
        this.player = player;
    }

    @Override
    public final void run() {
        final ReadyFlagOwner player = this.player;
        // All four conditions must hold; the window check keeps a second ConfirmDialog from being
        // shown.
        if (!player.busy && player.connected &&
            !HudManager.instance.chatFrame.input.isEmpty() &&
            !WindowRegistry.hasWindow(Console.instance, ConfirmDialog.class)) {
            String message = Strings2.getText(6041);
            Console.instance.show(new ConfirmDialog(message, new ReadyFlagSetter(player), player));
        }
    }
}
