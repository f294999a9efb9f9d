package app.game;

public final class TileBlender extends AccumulatorBatch {
	@Override
	public final int apply (AudioPacketDecoder decoder, Object stateData, float[][] destChannels, int[] modes,
		int frameCount) {
		// if every channel is empty, then do nothing
		int j = 0;
		// Stops at the first non-zero mode among the first frameCount entries.
		for (; j < frameCount && modes[j] == 0; j++) {
		} // no-op
		if (j == frameCount)
			return 0;

		// The static indexCache is shared, so all use of it holds the class lock.
		synchronized (AccumulatorBatch.class) {
			StateData state = (StateData) stateData;
			DecoderState2 ctx = state.state;
			TileAtlas atlas = state.tile;
			int u = ctx.blockType;

			final int size = atlas.blockWidth;
			int slotCount = (ctx.bitBuf - ctx.bitPos) / u;
			// Rounds up; for example, 10 slots with a size of 4 need 3 rows.
			int rowCount = (slotCount + size - 1) / size;

			// optimize for avoiding extra new int[][] every time
			int[][] indexCache = AccumulatorBatch.cache;
			// The cache only grows and is reused whenever it is already large enough.
			if (indexCache == null || indexCache.length < rowCount) {
				indexCache = AccumulatorBatch.cache = new int[rowCount][];
			}

			for (int layerIndex = 0; layerIndex < state.height; layerIndex++) {
				int slot = 0;
				int row = 0;
				while (slot < slotCount) {
					if (layerIndex == 0) {
						// grid indices are read only on the first layer and reused for the others
						int gridIndex = atlas.decodeIndex(decoder.bitReader);
						// A -1 aborts the whole call. Sums already added to destChannels stay.
						if (gridIndex == -1)
							return 0;
						indexCache[row] = state.grid[gridIndex];
						if (indexCache[row] == null)
							return 0;
					}
					for (int k = 0; k < size && slot < slotCount; k++, slot++) {
						int off = slot * u + ctx.bitPos;
						int r = indexCache[row][k];
						TileAtlas layerAtlas;
						// if this layer has texture, add it up with dest
						if ((ctx.codeLengths[r] & 1 << layerIndex) != 0
							&& (layerAtlas = state.tiles[state.mapping[r][layerIndex]]) != null) {
							int ch = 0;
							// Values are interleaved: with frameCount 2, successive values go to
							// (ch0,e), (ch1,e), (ch0,e+1), (ch1,e+1).
							int e = off / frameCount;
							while (e < (off + u) / frameCount) {
								int tileIndex = layerAtlas.decodeIndex(decoder.bitReader);
								if (tileIndex == -1)
									return 0;

								int base = tileIndex * layerAtlas.blockWidth;
								// spread the decoded values across the channels in turn
								for (int j1 = 0; j1 < layerAtlas.blockWidth; j1++) {
									destChannels[ch][e] += layerAtlas.samples[base + j1];
									ch++;
									if (ch == frameCount) {
										ch = 0;
										e++;
									}
								}
							}
						}
					}
					row++;
				}
			}
			// Every path returns 0.
			return 0;
		}
	}
}
