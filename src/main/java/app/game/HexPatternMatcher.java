/*
 * Searches a ROM image for a byte pattern written in hex, where "XX" marks a wildcard byte. It
 * returns a position measured from the start or the end of the match, and caches it in res.
 */
package app.game;

import java.nio.ByteBuffer;

public final class HexPatternMatcher extends CloneableBase {
	public static final Logger2 LOG = LoggerFactory.forClass(HexPatternMatcher.class);

	public byte[] pattern;
	public boolean[] wildcards;
	public int offset;
	
	public int matchCount; // how many prior matches to skip before the one that is used
	public boolean fromEnd;

	public int res = -1;
		
	public HexPatternMatcher(String hex, int offset, boolean fromEnd) {
		this(fromEnd, hex, offset, 0);
	}
	
	/**
	 * The hex is read two characters per byte, and an odd trailing character is dropped. For
	 * example "0AXXFF" becomes 0x0A, a wildcard, 0xFF.
	 */
	public HexPatternMatcher(boolean fromEnd, String hex, int offset, int matchCount) {

		int len = hex.length() / 2;
		
		wildcards = new boolean[len];
		pattern = new byte[len];
		
		for(int i = 0; i < len; i++) {
			String s = hex.substring(i*2, (i+1) * 2);
			if (s.equals("XX"))
				wildcards[i] = true;
			else
				pattern[i] = (byte) Integer.parseInt(s, 16);
		}
		
		this.fromEnd = fromEnd;
		this.offset = offset;
		this.matchCount = matchCount;
	}
	
	@Override
	public int evaluate(GbaRom rom) {
		if (res != -1)
			return res;
		ByteBuffer bb = rom.duplicateBuffer();
		byte[] d;
		if (bb.hasArray())
			d = bb.array();
		else {
			d = new byte[bb.limit()];
			bb.get(d);
			LOG.error("Slow search");
		}
		
		int dpl = d.length;
	
		int offset = -1;
		// The loop runs matchCount plus one times. Each search starts one byte past the previous
		// match start, so the last match found is the one used.
		for(int x = 0; x <= matchCount; x++) {
			offset++;
			boolean[] wc = wildcards;
			byte[] pp = pattern;
			int i = 0;
			
			while(true) {
				if (offset >= dpl) {
					offset = -1;
					break;
				}
				if (i > 0) {
					// On a mismatch after a partial match, offset rewinds to one past where that
					// partial match began. The same byte is then retested against the first
					// pattern byte.
					if (!wc[i] && pp[i] != d[offset]) {
						offset -= (i - 1);
						i = 0;
					}
				}
				
				if (wc[i] || pp[i] == d[offset])
					i++;
				
				if (i == pp.length) {
					offset -= (pattern.length - 1);
					break;
				}
				offset++;
			}
			
			if (offset < 0)
				throw new RuntimeException("Invalid Offset");
		}
		
		// For example, a 4-byte pattern found at 0x100 with offset 8 gives 0x10C normally, and
		// 0xF8 when fromEnd is set.
		if (fromEnd)
			res = offset - this.offset;
		else
			res = offset + pattern.length + this.offset;
		
		return res;
	}

}
