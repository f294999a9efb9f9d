package app.game;

/**
 * Final Resource subclass that declares nothing, so all of its behaviour is inherited.
 */
public final class PlaceholderStage extends Resource {
}
