/*
 * Decodes one channel section from the buffer and applies it to the session. read() must run
 * first: it fills kind, the visible and locked flags and the entries. apply() then uses them to
 * install a new channel table, add entries to it, clear a slot, or replace the other side's trade
 * offer. Only some kinds go on to updateActiveChannel.
 */
package app.game;

import java.nio.ByteBuffer;

// Reads the entries of one channel kind and hands them to the session.

public final class ActionSection extends BaseCollector {
	public BattleMode kind;
	public boolean visible, locked;
	public GameState[] items;

	public ActionSection(CompressedSession w, ByteBuffer b) {
		super(b, w);
	}

	@Override public void read() {
		kind = BattleMode.fromId(readByte());
		
		// Bit 0 (value 1) sets visible and bit 2 (value 4) sets locked; other bits are ignored.
		// For example 5 sets both and 4 sets only locked.
		byte flags = readByte();
		visible = (flags & 1) != 0;
		locked  = (flags & 4) != 0;
		
		// readCount gives the entry count; collect() builds each entry in stream order.
		items = new GameState[readCount()];
		for (int i = 0; i < items.length; i++) items[i] = collect();
	}
	
	@Override public void apply() {
		GameSession2 session = getHandler();
		switch (kind) {
			case PC:
				// With visible set, a fresh table is stored under its owner key before the entries
				// are added. Otherwise the entries go into whatever PC channel the session already
				// holds.
				if (visible) {
					SlotTable channel = new PlayTimeRecord(0);
					session.putChannel(channel.owner, channel);
				}
				for (GameState element : items) session.getChannel(BattleMode.PC).addEntry(element);
				// Returning here means PC, DAYCARE and TRADE skip updateActiveChannel. PARTY and
				// the visible RENTAL_PARTY and EVENT cases break out to reach it.
				return;
			case PARTY:
				if (visible) {
					SlotTable channel = new PartyMenu();
					session.putChannel(channel.owner, channel);
				}
				for (GameState element : items) session.getChannel(BattleMode.PARTY).addEntry(element);
				break;
			case DAYCARE:
				if (visible) {
					SlotTable channel = new DaycareStage();
					session.putChannel(channel.owner, channel);
				}
				for (GameState element : items) session.getChannel(BattleMode.DAYCARE).addEntry(element);
				return;
			case RENTAL_PARTY:
				// An invisible section does nothing and leaves the active channel untouched.
				if (!visible) return;
				if (!locked) {
					SlotTable channel = new RentalPartyMessage();
					session.putChannel(channel.owner, channel);
					for (GameState element : items) session.getChannel(BattleMode.RENTAL_PARTY).addEntry(element);
				} else {
					// Locked: clear the channel slot and refresh the party.
					session.channels[4] = null;
					session.getChannel(BattleMode.PARTY).invalidate();
				}
				break;
			case EVENT:
				if (!visible) return;
				if (!locked) {
					SlotTable channel = new EventStage();
					session.putChannel(channel.owner, channel);
					for (GameState element : items) session.getChannel(BattleMode.EVENT).addEntry(element);
				} else {
					// Locked: clear the channel slot and refresh the party.
					session.channels[9] = null;
					session.getChannel(BattleMode.PARTY).invalidate();
				}
				break;
			case TRADE:
				// The other side's offer in the session's trade: it replaces what that side showed.
				if (session.tradeSlot == null) return;
				SlotTable theirs = session.tradeSlot.getOtherQueue();
				// Every entry of their queue is removed by id before the new items go in, so the
				// queue holds this section's items rather than a mix.
				for (GameState element : theirs.values()) theirs.removeEntry(element.id);
				for (GameState element : items) theirs.addEntry(element);
				return;
			default:
				// Any other kind is rejected, with its name as the message.
				throw new RuntimeException(kind.toString());
		}
		session.updateActiveChannel();
	}
}
