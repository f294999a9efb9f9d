/*
 * Runnable that disconnects the dialog's session channel, detaches the dialog from its parent,
 * then disposes it, in that order.
 */
package app.game;

public final class EntityRemover implements Runnable {
	
	public final SeedPlantDialog2 entity;
	
	public EntityRemover(SeedPlantDialog2 toDelete) {
		this.entity = toDelete;
	}

	@Override
	public final void run() {
		final SeedPlantDialog2 toDelete = this.entity;
		Game2.session.disconnect(toDelete.type, (byte)0);
		toDelete.parent.removeComponent(toDelete);
		toDelete.dispose();
	}
}
