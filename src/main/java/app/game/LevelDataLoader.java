/*
 * Fills the four collision arrays from a file section. After an int gate it reads four byte
 * counts, then decodes that many tile, model, hitbox and trigger records in this order from the
 * same buffer. The header version is passed to all but the trigger records.
 */
package app.game;

import java.nio.ByteBuffer;

public final class LevelDataLoader extends CollisionLayer {
	
	public LevelDataLoader(FileSection section2) {
		
		ByteBuffer buffer = section2.toBuffer();
		byte version = section2.header().version();
		int count = buffer.getInt();
		// A count below 1 returns early, leaving all four arrays unassigned by this constructor.
		if (count < 1) return;
		byte tilesetCount = buffer.get();
		byte modelCount = buffer.get();
		byte hitboxCount = buffer.get();
		byte triggerCount = buffer.get();
		
		this.tiles = new BaseStats2[tilesetCount];
		for (short u = 0; u < tilesetCount; u++) {
			this.tiles[u] = new BaseStatsEntry(version, section2.flags, u, buffer);
		}
		this.models = new BaseRecord[modelCount];
		for (int u = 0; u < modelCount; u++) {
			this.models[u] = new FrameHeader(version, buffer, section2.flags);
		}
		this.hitboxes = new BaseParam[hitboxCount];
		for (short u = 0; u < hitboxCount; u++) {
			this.hitboxes[u] = new FrameHeader2(version, section2.flags, u, buffer);
		}
		this.triggers = new UnitStats[triggerCount];
		for (short u = 0; u < triggerCount; u++) {
			this.triggers[u] = new RomInfoBlock(buffer);
		}
	}
	
	
	
}
