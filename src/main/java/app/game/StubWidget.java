package app.game;

import java.nio.ByteBuffer;
import java.security.KeyPair;

/**
 * Server side of the handshake, type 0: the client's 16-byte nonce. The server answers with the
 * challenge that ChallengeTask reads: a one-time public key and the signature of the nonce followed
 * by that key, by the server's long-term key (CipherState.signingKey).
 */
public final class StubWidget extends AbstractPacketTask {

    public byte[] nonce;

    public StubWidget(int type) {
        super(type);
    }

    @Override
    public final void read() {
        nonce = readByteArray(16);
    }

    @Override
    public final void apply() {
        EncryptedChannel channel = (EncryptedChannel) session;
        try {
            KeyPair own = channel.cipherState.ephemeral = CipherState.newEphemeral();
            byte[] key = own.getPublic().getEncoded();
            byte[] signature = CipherState.sign(channel.cipherState.signingKey, CipherState.concat(nonce, key));
            channel.send(new BufferWriter2(1) {
                @Override
                public void fill(ByteBuffer target) {
                    target.putShort((short) key.length);
                    target.put(key);
                    target.putShort((short) signature.length);
                    target.put(signature);
                }
            });
        } catch (Exception e) {
            LOG.warn("handshake failed: " + channel, e);
            channel.disconnect();
        }
    }
}
