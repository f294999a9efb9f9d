/*
 * A SpatialItem that also carries a callback widget and a drawing surface.
 */
package app.game;

public final class PendingRequest extends SpatialItem {
	public Widget callback;
	public DrawableSurface context;
}
