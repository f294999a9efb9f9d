/*
 * Builds a MapManager for each DS ROM that is loaded. When the world ROM is present, it also
 * creates a new sprite factory and fills that factory's static atlas fields from entries looked up
 * by path in the ROM's text table. Nothing is created for a ROM slot that is null.
 */
package app.game;

/**
 * Task that creates the map managers of the loaded ROMs and loads the
 * sprite atlases from the primary one.
 */
public final class ResourceInitializer extends Task {
	@Override
	public final void run() {
		DsRom rom1 = Game2.cartridges.world;
		if (rom1 != null) {
			rom1.palette = new MapManager(Game2.cartridges.world);
			DsRom data = Game2.cartridges.world;
			// The factory instance is replaced before the static atlases are assigned, so running
			// this task again overwrites every atlas.
			SpriteFactory2.instance = new SpriteFactory2();
			SpriteFactory2.baseAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/2/2"));
			SpriteFactory2.idleAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/1/0"));
			SpriteFactory2.mountAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/3/5"));
			SpriteFactory2.effectAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/0/7"));
			SpriteFactory2.ridingAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/3/8"));
			SpriteFactory2.pixelAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/2/1"));
			SpriteFactory2.bubbleAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/5/3"));
			SpriteFactory2.uiAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/6/2"));
			SpriteFactory2.badgeAtlas = new ModelLoader2().load(data, data.textTable.lookup("/a/1/5/7"));
			// The result of this tenth load is not kept in any field.
			ModelLoader2 loader10 = new ModelLoader2();
			loader10.load(data, data.textTable.lookup("/a/1/5/0"));
		}
		DsRom rom2 = Game2.cartridges.secondDsRom;
		if (rom2 != null) {
			rom2.palette = new MapManager(Game2.cartridges.secondDsRom);
		}
	}
}
