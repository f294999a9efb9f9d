package app.game;

import java.nio.ByteBuffer;

public final class ToggleWidget extends PacketReader {

    public boolean checked;

    public ToggleWidget(CompressedSession owner, ByteBuffer buf) {
        super(owner, buf);
    }

    @Override
    public final void read() {
        // Only a flag of exactly 1 counts as checked; any other value clears it.
        int flag = readFlag();
        checked = (flag == 1);
    }

    @Override
    public final void apply() {
        GameSession2 gs = getSession();
        boolean value = checked;
        // Throws ClassCastException if the session is not a Controller4. With no HUD the
        // toggle is dropped.
        Controller4 cph = (Controller4) gs;
        HudManager hudState = cph.session.hud;
        if (hudState != null) {
            hudState.toggleFilter(null, value, true);
        }
    }
}
