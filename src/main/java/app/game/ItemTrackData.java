/*
 * Reads five track headers and then their data from a buffer: four float tracks (x, y, z, w) and
 * an int index list. writeValues has to run first, since it fills the ten header ints that onFlush
 * uses to find and size each track. onFlush seeks to each track's offset from its starting
 * position and reads 16-bit or 32-bit fixed-point entries, dividing each by 4096. Float tracks
 * with bit 29 set in their flags are skipped and keep their previous arrays.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemTrackData extends PacketWriter2 {
	
	/**
	 * Bit 29 set skips the x track, bit 28 set selects 16-bit entries, bits 31-30 pick a divisor
	 * and the low 16 bits give the count before division.
	 */
	public int xFlags;

	
	/**
	 * Byte offset of the x data from the position dst has when onFlush starts.
	 */
	public int xOffset;
	
	
	/**
	 * Same layout as xFlags, for the y track.
	 */
	public int yFlags;
	
	
	public int yOffset;
	
	
	/**
	 * Same layout as xFlags, but bit 28 is not tested: index entries are always read as 32-bit
	 * ints.
	 */
	public int indexFlags;
	
	
	public int indexOffset;
	
	
	public int zFlags;
	
	
	public int zOffset;
	
	
	public int wFlags;
	
	
	public int wOffset;
	
	
	/**
	 * Fixed-point x entries; each is a raw short or int over 4096, e.g. 6144 gives 1.5.
	 */
	public float xValues[];
	
	
	public float yValues[];
	
	
	public float zValues[];
	
	
	public float wValues[];

	@Override
	public final void writeValues(ByteBuffer buffer, int... fields) {
		// Reads ten ints in pairs, flags then offset, in x, y, index, z, w order, so the buffer
		// must hold them in exactly that order.
		sequence = 0;
		
		xFlags = buffer.getInt();
		xOffset = buffer.getInt();
		
		yFlags = buffer.getInt();
		yOffset = buffer.getInt();
		
		indexFlags = buffer.getInt();
		indexOffset = buffer.getInt();
		
		zFlags = buffer.getInt();
		zOffset = buffer.getInt();
		
		wFlags = buffer.getInt();
		wOffset = buffer.getInt();
	}

	@Override
	public final void onFlush(ByteBuffer dst) {
		
		// Every track seeks from this saved start, so tracks need not be adjacent or stored in
		// field order.
		int originalPosition = dst.position();
		
		
		if ((xFlags & 0b00100000_00000000_00000000_00000000L) == 0) {
			dst.position(originalPosition + xOffset);
			
			long compressed = xFlags;
            // The mask keeps bits 31 and 30, and shifting by 29 yields 0, 2, 4 or 6; 0 becomes 1
            // below, so the count is never divided by zero.
            int compressedParentId = (int) ((compressed & 0b11000000_00000000_00000000_00000000L) >> 29);
			
            if (compressedParentId == 0) {
                compressedParentId++;
            }
            
            
            
			if ((compressed & 0b00010000_00000000_00000000_00000000L) != 0) {
				// E.g. flags 0x50000010: bit 29 clear, bits 31-30 give 2, bit 28 set, so 16 / 2 =
				// 8 shorts are read.
				float x[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];

				for (int i = 0; i < x.length; i++) {
                    // Shorts are signed, so values span -8 up to just under 8 in steps of 1/4096.
                    x[i] = dst.getShort() / 4096f;
                }
				
				xValues = x;
			} else {
                float x[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];
                
                for (int i = 0; i < x.length; i++) {
                    x[i] = dst.getInt() / 4096f;
                }
                
                xValues = x;
            }
		}
		
		
		if ((yFlags & 0b00100000_00000000_00000000_00000000L) == 0) {
			dst.position(originalPosition + yOffset);
			
			long compressed = yFlags;
            int compressedParentId = (int) ((compressed & 0b11000000_00000000_00000000_00000000L) >> 29);
            
            if (compressedParentId == 0) {
                compressedParentId++;
            }
            
			if ((compressed & 0b00010000_00000000_00000000_00000000L) != 0) {
				float y[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];

				for (int i = 0; i < y.length; i++) {
                    y[i] = dst.getShort() / 4096f;
                }
				
				yValues = y;
			} else {
                float y[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];
                
                for (int i = 0; i < y.length; i++) {
                    y[i] = dst.getInt() / 4096f;
                }
                
                yValues = y;
            }
		}
		
		
		if ((indexFlags & 0b00100000_00000000_00000000_00000000L) == 0) {
			dst.position(originalPosition + indexOffset);
			
			long compressed = indexFlags;
            int compressedParentId = (int) ((compressed & 0b11000000_00000000_00000000_00000000L) >> 29);
            
            if (compressedParentId == 0) {
                compressedParentId++;
            }
            
            int indexList[] = new int[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];

            for (int i = 0; i < indexList.length; i++) {
				indexList[i] = dst.getInt();
            }
		}
		
		
		if ((zFlags & 0b00100000_00000000_00000000_00000000L) == 0) {
			dst.position(originalPosition + zOffset);
			
			long compressed = zFlags;
            int compressedParentId = (int) ((compressed & 0b11000000_00000000_00000000_00000000L) >> 29);
            
            if (compressedParentId == 0) {
                compressedParentId++;
            }
            
			if ((compressed & 0b00010000_00000000_00000000_00000000L) != 0) {
				float z[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];

				for (int i = 0; i < z.length; i++) {
                    z[i] = dst.getShort() / 4096f;
                }
				
				zValues = z;
			} else {
                float z[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];
                
                for (int i = 0; i < z.length; i++) {
                    z[i] = dst.getInt() / 4096f;
                }
                
                zValues = z;
            }
		}
		
		
		if ((wFlags & 0b00100000_00000000_00000000_00000000L) == 0) {
			dst.position(originalPosition + wOffset);
			
			long compressed = wFlags;
            int compressedParentId = (int) ((compressed & 0b11000000_00000000_00000000_00000000L) >> 29);
            
            if (compressedParentId == 0) {
                compressedParentId++;
            }
            
			if ((compressed & 0b00010000_00000000_00000000_00000000L) != 0) {
				float w[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];

				for (int i = 0; i < w.length; i++) {
                    w[i] = dst.getShort() / 4096f;
                }
				
				wValues = w;
			} else {
                float w[] = new float[(int) ((compressed & 0x0000FFFFL) / compressedParentId)];
                
                for (int i = 0; i < w.length; i++) {
                    w[i] = dst.getInt() / 4096f;
                }
                
                wValues = w;
            }
		}
	}	
}
