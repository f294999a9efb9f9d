/*
 * Reads a flag and two ints, then writes them into the battle's RemainingCounter, creating the
 * counter if needed; nothing happens outside a battle.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StateUpdatePacket extends PacketReader {
	public boolean active;
	public int param1, param2;
	@Override
	public final void read() {
		active = readByte()==1;
		param1 = readInt();
		param2 = readInt();
	}
	
	@Override
	public final void apply() {
		BattleState main = Game2.battle;
		// An inactive update clears the timed state of the stored counter.
		if (main==null) return;
		if (main.lastResult==null) main.lastResult = new RemainingCounter();
		RemainingCounter counter = Game2.battle.lastResult;
		counter.timed = active;
		counter.baseCount = param1;
		counter.usedCount = param2;
		// An active update stamps the start time in whole epoch seconds and sets maxCount to one
		// below getRemaining; an inactive one sets maxCount to -1.
		if (active) {
			counter.startTimeSeconds = (int) (System.currentTimeMillis() / 1000L);
			counter.maxCount = counter.getRemaining() - 1;
		} else {
			counter.maxCount = -1;
		}
	}

	public StateUpdatePacket(CompressedSession c, ByteBuffer dis) {
		super(c, dis);
	}

}
