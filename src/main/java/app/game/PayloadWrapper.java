package app.game;

/**
 * A frame body (Packet2.payload) over its source; shows as the source's text.
 */
public final class PayloadWrapper implements PacketPayload {
    public final StringSource source;

    public PayloadWrapper(StringSource source) {
        this.source = source;
    }

    @Override
    public final String toString() {
        return this.source.toString();
    }
}
