/*
 * A task that checks whether every queued asset archive is ready, creating the shared registry on
 * first use, and marks itself finished once they are.
 */
package app.game;

public final class PendingTaskCheck extends Task {
	@Override
	public void run() {
		// With no world loaded it returns without touching finished.
		if (Game2.cartridges.world == null) {
			return;
		}
		if (Game2.assetArchives == null) {
			Game2.assetArchives = new AssetArchiveRegistry();
		}
		final AssetArchiveRegistry registry = Game2.assetArchives;
		boolean allComplete = true;
		final EntryIterator3 iterator = registry.renderQueue.iterator();
		while (iterator.hasNext()) {
			final AssetArchive job = (AssetArchive) iterator.next();
			// Null entries count as complete.
			if (job != null && !job.isReady()) {
				allComplete = false;
				break;
			}
		}
		// the queue is only emptied once every job in it has completed
		if (allComplete) {
			registry.renderQueue.clear();
		}
		finished = allComplete;
	}
}
