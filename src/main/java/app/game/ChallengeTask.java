package app.game;

import java.security.KeyPair;

/**
 * The server's handshake challenge (type 1): its one-time public key and the signature of the
 * client's nonce (NonceWriter) followed by that key, by the server's long-term key, each an
 * unsigned 16-bit length and the bytes (X.509 key, SHA256withECDSA signature). The client checks
 * the signature with the server key it holds (peerKey) and ends the connection when it does not
 * match. Otherwise it answers with its own
 * one-time key (type 2, BytesPacket), keys its CipherState and, once that answer is written,
 * switches to encrypted frames (flushOnSend).
 */
public final class ChallengeTask extends AbstractPacketTask {

    public byte[] serverKey;
    public byte[] signature;

    public ChallengeTask(int type) {
        super(type);
    }

    @Override
    public final void read() {
        serverKey = readByteArray();
        signature = readByteArray();
    }

    @Override
    public final void apply() {
        EncryptedChannel channel = (EncryptedChannel) session;
        if (!CipherState.verify(channel.peerKey, CipherState.concat(channel.nonce.nonce, serverKey), signature)) {
            LOG.warn("server key check failed: " + channel);
            channel.disconnect();
            return;
        }
        try {
            KeyPair own = CipherState.newEphemeral();
            byte[] ownKey = own.getPublic().getEncoded();
            channel.cipherState.init(CipherState.agree(own.getPrivate(), serverKey), CipherState.concat(serverKey, ownKey), true);
            channel.flushOnSend = true;
            channel.send(new BytesPacket(ownKey));
        } catch (Exception e) {
            LOG.warn("handshake failed: " + channel, e);
            channel.disconnect();
        }
    }
}
