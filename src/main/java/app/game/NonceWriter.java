/*
 * Writes a 16-byte nonce: two longs built from one secure random long, the second also mixed with
 * the current time, each XORed with a fixed mask. A copy of the bytes is kept in nonce.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NonceWriter extends BufferWriter2 {

	/** The 16 bytes written, which the server's challenge signature covers (ChallengeTask). */
	public final byte[] nonce = new byte[16];

	public NonceWriter() {
		super(0);
	}

	@Override
	public final void fill(final ByteBuffer target) {
		final long r = RandomUtil.secureRandom.random.nextLong();
		final long t = System.currentTimeMillis();
		target.putLong(r ^ 0x2c9ca13689db65c8L);
		target.putLong((r ^ t) ^ 0xc5828cd837901279L);
		// An absolute read of the 16 bytes just written, which leaves the buffer position
		// unchanged.
		target.get(target.position() - 16, this.nonce);
	}
}
