package app.game;

/**
 * The frame types of a transport (Packet2.packetId), numbered from 1 as OpcodeNames names them:
 * HANDSHAKE, FRAME, CLOSE, PING, PONG.
 */
public final class MessageDomain {

    /** The first count frame types in order: a stored type index i stands for type i + 1. */
    public static int[] lookup(int count) {
        int[] types = new int[count];
        for (int i = 0; i < count; ++i) {
            types[i] = i + 1;
        }
        return types;
    }
}
