/*
 * Fills slots 2 and 3 of a four-slot archive table, depending on which cartridge sources exist.
 * Applies pending key bindings once and, when preloading, queues every archive that is not ready.
 */
package app.game;

public final class AssetArchiveRegistry {

	public AssetArchive[] renderers = new AssetArchive[4];
	public ObjectList renderQueue = new ObjectList();

	public AssetArchiveRegistry() {
		if (Game2.cartridges.archiveSource != null) {
			this.renderers[2] = new MappedAssetArchive();
		}
		if (Game2.cartridges.cacheSource != null) {
			this.renderers[3] = new MappedAssetArchive((byte) 3);
		}
		if (KeyBindings.pendingApply) {
			KeyBindings.pendingApply = false;
			KeyBindings.apply();
		}
		if (!KeyBindings.preload) return;
		for (AssetArchive renderer : this.renderers) {
			if (renderer != null && !renderer.isReady()) {
				this.renderQueue.add(renderer);
			}
		}
	}

	public final AssetArchive getRenderer(byte index) {
		// There is no bounds check, so the index must be 0 to 3; this class never fills slots 0
		// and 1.
		return this.renderers[index];
	}
}
