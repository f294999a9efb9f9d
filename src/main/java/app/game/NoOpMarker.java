package app.game;

/**
 * Declares no members; it only marks the type as a MarkerType.
 */
public final class NoOpMarker implements MarkerType
{
}
