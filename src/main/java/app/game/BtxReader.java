/*
 * Reads a BTX0 container from a ByteBuffer into a list of Tex0File blocks. The header supplies an
 * offset for each block, and the block magic is checked there. In raw mode the whole buffer is
 * treated as a single block.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BtxReader {

	public static final Logger2 LOG = LoggerFactory.instance().getLogger(BtxReader.class.getName());

	public IndexedTable fileHeader;
	public Tex0File firstBlock;
	public ObjectList blockList;

	public BtxReader(ByteBuffer in) {
		this(in, false, false);
	}

	public BtxReader(ByteBuffer in, boolean dxt5a, boolean raw) {
		if (raw) {
			blockList = new ObjectList(1);
			firstBlock = new Tex0File(dxt5a, in);
			blockList.add(firstBlock);
			return;
		}
		// "BTX0" magic, little-endian
		fileHeader = new IndexedTable(in, 811095106);
		// On an invalid header, blockList and firstBlock stay null.
		if (!fileHeader.loaded) {
			LOG.error("Not a valid BTX0 file");
			return;
		}
		blockList = new ObjectList(fileHeader.count);
		for (int i = 0; i < fileHeader.count; i++) {
			in.position(fileHeader.entries[i]);
			// "TEX0" block magic, little-endian
			if (in.getInt() != 811091284) {
				LOG.error("unknown block header");
				continue;
			}
			// Steps back over the magic so that Tex0File reads the block from its start.
			in.position(in.position() - 4);
			blockList.add(new Tex0File(dxt5a, in));
		}

		// Blocks with a wrong magic are skipped, so the list can hold fewer than count entries.
		firstBlock = (Tex0File) blockList.first();
	}
}
