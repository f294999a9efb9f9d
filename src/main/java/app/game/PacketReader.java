package app.game;

import java.nio.ByteBuffer;

public abstract class PacketReader extends ObjectReader implements Cloneable {

    public void onFinish() {
    }

    /**
     * Requires context to be a CompressedSession.
     */
    public final void send(BufferedPacketHandler pkt) {
        ((CompressedSession) context).enqueue(pkt);
    }

    @Override
    public final void run() {
        // A failing apply is logged with this packet's text and does not reach the caller.
        try {
            apply();
        } catch (Throwable e) {
            log.warn(toString(), e);
        }
    }

    public final GameSession2 getServices() {
        return ((CompressedSession) context).parentGroup;
    }

    public PacketReader(CompressedSession context, ByteBuffer buf) {
        // Reading starts at offset 0 of buf.
        super(buf, 0);
        attach(context);
    }

    public static final Logger2 log = LoggerFactory.getLogger(PacketReader.class);

}
