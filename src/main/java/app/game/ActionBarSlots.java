package app.game;

// Fixed array of 16 payload slots and a slot count.
public final class ActionBarSlots {
	public TypedPayload[] slots;
	public int slotCount;

	public ActionBarSlots() {
		// All 16 slots start null, and slotCount starts at 0.
		this.slots = new TypedPayload[16];
	}
}
