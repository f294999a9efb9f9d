package app.game;

/**
 * Task that creates the map managers of the loaded ROMs and loads the
 * sprite atlases from the primary one.
 */
public final class ResourceInitializer extends Task {
	@Override
	public final void run() {
		// Both ROMs are optional; each null one is skipped.
		DsRom rom1 = Game2.cartridges.world;
		if (rom1 != null) {
			rom1.palette = new MapManager(Game2.cartridges.world);
			DsRom data = Game2.cartridges.world;
			// A new SpriteFactory2 instance is created before the atlases are stored in its static
			// fields. Each atlas is loaded by a fresh ModelLoader2.
			SpriteFactory2.instance = new SpriteFactory2();
			ModelLoader2 loader = new ModelLoader2();
			SpriteFactory2.baseAtlas = loader.load(data, data.textTable.lookup("/a/1/2/2"));
			ModelLoader2 loader2 = new ModelLoader2();
			SpriteFactory2.idleAtlas = loader2.load(data, data.textTable.lookup("/a/1/1/0"));
			ModelLoader2 loader3 = new ModelLoader2();
			SpriteFactory2.mountAtlas = loader3.load(data, data.textTable.lookup("/a/1/3/5"));
			ModelLoader2 loader4 = new ModelLoader2();
			SpriteFactory2.effectAtlas = loader4.load(data, data.textTable.lookup("/a/1/0/7"));
			ModelLoader2 loader5 = new ModelLoader2();
			SpriteFactory2.ridingAtlas = loader5.load(data, data.textTable.lookup("/a/1/3/8"));
			ModelLoader2 loader6 = new ModelLoader2();
			SpriteFactory2.pixelAtlas = loader6.load(data, data.textTable.lookup("/a/1/2/1"));
			ModelLoader2 loader7 = new ModelLoader2();
			SpriteFactory2.bubbleAtlas = loader7.load(data, data.textTable.lookup("/a/1/5/3"));
			ModelLoader2 loader8 = new ModelLoader2();
			SpriteFactory2.uiAtlas = loader8.load(data, data.textTable.lookup("/a/1/6/2"));
			ModelLoader2 loader9 = new ModelLoader2();
			SpriteFactory2.badgeAtlas = loader9.load(data, data.textTable.lookup("/a/1/5/7"));
			ModelLoader2 loader10 = new ModelLoader2();
			// The result of this load is not stored.
			loader10.load(data, data.textTable.lookup("/a/1/5/0"));
		}
		// The secondary ROM gets only a map manager, no atlases.
		DsRom rom2 = Game2.cartridges.secondDsRom;
		if (rom2 != null) {
			rom2.palette = new MapManager(Game2.cartridges.secondDsRom);
		}
	}
}
