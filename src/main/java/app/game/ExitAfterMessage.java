package app.game;

// Runs once the success message has been shown; exits if the dialog asks for it.
public final class ExitAfterMessage implements Runnable {

    public final SuccessDialog successDialog;

    public ExitAfterMessage(SuccessDialog instance) {
        this.successDialog = instance;
    }

    @Override
    public final void run() {
        LoggerFactory.getLogger(ExitAfterMessage.class).info("Finished showing success message");
        if (this.successDialog.exitOnClose) {
            System.exit(-1);
        }
    }
}
