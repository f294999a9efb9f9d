package app.game;

/**
 * Server side of the handshake, type 2: the client's one-time public key (BytesPacket). The server
 * keys its CipherState from it and its own one-time key, then switches to encrypted frames.
 */
public final class ResponseTask extends AbstractPacketTask {

    public byte[] clientKey;

    public ResponseTask(int type) {
        super(type);
    }

    @Override
    public final void read() {
        clientKey = readByteArray();
    }

    @Override
    public final void apply() {
        EncryptedChannel channel = (EncryptedChannel) session;
        CipherState state = channel.cipherState;
        try {
            byte[] serverKey = state.ephemeral.getPublic().getEncoded();
            state.init(CipherState.agree(state.ephemeral.getPrivate(), clientKey), CipherState.concat(serverKey, clientKey), false);
            channel.flushPending();
        } catch (Exception e) {
            LOG.warn("handshake failed: " + channel, e);
            channel.disconnect();
        }
    }
}
