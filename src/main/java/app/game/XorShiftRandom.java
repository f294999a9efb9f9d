/*
 * Random subclass driven by a 128-bit xorshift state held in stateA and stateB. Each output method
 * draws from nextLong, and setSeed spreads one long across both halves through repeated xor-shift
 * and multiply steps.
 */
package app.game;

import java.util.Random;

public final class XorShiftRandom extends Random
{
	/**
	 * Scale factors that map a 53-bit or 24-bit integer into [0, 1), matching the shifts in
	 * nextDouble and nextFloat.
	 */
	private static final double NORM_LONG = 1d/(1L << 53),
		NORM_INT = 1d/(1L << 24);
	public long stateA, stateB;

	public XorShiftRandom() { setSeed(new Random().nextLong()); }
	public XorShiftRandom(long seed) { setSeed(seed); }
	public XorShiftRandom(long seedA, long seedB) { setState(seedA, seedB); }

	/** Returns the next generated long in the pseudo-random sequence. */
	@Override public long nextLong()
	{
		// xorshift128+
		long s1 = stateA;
		final long s0 = stateB;
		s1 ^= (s1 << 23);
		s1 ^= s0 ^ (s1 >>> 17) ^ (s0 >>> 26);
		stateA = s0;
		return (stateB = s1) + s0;
	}

	@Override public int next(int bits)
	{
		// Keeps only the low bits of one nextLong: for bits 8 the mask is 255, and for bits 32 the
		// cast returns all 32 bits.
		long mask = (1L << bits) - 1L;
		return (int)(mask & nextLong());
	}

	@Override public int nextInt() { return (int)nextLong(); }

	@Override public int nextInt(int max)
	{
		if (max > 0)
		{
			// The unsigned shift keeps value nonnegative. The sum overflows below zero only for
			// draws in the final partial block of size n, and those draws are redrawn so each
			// residue is equally likely.
			long value = nextLong() >>> 1, n = max;
			while (true)
			{
				long bits = value;
				long val = bits % n;
				if (bits - val + n - 1L >= 0L) return (int)val;
				value = nextLong() >>> 1;
			}
		}
		else throw new IllegalArgumentException("n must be positive");
	}

	@Override public double nextDouble() { return NORM_LONG * (nextLong() >>> 11); }
	@Override public float nextFloat() { return (float)(NORM_INT * (nextLong() >>> 40)); }
	@Override public boolean nextBoolean() { return (nextLong() & 1L) != 0L; }

	@Override
	public void nextBytes(byte[] bytes)
	{
		for (var i = bytes.length; i != 0; )
		{
			// Fills the array from its end backward, eight bytes per nextLong, lowest byte first;
			// a 10-byte array takes bytes 9 to 2 from one draw and bytes 1 and 0 from the next.
			int j = Math.min(i, 8);
			for (long rem = nextLong(); j-- != 0; rem >>= 8) bytes[--i] = (byte)rem;
		}
	}

	@Override
	public void setSeed(long seed)
	{
		if (seed == 0L) seed = 0x8000000000000000L;

		// stateA is the first mixed result, and stateB comes from mixing that result again with
		// the same steps.
		seed ^= seed >>> 33;
		seed *= -49064778989728563L;
		seed ^= seed >>> 33;
		seed *= -4265267296055464877L;
		seed ^= seed >>> 33;
		stateA = seed;
		seed ^= seed >>> 33;
		seed *= -49064778989728563L;
		seed ^= seed >>> 33;
		seed *= -4265267296055464877L;
		seed ^= seed >>> 33;
		stateB = seed;
	}

	public void setState(long seedA, long seedB)
	{
		stateA = seedA;
		stateB = seedB;
	}
}
