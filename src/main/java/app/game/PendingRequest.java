package app.game;

/**
 * Plain holder whose two fields stay null until assigned.
 */
public final class PendingRequest extends SpatialItem {
	public UiWidget callback;
	public DrawableSurface context;
}
