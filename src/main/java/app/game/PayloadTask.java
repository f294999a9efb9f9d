/*
 * Handles a one-byte result code. Only code 0 carries a collected payload, which apply opens as a
 * window. Codes 1 and 2 show two different error strings. Any other code does nothing.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PayloadTask extends BaseCollector {

    @Override
    public final void read() {
        // The payload is read only for type 0, so for other types it stays null.
        if ((type = readByte()) == 0) {
            payload = collect();
        }
    }

    @Override
    public final void apply() {
        switch (type) {
            case 0:
                GameSession2 services = this.getServices();
                HudManager cont;
                // Assumes the services object is a Controller4. No HUD means nothing opens.
                if ((cont = ((Controller4) services).session.hud) != null) {
                    cont.openWindow(payload, null);
                    break;
                }
                break;
            case 1:
                // Error strings 5998 and 5997 are looked up by index in Strings2.
                this.getServices().showError(Strings2.getString(5998));
                break;
            case 2:
                this.getServices().showError(Strings2.getString(5997));
        }

    }

    public PayloadTask(CompressedSession context, ByteBuffer data) {
        super(data, context);
    }

    public GameState payload;

    public byte type;
}
