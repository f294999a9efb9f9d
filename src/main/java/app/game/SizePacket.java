/*
 * Reads two values from a packet and shows them on the console's queue screen. The first packet
 * creates and displays that screen; later packets only update its label.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SizePacket extends PacketReader {

    public short width;
    public short height;

    public SizePacket(CompressedSession opcodeSupplier, ByteBuffer buffer) {
        super(opcodeSupplier, buffer);
    }

    @Override
    public final void read() {
        width = readShort();
        // The middle short is read and discarded to keep the reader aligned.
        readShort();
        height = readShort();
    }

    @Override
    public final void apply() {
        GameSession2 view = getServices();
        short width = this.width;
        short height = this.height;
        Console session = ((Controller4) view).session;
        Console host = session;
        QueueScreen queueScreen;
        // On first use, the screen is built from the values, shown on the current layer, and busy
        // is cleared; the label text is not set in this path.
        if ((queueScreen = host.queueScreen) == null) {
            queueScreen = new QueueScreen(width, height);
            host.queueScreen = queueScreen;
            host.showScreen(queueScreen, host.getLayer());
            host.setBusy(false);
            return;
        }
        // Example: values 3 and 10 produce string 1076 followed by " 3/10".
        queueScreen.queueLabel.setText(Strings2.get(1076) + " " + width + "/" + height);
    }
}
