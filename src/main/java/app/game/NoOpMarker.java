package app.game;

/**
 * Declares no members; it only marks the type as a Marker.
 */
public final class NoOpMarker implements Marker
{
}
