/*
 * Decodes a party id, member slot and member level. It then queues a PartyMemberEvent on the
 * current battle state, but only when that party exists and no equal event is already pending.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class PartyInvitePacket extends PacketReader
{
	public int partyId;
	public byte memberSlot;
	public short memberLevel;
	
	public PartyInvitePacket(final CompressedSession compressedSession, final ByteBuffer byteBuffer) {
		super(compressedSession, byteBuffer);
	}
	
	@Override
	public final void read() {
		// Reads must stay in this order, int then byte then short, to match the packet layout.
		this.partyId = this.readInt();
		this.memberSlot = this.readByte();
		this.memberLevel = this.readShort();
	}
	
	@Override
	public final void apply() {
		final GameState party;
		if ((party = this.getClient().getChannel(BattleMode.PARTY).find(this.partyId)) == null) {
			return;
		}
		// Creates a default battle state on first use, so the event always has a pending list to
		// join.
		if (Game2.battle == null) {
			Game2.battle = Presets.createDefault();
		}
		final BattleState battleState = Game2.battle;
		final PartyMemberEvent partyMember = new PartyMemberEvent(party, this.memberSlot, this.memberLevel);
		try {
			final Iterator iterator = battleState.pendingEvents.iterator();
			while (iterator.hasNext()) {
				if (partyMember.equals(iterator.next())) {
					return;
				}
			}
		}
		catch (ConcurrentModificationException ex) {
			// a list changed during the scan counts as holding no duplicate
		}
		battleState.pendingEvents.add(partyMember);
	}
}
