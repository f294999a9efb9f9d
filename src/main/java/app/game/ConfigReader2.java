/*
 * Reads a counted list of item config records from a buffer and merges each one into the shared
 * TableLoader cells, creating a default record the first time an id appears.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class ConfigReader2 extends ObjectReader {

	public static void readConfig(ByteBuffer buffer) {
		// The count is a signed short, so a negative value reads no records.
		short count = buffer.getShort();
		for (int i = 0; i < count; i++) {
			short itemId = buffer.getShort();
			UnitData data = ItemDefinitions.getInstance().getDefinition(itemId);
			// An item id without a definition stops the read with an exception whose message is
			// that id.
			Objects.requireNonNull(data, itemId + "");

			TableLoader registry = TableLoader.INSTANCE;
			ByteTableRecord cfg = (ByteTableRecord) registry.cells.get(itemId);
			if (cfg == null) {

				cfg = new ByteTableRecord(ContestCategory.COOL, ByteTableRecord.EMPTY_BYTES);
				registry.cells.put(itemId, cfg);
			}
			byte mask;
			// Each mask bit marks an optional field in a fixed order: 1 is kind, 2 is shape, 4 is
			// a byte that is read and dropped, and 8 is a length-prefixed byte array.
			if (((mask = buffer.get()) & 1) != 0) {
				cfg.kind = buffer.get();
			}
			if ((mask & 2) != 0) {
				cfg.shape = ContestCategory.fromValue(buffer.get());
			}
			if ((mask & 4) != 0) {
				// This byte must still be consumed so that later fields stay aligned.
				buffer.get();
			}
			if ((mask & 8) != 0) {
				int length = buffer.get();
				byte[] array = new byte[length];
				for (int j = 0; j < length; j++) {
					array[j] = buffer.get();
				}
				cfg.values = array;
			}
		}
	}

}
