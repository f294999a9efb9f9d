package app.game;

public final class ConnectWindow extends ConfirmDialog6 {
    public ConnectWindow(HudManager host, byte kind, String name, String guild) {
        super(host, kind);
        // 2203 is a choice: the other request notices take 2201, 2202 and 2204; name and guild are its arguments.
        this.setMessage(Strings2.format(2203, name, guild));
    }
}
