/*
 * Sends a flags packet for the HUD entity, then resets the tile and its parent to the door
 * direction pair chosen by unit slot and layer.
 */
package app.game;

public final class ViewRefreshTask implements Runnable {
	public final EntityInfo hud;
	public final ActiveEntry tile;
	public final byte layer;
	public final SkillEffectHandler context;

	public ViewRefreshTask(SkillEffectHandler context, EntityInfo hud, ActiveEntry tile, byte layer) {
		this.context=context;
		this.hud=hud;
		this.tile = tile;
		this.layer=layer;
	}

	@Override
	public final void run() {
		Game2.session.outbox.enqueue(new FlagsPacket(hud, false, false));
		// The tile and its parent get the same values from doorDirs[unitSlot][layer]. The parent's
		// renderer then resyncs from its info, the tile drops its model, and the parent queues the
		// show action.
		tile.info.set(false, DungeonMap.doorDirs[context.unitSlot][layer][0], DungeonMap.doorDirs[context.unitSlot][layer][1], (byte)0, layer);
		tile.parent.info.set(false, DungeonMap.doorDirs[context.unitSlot][layer][0], DungeonMap.doorDirs[context.unitSlot][layer][1], (byte)0, layer);
		tile.parent.renderer.resetAfterSync(tile.parent.info);
		tile.renderer.attachModel(null, false, Vector3.Zero);
		tile.parent.renderer.enqueueActions(Direction.nds_show);
	}
}
