/*
 * Decodes one frame's worth of blocks described by header. onEvent copies the block count, kind
 * and checksum state from header, then fills the handler slots through allocateBlocks. Each
 * handler reads its part from source, the checksum is checked, and the handlers are notified.
 * Nested loops then fill bufferA and bufferB and flush them into sink until the handlers report
 * done.
 */
package app.game;

public class BlockPipeline implements Callback2 {

	public static final float[] STEP_SCALE = new float[] {

			2.0F, 1.587401F, 1.2599211F, 1.0F, 0.7937005F, 0.62996054F, 0.5F, 0.39685026F, 0.31498027F, 0.25F,
			0.19842513F, 0.15749013F, 0.125F, 0.099212565F, 0.07874507F, 0.0625F, 0.049606282F, 0.039372534F, 0.03125F,
			0.024803141F, 0.019686267F, 0.015625F, 0.012401571F, 0.009843133F, 0.0078125F, 0.0062007853F, 0.0049215667F,
			0.00390625F, 0.0031003926F, 0.0024607833F, 0.001953125F, 0.0015501963F, 0.0012303917F, 0.0009765625F,
			0.00077509816F, 0.00061519584F, 0.00048828125F, 0.00038754908F, 0.00030759792F, 0.00024414062F,
			0.00019377454F, 0.00015379896F, 0.00012207031F, 9.688727e-05F, 7.689948e-05F, 6.1035156e-05F,
			4.8443635e-05F, 3.844974e-05F, 3.0517578e-05F, 2.4221818e-05F, 1.922487e-05F, 1.5258789e-05F,
			1.2110909e-05F, 9.612435e-06F, 7.6293945e-06F, 6.0554544e-06F, 4.8062175e-06F, 3.8146973e-06F,
			3.0277272e-06F, 2.4031087e-06F, 1.9073486e-06F, 1.5138636e-06F, 1.2015544e-06F, 0.0F

	};

	public BitStream source;

	public int kind;
	public int blockCount;
	public MpegHeader header;
	public ByteRingBuffer sink;
	public int mode;
	public InteractionRule[] blocks;
	public Buffer4 bufferA;
	public Buffer4 bufferB;
	/**
	 * Replaced by header.decodeState on each event; when that is null the checksum check is
	 * skipped.
	 */
	public Crc16Calculator state = new Crc16Calculator();

	@Override
	public final void onEvent() {
		blockCount = header.blockTotal;
		state = header.decodeState;
		blocks = new InteractionRule[32];
		kind = header.mode();
		// Only 32 slots exist, so a count outside 0 to 32 ends the event before any block is built
		// or read.
		if (blockCount < 0 || blockCount > blocks.length) {
			return;
		}
		// Must run before apply, since apply is called on blocks[0] up to blockCount - 1.
		allocateBlocks();
		for (int i = 0; i < blockCount; i++) {
			blocks[i].apply(source, header, state);
		}

		onPostProcess();

		// On a mismatch the event stops before notify and output, and the stored crc has already
		// been reset to -1.
		if (state != null) {
			// the stored checksum is consumed and reset before comparing
			short expected = header.checksum;
			Crc16Calculator decodeState = header.decodeState;
			short actual = decodeState.crc;
			decodeState.crc = -1;
			if (expected != actual) {
				return;
			}
		}

		for (int i = 0; i < blockCount; i++) {
			blocks[i].notify(source, header);
		}

		boolean sourceDone = false;
		boolean passDone = false;

		int type = header.mode();

		do {
			for (int j = 0; j < blockCount; ++j) {
				// Each pass overwrites sourceDone, so the outer loop ends on the last block's
				// answer alone.
				sourceDone = blocks[j].accepts(source);
			}

			do {
				for (int k = 0; k < blockCount; ++k) {
					passDone = blocks[k].matches(mode, bufferA, bufferB);
				}

				bufferA.flush(sink);
				// bufferB reaches sink only in mode 0 and only when the header mode is not 3.
				if (mode == 0 && type != 3) {
					bufferB.flush(sink);
				}
			} while (!passDone);
		} while (!sourceDone);
	}

	/**
	 * Kind 3 gives every slot a WaveDecoder, and kinds other than 1 and 3 give every slot a
	 * TimedSpawnData. For kind 1, the first min(stereoBlockCount, blockCount) slots get
	 * TimedSpawnData and the rest get ScaledParticle. For example, stereoBlockCount 2 and
	 * blockCount 5 give slots 0-1 TimedSpawnData and slots 2-4 ScaledParticle.
	 */
	public void allocateBlocks() {
		int currentKind;
		if ((currentKind = kind) == 3) {
			for (int i = 0; i < blockCount; ++i) {
				blocks[i] = new WaveDecoder(i);
			}

		} else if (currentKind == 1) {
			int i = 0;

			while (true) {
				if (i >= header.stereoBlockCount || i >= blockCount) {
					while (i < blockCount) {
						blocks[i] = new ScaledParticle(i);
						++i;
					}

					return;
				}

				blocks[i] = new TimedSpawnData(i);
				++i;
			}
		} else {
			for (int i = 0; i < blockCount; ++i) {
				blocks[i] = new TimedSpawnData(i);
			}

		}
	}

	/**
	 * Empty hook that runs after every block has read its data and before the checksum check.
	 */
	public void onPostProcess() {
	}
}
