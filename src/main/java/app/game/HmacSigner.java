/*
 * Appends and checks truncated HMAC-SHA256 tags, with its own Mac and message counter for each
 * direction. fill hashes the message, then the 4-byte big-endian send counter, and writes the tag
 * right after the message. tryRead takes the last macLength bytes as the tag and recomputes it
 * over the rest plus the receive counter. Each counter rises once per call, so both ends must sign
 * and check the same messages in the same order.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner extends ByteSource {
    public static final Logger2 LOG;
    public int sendCounter;
    public int recvCounter;
    public Mac sendMac;
    public Mac recvMac;
    public ByteBuffer sendCounterBuf;
    public ByteBuffer recvCounterBuf;
    public final int macLength;

    public HmacSigner(final byte[] key, final int macLength) {
        this.sendCounter = 0;
        this.recvCounter = 0;
        this.sendCounterBuf = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN);
        this.recvCounterBuf = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN);
        // The upper bound is the 32-byte SHA-256 digest, which is all there is to copy.
        if (macLength > 32 || macLength < 4) {
            throw new RuntimeException();
        }
        this.macLength = macLength;
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(key, "HmacSHA256");
            final Mac sendMac;
            sendMac = this.sendMac = Mac.getInstance("HmacSHA256");
            sendMac.init(keySpec);
            final Mac recvMac;
            recvMac = this.recvMac = Mac.getInstance("HmacSHA256");
            recvMac.init(keySpec);
        }
        catch (Exception ex) {
            HmacSigner.LOG.error("", ex);
        }
    }

    @Override
    public int getSize() {
        return this.macLength;
    }

    @Override
    public void fill(final byte[] buffer, final int offset, final int length) {
        // The buffer needs macLength writable bytes after offset + length, because the tag is
        // written there.
        this.sendMac.update(buffer, offset, length);
        // putInt at an absolute index leaves the position alone, but Mac.update(ByteBuffer)
        // consumes from position to limit; resetting the position to 0 feeds all four counter
        // bytes each time, e.g. counter 1 as 00 00 00 01.
        this.sendCounterBuf.position(0);
        this.sendMac.update(this.sendCounterBuf.putInt(0, this.sendCounter++));
        try {
            // doFinal writes the whole 32-byte digest into a scratch array; only the first macLength
            // bytes are copied after the message.
            final byte[] tag = new byte[this.sendMac.getMacLength()];
            this.sendMac.doFinal(tag, 0);
            System.arraycopy(tag, 0, buffer, offset + length, this.macLength);
        }
        catch (ShortBufferException ex) {
            HmacSigner.LOG.error("", ex);
        }
    }

    @Override
    public boolean tryRead(final byte[] buffer, final int offset, final int length) {
        // A range too short to hold a tag fails before the receive counter moves.
        if (length < this.macLength) {
            return false;
        }
        this.recvMac.update(buffer, offset, length - this.macLength);
        this.recvCounterBuf.position(0);
        this.recvMac.update(this.recvCounterBuf.putInt(0, this.recvCounter++));
        final byte[] doFinal = this.recvMac.doFinal();
        int n = 0;
        // Differences are OR-ed over every tag byte with no early exit. Example: macLength 8 and
        // length 20 compare digest bytes 0 to 7 with buffer[offset+12] to buffer[offset+19].
        for (int i = 0; i < this.macLength; ++i) {
            n |= (doFinal[i] ^ buffer[offset + length - this.macLength + i]);
        }
        return n == 0;
    }

    static {
        LOG = LoggerFactory.getLogger(HmacSigner.class);
    }
}
