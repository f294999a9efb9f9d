package app.game;

/**
 * The draft the server opens with UI request kind 24 for a request id: the rental window
 * (RentalWindow, "mm-rental-window") over the party's monsters, one cell a party monster up to
 * three (forced choice: the request names no number), with its confirm (op 40: the picks' indexes)
 * and cancel buttons; it is the HUD's one rental window while open.
 */
public final class GamePanelDialog2 extends RentalWindow {

    public final byte requestId;

    public GamePanelDialog2(byte requestId) {
        super(HudManager.instance, (byte) 1, requestId, cells(Game2.session.getChannel(BattleMode.PARTY).values()), (byte) 1, null);
        this.requestId = requestId;
        open(this);
    }

    /** One cell a monster, up to three. */
    static byte cells(GameState[] monsters) {
        return (byte) Math.max(1, Math.min(3, monsters.length));
    }

    /**
     * Makes the window the HUD's rental window, replacing one still open; once the request has
     * added it to the HUD, it is packed and centred there.
     */
    static void open(RentalWindow window) {
        HudManager hud = HudManager.instance;
        if (hud.minimap != null) {
            hud.removeComponent(hud.minimap);
        }
        hud.minimap = window;
        // The confirm button keeps its place while hidden, so it shows there once every cell is filled.
        window.rowBuilder.includeAll = true;
        GameContext2.loader.post(() -> {
            window.pack();
            window.setPosition((hud.width - window.width) / 2, (hud.height - window.height) / 2);

        });
    }
}
