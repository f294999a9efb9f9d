/*
 * Holds per-orientation frame regions for one avatar part sprite, and runs any deferred flush
 * stored in pendingFlush before regions are read. The flush is detached before it runs, so each
 * stored flush runs at most once: getRegion passes false to it and flushAll passes true.
 */
package app.game;

import java.util.BitSet;

public final class AvatarPartCache
	{
	public AvatarPartSprite part;
	public ErrorMode errorMode;
	public FrameBuffers[] buffers;
	public BitSet[] bitSets = null;
	public PendingFlush pendingFlush = null;
	public boolean enabled = false;

	public AvatarPartCache(AvatarPartSprite part, ErrorMode errorMode, byte size)
		{
		this.part = part;
		this.errorMode = errorMode;
		// One FrameBuffers per orientation; a negative size makes the array allocation throw.
		this.buffers = new FrameBuffers[size];
		for (byte i = 0; i < size; i++)
			{
			this.buffers[i] = new FrameBuffers();
			}
		}

	public final TextureRegion getRegion(byte frameIndex, byte orientation)
		{
		if (this.pendingFlush != null)
			{
			final PendingFlush p = this.pendingFlush;
			this.pendingFlush = null;
			p.flush(this.part, this.errorMode, false);
			}
		// Only the orientation is range-checked; frameIndex must lie within that orientation's
		// regions array.
		if ((orientation < 0 || orientation >= this.buffers.length)) return null;
		return this.buffers[orientation].regions[frameIndex];
		}

	public final void flushAll()
		{
		if (this.pendingFlush != null)
			{
			final PendingFlush p = this.pendingFlush;
			this.pendingFlush = null;
			p.flush(this.part, this.errorMode, true);
			}
		}
	}
