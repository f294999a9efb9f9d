package app.game;

import java.nio.ByteBuffer;

// Removes the entry with the received id from the unit registry and the map store
public final class CloseWindowPacket extends PacketReader {

	// Id read from the packet body
	public int windowId;
	
	public CloseWindowPacket(CompressedSession session, ByteBuffer buffer) {
		super(session, buffer);
	}

	@Override
	public final void read() {
		windowId = readInt();
	}

	@Override
	public final void apply() {
		final UnitRegistry reg = game().worldState;

		// The own id only clears the primary reference
		if (reg.selfId == windowId) {
			reg.primary = null;
		} else {
			NamedEntity primary;
			Definition owner;
			// Detach the primary unit from an owner with this id
			if ((primary = reg.primary) != null && (owner = primary.owner) != null && owner.id == windowId) {
				// The primary unit's owner is cleared before the unit and map entries for this id
				// are removed.
				primary.setOwnerAndSync(null, false);
			}

			reg.units.remove(Integer.valueOf(windowId));

			ChunkStore world = Game2.unitOverlays;
			// Each map entry is removed first, then passed on for cleanup; an id with no entry is
			// skipped.
			final ChunkEntry chunk = (ChunkEntry) world.chunks.remove(windowId);
			if (chunk != null) {
				world.removeComponent(chunk);
			}

			final Widget avatar = world.widgets.remove(windowId);
			if (avatar != null) {
				world.removeComponent(avatar);
			}
		}
	}

}
