/*
 * Reads two ints and stores them as the store's points and limit. It then reports any change in
 * points as a formatted message and refreshes the HUD views that show them.
 */
package app.game;

import java.nio.ByteBuffer;
import java.text.NumberFormat;

public final class ResizeMessage extends PacketReader {

    public int width, height;

    public ResizeMessage(CompressedSession session, ByteBuffer data) {
        super(session, data);
    }

    @Override
    public void read() {
        // Wire order is width first, then height.
        width = readInt();
        height = readInt();
    }

    @Override
    public void apply() {
        GameSession2 conn = getSession();
        Controller4 q = (Controller4) conn;
        SlotGroup sg = q.store;
        // The old value is kept to report the change. Going from 500 to 450 shows message 3008
        // with "50", 450 to 500 shows 3018 with "50", and an equal value shows nothing.
        int oldWidth = sg.points;
        sg.points = width;
        sg.limit = height;
        if (oldWidth > width) {
            q.showError(Strings2.format(3008, NumberFormat.getInstance().format(oldWidth - width)
                    + ""));
        } else if (width > oldWidth) {
            q.showError(Strings2.format(3018, NumberFormat.getInstance().format(width - oldWidth)
                    + ""));
        }
        // A null HUD skips every refresh, and each window inside it is checked for null on its
        // own.
        if (q.session.hud != null) {
            {
                SettingsScreen sw = q.session.hud.settingsWindow;
                if (sw != null) {
                    sw.update();
                }
            }
            MapView pc = q.session.hud.pendingChat;
            if (pc != null) {
                pc.flush();
            }
            Tooltip tooltip = q.session.hud.tooltip;
            if (tooltip != null) {
                tooltip.refresh();
            }
        }
        if (q.session.hud != null && q.session.hud.bagWindow != null) {
            q.session.hud.bagWindow.updatePointsLabel();
        }
    }

}
