package app.game;

import java.nio.ByteBuffer;

// Reads the link entries and applies them to the link panel.

public final class ContainerSection extends PacketReader {
	/** Set when the packet carries link data. */
	public boolean enabled;
	
	/** Count passed on to the connection state. */
	public int count;
	public EquipmentEntry[] entries;

	public ContainerSection(CompressedSession w, ByteBuffer b) {
		super(w, b);
	}

	@Override public void read() {
		// Only a count of exactly 1 enables the section; any other value stops reading here and
		// leaves count and entries unchanged.
		enabled = readCount() == 1;
		if (!enabled) return;
		
		count = readInt();
		entries = new EquipmentEntry[readCount()];
		
		for (int i = 0; i < entries.length; i++) {
			int typeId = readInt();
			Slot slot = readSlot();
			IndexedValue[] traits = new IndexedValue[readByte()];
			for (int j = 0; j < traits.length; j++) traits[j] = new IndexedValue(readInt(), readInt());
			entries[i] = new EquipmentEntry(typeId, slot, traits);
		}
	}
	
	/**
	 * When the section is disabled, a null connection is stored and the panel is still cleared, so
	 * stale links are dropped.
	 */
	@Override public void apply() {
		ConnectionState conn = null;
		if (enabled) {
			conn = new ConnectionState(count);
			for (EquipmentEntry entry : entries) conn.queue.put(entry.typeId, entry);
		}
		
		Controller4 packetHandler = (Controller4) getHandler();
		packetHandler.connectionState = conn;
		
		LinkStatusPanel vh = packetHandler.session.hud.ribbon;
		vh.removeAllChildren();
		vh.linkStatuses.clear();
		if (conn != null) {
			vh.selectedId = conn.connectionId;
			
			// Collect the occupied slots of the queue, last slot first.
			EquipmentEntry[] linked = new EquipmentEntry[conn.queue.size];
			Object[] values = conn.queue.values5;
			byte[] states = conn.queue.buffer;
			int n = 0;
			for (int slot = values.length - 1; slot >= 0; slot--) {
				if (states[slot] == 1) linked[n++] = (EquipmentEntry) values[slot];
			}
			for (EquipmentEntry entry : linked) vh.addLinkStatus(entry);
		}
		
		// Windows are closed in every case, whether or not link data arrived.
		getHandler().closeWindows();
	}
}
