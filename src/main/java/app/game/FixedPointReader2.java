/*
 * Reads a signed short as fixed point with 12 fractional bits (0x1000 gives 1.0), then skips the
 * next short.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FixedPointReader2 {
	public float scale;

	public FixedPointReader2(final ByteBuffer buf){
		this.scale = buf.getShort() * (1.0f / 0x1000);
		buf.getShort();
	}
}
