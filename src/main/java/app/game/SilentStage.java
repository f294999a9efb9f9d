/*
 * A Resource subtype that adds no fields or behaviour of its own.
 */
package app.game;

public final class SilentStage extends Resource {

}
