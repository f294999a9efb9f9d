/*
 * Reads four shorts from the buffer, in the order from, to, terrain and lane. Each short is
 * resolved against an array of the given LightingMap: sprites for both nodes, lamps for terrain,
 * doors for lane. An index outside its array throws.
 */
package app.game;

import java.nio.ByteBuffer;

public final class MapLinkRecord
{
	public short fromIndex, toIndex, terrainIndex, laneIndex;
	public ChunkHeader2 fromNode, toNode;
	public ShortTriplet terrain;
	public FixedPointReader lane;

	public MapLinkRecord(LightingMap map, ByteBuffer buffer)
	{
		this.fromIndex = buffer.getShort();
		this.toIndex = buffer.getShort();
		this.terrainIndex = buffer.getShort();
		this.laneIndex = buffer.getShort();

		this.fromNode = LightingMap.getSprites(map)[this.fromIndex];
		this.toNode = LightingMap.getSprites(map)[this.toIndex];
		this.terrain = LightingMap.getLamps(map)[this.terrainIndex];
		this.lane = LightingMap.getDoors(map)[this.laneIndex];
	}
}
