/*
 * Decodes a packet body into fields and later hands them to the HUD's game panel. read fills the
 * fields from the buffer and apply forwards them, so apply sends whatever read left behind.
 */
package app.game;

import java.nio.ByteBuffer;

public final class AnimationData extends PacketReader {
	public int[] dimensions;
	public boolean singleLayer;
	public short frameCount = 0;
	public byte frameRate = 0;
	public byte flags = 0;
	public SlotEntry[] layers = null;
	public Camera[] blends;
	public short[] indices = null;
	public byte[] weights = null;
	public byte mode = 2;

	public AnimationData(CompressedSession session, ByteBuffer byteBuffer) {
		super(session, byteBuffer);
	}

	@Override
	public final void read() {
		int i;
		dimensions = new int[2];
		dimensions[0] = readInt();
		dimensions[1] = readInt();
		singleLayer = readUnsignedByte() == 1;
		// When the flag byte is not 1, only the two dimensions are read. The other fields keep
		// their defaults: zero counts, null arrays and mode 2.
		if (singleLayer) {
			frameCount = readShort();
			frameRate = readByte();
			// Every count in this format is one unsigned byte, so there are at most 255 layers,
			// entries per layer, blends or indices.
			layers = new SlotEntry[readUnsignedByte()];

			for (i = 0; i < layers.length; ++i) {
				layers[i] = new SlotEntry();
				layers[i].isVisible = readUnsignedByte() == 1;
				layers[i].cooldown = readShort();
				int j = readUnsignedByte();

				for (int k = 0; k < j; ++k) {
					SlotEntry entry = layers[i];
					byte b = readByte();
					float f = readFloat();
					int l = readInt();
					entry.entries.add(new SortKey(b, f, l));
				}
			}

			blends = new Camera[readUnsignedByte()];

			for (i = 0; i < blends.length; ++i) {
				blends[i] = Camera.fromId(readByte());
			}

			// Indices and weights share one count. The stream holds all the indices first, then
			// all the weights.
			indices = new short[i = readUnsignedByte()];
			weights = new byte[i];

			for (int i3 = 0; i3 < indices.length; ++i3) {
				indices[i3] = readShort();
			}

			for (int i2 = 0; i2 < indices.length; ++i2) {
				weights[i2] = readByte();
			}

			mode = readByte();
			flags = readByte();
		}
	}

	@Override
	public final void apply() {
		HudManager hud = ((Controller4) getController()).session.hud;
		// Nothing is forwarded when the session has no HUD or the HUD has no game panel.
		if (hud != null && hud.gamePanel != null) {
			hud.gamePanel.onBreedResult(dimensions, singleLayer, frameCount, frameRate, layers, blends, indices, weights, mode, flags);
		}
	}
}
