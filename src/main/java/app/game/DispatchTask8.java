package app.game;

public final class DispatchTask8
implements Runnable {
    public final MainMenu menu;
    public final short type;

    public DispatchTask8(MainMenu menu, short type) {
        this.menu = menu;
        this.type = type;
    }

    @Override
    public final void run() {
        // A record entry sends its type with the flag true; ItemSendTask sends a code with it false.
        Game2.session.outbox.send(new FlagPacket3(this.type, true));
        HudManager.instance.toggleConfirm(false);
    }
}
