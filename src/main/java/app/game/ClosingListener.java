package app.game;

public final class ClosingListener implements IntHandler {

    public final Dialog owner;

    public ClosingListener(Dialog owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int code) {
        if(code == 66) {
            Dialog dialog = this.owner;
            Dialog.close(dialog);
        }

    }
}
