/*
 * Incoming packet with no body whose apply step purges the world's unit registry. Every key except
 * the player's own id is removed from the registry, from the unit overlay chunks and from the
 * overlay widgets. Before a key is removed, the primary entity's owner link is cleared if it
 * points at that key. The player's own entry is kept, but it clears the primary reference.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Enumeration;

public final class SessionCleanupPacket extends PacketReader {
	
	public SessionCleanupPacket(CompressedSession session, ByteBuffer buffer) {
		super(session, buffer);
	}

	@Override
	public final void read() {}

	@Override
	public final void apply() {
		UnitRegistry registry;
		Enumeration<Integer> entries = (registry = this.getContext().worldState).units.keys();
		while(entries.hasMoreElements()) {
			final int key = entries.nextElement();
			// After primary is nulled here, later keys skip the owner check, so the outcome
			// depends on enumeration order.
			if(registry.selfId == key) {
				registry.primary = null;
				continue;
			}
			
			NamedEntity primary;
			Definition owner;
			if((primary = registry.primary) != null) {
				if ((owner = primary.owner) != null && owner.id == key)
					primary.setOwnerAndSync(null, false);
			}
			registry.units.remove(key);
			
			ChunkStore chunks;
			ChunkEntry porke;
			if ((porke = (ChunkEntry) (chunks = Game2.unitOverlays).chunks.remove(key)) != null)
				chunks.removeComponent(porke);
			
			Widget widget;
			if((widget = chunks.widgets.remove(key)) != null) 
				chunks.removeComponent(widget);
		}
	}
}
