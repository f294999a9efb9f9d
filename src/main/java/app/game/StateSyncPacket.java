package app.game;

import java.nio.ByteBuffer;

/**
 * Reads a colour key entry and registers it under its code.
 */
public final class StateSyncPacket extends PacketReader {

    public ColorKey info;

    public StateSyncPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    /**
     * Reads and parses incoming packet data.
     * Expected structure:
     * <pre>
     * byte code
     * string displayName
     * int[] rgbValues (6 values)
     * </pre>
     */
    @Override
    public final void read() {
        // Fields must be read in the order sent: a byte, a string, then six ints. Any other order
        // misreads every later field.
        byte code = readByte();
        String displayName = readString();

        int[] rgb = new int[6];
        rgb[0] = readInt();
        rgb[1] = readInt();
        rgb[2] = readInt();
        rgb[3] = readInt();
        rgb[4] = readInt();
        rgb[5] = readInt();

        this.info = new ColorKey(code, displayName, rgb);
    }

    /**
     * Stores the parsed entry in the client state.
     * Also triggers a HUD refresh if a dialog is currently active.
     */
    @Override
    public final void apply() {
        // This relies on readBody having set info first; if it has not, value.code throws
        // NullPointerException.
        EntryCache key = getClient().cooldowns;
        ColorKey value = this.info;

        // Store the entry under its code
        key.byteMap.put(value.code, value);

        // Refresh active HUD dialog if present
        HudManager hud = HudManager.instance;
        // The entry is stored even when no HUD or dialog exists; only the refresh is skipped.
        if (hud != null) {
            PcFrame dialog = hud.activeDialog;
            if (dialog != null) {
                dialog.refreshFilters();
            }
        }
    }
}
