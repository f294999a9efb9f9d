/*
 * Condition message that compares a Pokemon's IV for one stat against a byte threshold, and writes
 * itself as three bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ThresholdCondition extends Message
{
	public Region stat;
	public byte threshold;

	public ThresholdCondition(byte type, Region stat, byte threshold)
	{
		super(type);
		this.stat = stat;
		this.threshold = threshold;
	}

	public final boolean isValid(Pokemon stat, Monster weather)
	{
		if (this.stat != null && stat != null)
		{
			// Type 5 needs at least the threshold, and every other type needs at most the
			// threshold. With threshold 20, an IV of 25 passes only for type 5. A null stat on
			// either side fails.
			if (type == 5)
			{
				return stat.getIv(this.stat) >= threshold;
			}
			return stat.getIv(this.stat) <= threshold;
		}
		return false;
	}

	public final int getLength()
	{
		return threshold;
	}

	public final void write(ByteBuffer buffer2)
	{
		buffer2.put(type);
		// A missing stat is written as id 0.
		buffer2.put((stat == null ? (byte) 0 : stat.id));
		buffer2.put(threshold);
	}
}
