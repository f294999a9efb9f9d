/*
 * Allows a merge only if the dragged tile's layer has a collision layer with a hitbox whose base
 * and alt values equal the tile's column and row; the player's renderer then decides via
 * scheduleActionEvents.
 */
package app.game;

public final class ItemUseChecker extends Command {

	@Override
	public final boolean canMerge(BoardPiece draggedTile, BoardPiece targetTile, ActiveEntry player, byte button) {
		CollisionLayer l = draggedTile.getLayer().getCollisionLayer();
	
		if (l == null) return false;
		
		short x = draggedTile.getColumn();
		short y = draggedTile.getRow();
		
		draggedTile.getScale();
		
		BaseParam cb = null;
		
		for (BaseParam en : l.hitboxes) {
			if (x == en.getBaseValue() && y == en.getAltValue()) {
				cb = en;
				break;
			}
		}
		
		if (cb == null) return false;
		
		return player.renderer.scheduleActionEvents(draggedTile, false, false);
	}

}
