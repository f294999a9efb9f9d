/*
 * Reads a flag update (group byte, index short, value short, five bytes in that order) and applies
 * it to the session's client flags. Any group and index pair rejected by
 * SpriteTables.isValidSprite raises a RuntimeException before anything changes. A value of 0
 * removes the index from the group's store, and any other value is put into it. flags.recount runs
 * after either change.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ClientFlagsPacket extends PacketReader {
	public byte flagGroup;
	public short flagIndex;
	public short flagValue;

	public ClientFlagsPacket(CompressedSession context, ByteBuffer buffer) {
		super(context, buffer);
	}

	@Override
	public final void read() {
		this.flagGroup = this.readByte();
		this.flagIndex = this.readShort();
		this.flagValue = this.readShort();
	}

	@Override
	public final void apply() {
		// With no context, the packet has no effect.
		if (this.getContext() != null) {
			ClientFlags flags = this.getContext().clientFlags;
			byte flagGroup = this.flagGroup;
			short flagIndex = this.flagIndex;
			short flagValue = this.flagValue;
			if (!SpriteTables.isValidSprite(flagGroup, flagIndex)) {
				throw new RuntimeException("Attempt to set non-client aware flag.");
			}

			// Zero means clear: group 1, index 7, value 0 removes entry 7 if present, and an
			// absent index (indexOf below 0) is skipped.
			if (flagValue == 0) {
				FlagChecker pair = flags.flagSlots[flagGroup];

				// Locking the store object serialises this change with other code that locks the
				// same store.
				synchronized (pair.store) {
					ShortValueMap mapFlags = pair.store;
					short size = (short) mapFlags.size;

					int offset = mapFlags.indexOf(flagIndex);
					if (offset >= 0) {
						short removed = mapFlags.values4[offset];
						mapFlags.markUsed(offset);
					}
				}

				flags.recount();
			} else {
				FlagChecker pair = flags.flagSlots[flagGroup];

				synchronized (pair.store) {
					if (flagValue == 0) {
						synchronized (pair.store) {
							ShortValueMap mapFlags2 = pair.store;
							short size2 = (short) mapFlags2.size;

							int offset = mapFlags2.indexOf(flagIndex);
							if (offset >= 0) {
								short removed = mapFlags2.values4[offset];
								mapFlags2.markUsed(offset);
							}
						}
					} else {
						// A nonzero value is stored under the index and replaces any earlier
						// value.
						pair.store.put(flagIndex, flagValue);
					}
				}
			}

			flags.recount();
		}
	}
}
