/*
 * Loads and caches per-scene state holders and per-index texture binders from the screen's ROM
 * data. createWidget keys on scene ordinal times 1000 plus index and returns a cached holder, or
 * else parses a file section into a new one. createFrame does the same for NDS_MAP textures in the
 * inherited layout map, and rebuilds binders whose renderer is disposed. refresh disposes every
 * binder's renderer and empties layout.
 */
package app.game;

import java.util.List;

public final class MapManager extends BasePanel {
	public ObjectHashMap cache = new ObjectHashMap();

	static {
		LoggerFactory.forClass(MapManager.class);
	}
	
	public MapManager(DsRom screen) {
		super(screen);
	}
	
	@Override
	public final StateHolder2 createWidget(SceneKind scene, int index) {
		// For example, ordinal 2 with index 15 gives key 2015; keys stay distinct only for indices
		// below 1000.
		int key = scene.ordinal() * 1000 + index;
		Object cached = null;
		int slot = cache.findSlot(key);
		if (slot >= 0) cached = cache.values[slot];
		StateHolder2 rs = (StateHolder2) cached;
		if (rs != null) return rs;
		
		int oversizedUsesTerrain = 0, size = 0;
		// Ordinal 1 reads region 61467 at entry 9, ordinal 2 reads region 61468 at entry 0, and
		// other ordinals look up region 0.
		switch(scene.ordinal()) {
		case 1:
			size = 61467;
			oversizedUsesTerrain = 9;
			break;
		case 2:
			size = 61468;
			break;
		default:
			break;
		}
		
		PendingState2 data = (PendingState2) screen.textTable.regionsById.get(size);
		List entries = data.entries;
		// Falls back to entry 0 when the list has no entry at the requested position.
		if (entries.size() <= oversizedUsesTerrain) oversizedUsesTerrain = 0;
		FileSection source = (FileSection) entries.get(oversizedUsesTerrain);
		FileSection f = (FileSection) new ModelLoader2().load(screen, source).entries.get(index);
		rs = new StateHolder2(DataFileReader.parse(f.readBuffer(false)));
		cache.put(key, rs);
		return rs;
	}
	
	@Override
	public final DisposableBinder createFrame(int index) {
		int key = SceneKind.NDS_MAP.ordinal() * 1000 + index;
		DisposableBinder m = (DisposableBinder) layout.get(key);
		if (m == null || m.renderer.disposed) {
			Tex0File base = screen.getTexture(SceneKind.NDS_MAP, index);
			m = new DisposableBinder(base, new TileTextureCache());
			layout.put(key, m);
		}
		return m;
	}
	
	@Override
	public final void refresh() {
		PooledIterator values = layout.values();
		while (values.hasNext()) ((DisposableBinder) values.next()).renderer.dispose();
		layout.clear();
	}
}
