/*
 * Empty final subclass of Resource; it adds no fields or behaviour.
 */
package app.game;

public final class StubAction extends Resource {
}
