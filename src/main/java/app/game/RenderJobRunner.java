/*
 * Sends the glyphs mapped from a packet's header back through that same packet, in batches of at
 * most 250.
 */
package app.game;

public final class RenderJobRunner implements Runnable {

	public final ReadPacket job;

	public RenderJobRunner (ReadPacket job) {
		this.job = job;
	}

	@Override
	public final void run () {
		ReadPacket job = this.job;
		Glyph[] mapped = Game2.inputHandler.lookup(job.header);

		int total = mapped.length;
		int offset = 0;
		// The do-while sends one empty batch when nothing maps, and 600 glyphs go out as 250, 250
		// and 100.
		do {
			int count = total > 250 ? 250 : total;
			job.send(new SlotBatchPacket(mapped, offset, count));
			offset += count;
			total -= count;
		} while (total > 0);
	}
}
