/*
 * Tracks the units seen by the client in a concurrent map keyed by unit id, keeps the local
 * player's entity apart in primary, and caches map buffers in a Cache2 under packed keys.
 * upsertUnit sends updates for selfId to primary and all other ids to the map, creating a
 * NamedEntity the first time an id is seen. Lookups by id check primary before the map, while
 * iteration covers only the map. The constructor disposes any registry already installed in
 * Game2.unitRegistry and installs itself.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the units known to the client, keyed by unit id, together
 * with the local player's own entity and the loaded map buffers.
 * Iterate to visit the other units. Registers itself as Game2.unitRegistry,
 * disposing any previous instance.
 */
public final class UnitRegistry implements Iterable<ActiveEntry>, Releasable {

	/**
	 * Holds units other than the local player; upsertUnit never stores selfId here.
	 */
	public ConcurrentHashMap<Integer, ActiveEntry> units;

	/**
	 * Map buffers keyed by packed layer and id bytes, plus extra keys for tile ids.
	 */
	public Cache2 buffers;
	public int selfId;
	public NamedEntity primary;

	public byte stateCode = 0;
	public long timestamp = 0;
	public short tickCount = 0;

	/**
	 * Starts at -1, so the first refreshBuffers call with any other layer counts as a layer
	 * change.
	 */
	public byte activeLayer = -1;

	public static int lastId = -1;

	public UnitRegistry() {
		this.units = new ConcurrentHashMap<>();
		this.buffers = new Cache2();

		// Disposing the old registry releases its buffers before this one replaces it globally.
		if (Game2.unitRegistry != null) {
			Game2.unitRegistry.dispose();
		}

		Game2.unitRegistry = this;
	}

	public static ArrayList<ActiveEntry> collectVisible() {
		ArrayList<ActiveEntry> sprites = new ArrayList<>();

		Screen current = Game2.gameClient.currentScreen;
		// With no screen or view, the empty list is returned.
		if (current == null || current.createView() == null) {
			return sprites;
		}

		RayPair ray = current.createView().getPickRay(GameContext2.audio.mouseX, GameContext2.audio.mouseY);

		current.collectSprites(Game2.unitRegistry.primary, ray, sprites);

		// The primary's parent is also collected whenever primary.subtype is not 0.
		if (Game2.unitRegistry.primary.subtype != 0) {
			current.collectSprites(Game2.unitRegistry.primary.parent, ray, sprites);
		}

		for (ActiveEntry entry : (Iterable<ActiveEntry>) Game2.unitRegistry) {

			// Entries that are not NamedEntity are collected only with access level 1.
			if (!(entry instanceof NamedEntity)
				&& !Game2.hasAccessLevel(1)) {
				continue;
			}

			current.collectSprites(entry, ray, sprites);
		}

		return sprites;
	}

	public final void upsertUnit(int unitId, byte color, PackedState def,
			PackedRef[] gear, String name, byte level, EntityInfo offset,
			byte flags, Mode fodder, byte layer, short speed,
			short type, byte dir, int extra, String graveName) {
		// The local player's own updates go only to primary and return early, so the self id never
		// enters units.
		if (selfId == unitId) {
			Controller4 session;
			if ((session = Game2.session) != null) {
				session.reloadPending = false;
			}

			if (primary == null) {
				primary = new NamedEntity(unitId, name, level, color,
					def, gear, offset, flags, fodder, layer, speed, type
					, dir, graveName);
				primary.active = true;
				primary.getEvents().updateCurrentTile();
			}

			else {
				// The existing primary is updated in place; the renderer of its parent and of
				// getParent() are both reset with the new style key.
				primary.active = true;
				primary.getEvents().resetAfterSync(offset);
				primary.getEvents().updateCurrentTile();

				primary.subtype = type;
				primary.facing = dir;
				primary.setLayers(layer, speed);

				EntityInfo key = StyledView.styleKey(primary);

				if (primary.parent != null) {
					primary.parent.renderer.resetAfterSync(key);

					if (primary.getParent() != null) {
						primary.getParent().renderer.resetAfterSync(key);
					}
				}

				primary.prefix = graveName;
				primary.buildDisplayName();
				primary.level = color;
				primary.appearance.color = color;
			}

			return;
		}

		ActiveEntry existing;
		// An unseen id creates a NamedEntity. Later updates cast the stored entry to NamedEntity
		// and overwrite its fields, and isMoving is cleared before the current tile is recomputed.
		if ((existing = units.get(unitId)) == null) {
			existing = new NamedEntity(unitId, name, level, color,
				def, gear, offset, flags, fodder, layer, speed, type
				, dir, graveName);
			units.put(unitId, existing);
			existing.renderer.updateCurrentTile();
		} else {
			NamedEntity player = (NamedEntity) existing;

			player.name = name;
			player.kind = level;
			player.level = color;
			player.appearance.color = color;
			player.flags = flags;
			player.setMode(fodder);
			player.setLayers(layer, speed);
			player.subtype = type;
			player.facing = dir;

			player.prefix = graveName;
			player.buildDisplayName();

			player.info.copyFrom(offset);

			existing.renderer.isMoving = false;
			existing.renderer.updateCurrentTile();

			EntityInfo key = StyledView.styleKey(existing);

			if (existing.parent != null) {
				existing.parent.renderer.resetAfterSync(key);

				if (existing.getParent() != null) {
					existing.getParent().renderer.resetAfterSync(key);
				}
			}
		}
	}

	public final void refreshBuffers(MapEntity buffer,
			boolean dispose) {
		// With dispose set, every cached buffer is disposed and the cache is emptied before the
		// new buffer is stored.
		if (dispose) {
			Iterator iter = new ChunkIterable(buffers).iterator();
			while (iter.hasNext()) {
				((MapEntity) iter.next()).dispose();
			}

			buffers.clear();
		}

		// On a layer change the session is sent onReconnect and then onDisconnect, in that order.
		if (activeLayer != buffer.layer) {
			activeLayer = buffer.layer;
			Game2.session.onReconnect();
			Game2.session.onDisconnect();
		}

		MapEntity entry;
		// A buffer already stored under the same key is displaced and disposed.
		if ((entry = (MapEntity) buffers.put(ByteUtil.packBytes(
			buffer.layer, buffer.idLow, buffer.idHigh), buffer)) != null) {
			entry.dispose();
		}

		// Blocking buffers on a high-pair layer are also registered under every distinct tile id
		// they contain; a buffer that is not instanced contributes no ids.
		if (buffer.isBlocking()
			&& BitPairs.isHighPair(buffer.layer)) {

			short[] codes;
			AbstractMapView mapView = (AbstractMapView) buffer;

			if (mapView.isInstanced == true) {

				ShortSet set = new ShortSet();

				for (int j = 0; j < mapView.mapHeader.height; ++j) {

					for (int i = 0; i < mapView.mapHeader.pitch; ++i) {

						ObjectDefinition tile = mapView.tileLayers[j][i];

						// Null tiles and negative ids are skipped, so every collected code is
						// non-negative.
						if (tile == null
							|| tile.id <= -1) {
							continue;
						}

						set.add(tile.id);
					}
				}

				codes = set.toArray();
			}

			else {
				codes = new short[0];
			}

			for (short code : codes) {

				int idx;

				// The key is the tile id shifted left 8 bits OR'd with the layer; for code 5 on
				// layer 2 it is 0x502 = 1282. Keys already present are left alone.
				if (buffers.containsKey(
					idx = (((int) code & 0xFFFF) << 8) | buffer.layer)) {
					continue;
				}

				if ((entry = (MapEntity) buffers.put(
					idx, buffer)) != null) {
					entry.dispose();
				}
			}
		}
	}

	/**
	 * Without a primary there is no buffer to look up; otherwise the key is formed from the
	 * primary's typeId, groupId and variant.
	 */
	public final MapEntity getPrimaryBuffer() {
		if (primary == null) {
			return null;
		}

		return getBufferAt(
			primary.info.typeId, primary.info.groupId,
			primary.info.variant);
	}

	public final MapEntity getBufferAt(byte kind,
			byte y, byte x) {
		return (MapEntity) buffers.get(ByteUtil.packBytes(
			kind, y, x));
	}

	public final byte getActiveLayer() {
		return activeLayer;
	}

	public final byte getFilterId() { return this.getActiveLayer(); }

	public final int getSelfId() {
		return selfId;
	}

	public final String getText(int id) {
		return Strings2.get(id);
	}

	public final NamedEntity getLoader() {
		return this.getPrimary();
	}

	public final NamedEntity defaultSource() {
		return this.getPrimary();
	}

	public final NamedEntity getPrimary() {
		return primary;
	}

	@Override
	public final Iterator<ActiveEntry> iterator() {
		return units.values().iterator();
	}

	/**
	 * The primary is checked first because it is never stored in units.
	 */
	public final ActiveEntry findUnit(int unitId) {
		if (primary != null
			&& primary.id == unitId) {
			return primary;
		}

		return units.get(unitId);
	}

	/**
	 * The map is searched before the primary, both ignoring case.
	 */
	public final NamedEntity findByName(String name) {
		Iterator iter = units.values().iterator();

		while (iter.hasNext()) {

			Definition entry = (ActiveEntry) iter.next();

			if (entry instanceof NamedEntity
				&& name.equalsIgnoreCase(((NamedEntity) entry).name)) {
				return (NamedEntity) entry;
			}
		}

		if (primary != null && primary.name.equalsIgnoreCase(name)) {
			return primary;
		}

		return null;
	}

	public final NamedEntity findPlayer(int unitId) {
		if (unitId == selfId) {
			return primary;
		}

		ActiveEntry
			entry = units.get(unitId);

		if (entry instanceof NamedEntity) {
			return (NamedEntity) entry;
		}

		return null;
	}

	public final byte getStateCode() {
		return stateCode;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final short getTickCount() {
		return tickCount;
	}

	/**
	 * The result always starts with npc itself. It then adds every other live unit that shares the
	 * primary's groupId and variant and has npc's speed.
	 */
	public final NpcActor[] collectSameGroup(NpcActor npc) {
		ArrayList<NpcActor> result;
		(result = new ArrayList<>()).add(npc);

		for (ActiveEntry entry : units.values()) {

			NpcActor other;

			if (entry.info.groupId == primary.info.groupId
				&& entry.info.variant == primary.info.variant
				&& entry.isAlive() && entry != npc
				&& (other = (NpcActor) entry).speed == npc.speed) {
				result.add(other);
			}
		}

		return result.toArray(new NpcActor[0]);
	}

	/**
	 * Sets subtype to -1 on each NpcActor whose speed matches.
	 */
	public final void resetGroupCooldown(short speed) {
		for (ActiveEntry entry : units.values()) {

			if (!(entry instanceof NpcActor)) {
				continue;
			}

			NpcActor npc = (NpcActor)
				entry;

			if (npc.speed != speed) {
				continue;
			}

			npc.subtype = -1;
		}
	}

	/**
	 * Only the buffers are released; the units map is left unchanged.
	 */
	@Override
	public final void dispose() {
		for (MapEntity entry : (Iterable<MapEntity>) new ChunkIterable((buffers))) {
			entry.dispose();
		}

		buffers.clear();
	}

	/**
	 * Returns true at the first live, enabled unit that canReach reports true for.
	 */
	public final boolean anyUnitAccepts(byte drop, BoardPiece piece) {
		if (piece == null) {
			return false;
		}

		for (ActiveEntry entry : units.values()) {

			if (!entry.isAlive()
				|| entry.isDisabled()) {
				continue;
			}

			if (entry.canReach(drop, piece)) {
				return true;
			}
		}

		return false;
	}

	public final ArrayList<ActiveEntry> findUnitsWithin(int radius) {
		// Without a primary, distances are measured from (-100, -100).
		short selfX = -100;
		short selfY = -100;

		if (primary != null) {
			selfX = primary.info.offsetX;
			selfY = primary.info.offsetY;
		}

		// The local list shadows the field, so the loop reads this.units explicitly.
		ArrayList<ActiveEntry> units = new ArrayList<>();

		for (ActiveEntry entry : this.units.values()) {

			if (!(entry instanceof NamedEntity)) {
				continue;
			}

			short playerX = entry.info.offsetX;
			short playerY = entry.info.offsetY;

			long dx = playerX - selfX;
			long dy = playerY - selfY;

			// This is the Euclidean distance, and units at exactly radius are kept; a unit 3 and 4
			// tiles away is at 5.0 and is kept for radius 5.
			double dist = Math.sqrt(dy * dy + dx * dx);

			if (dist > (double) radius) {
				continue;
			}

			units.add(entry);
		}

		return units;
	}

}
