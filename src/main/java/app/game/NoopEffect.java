/*
 * Extends Resource without adding or overriding anything.
 */
package app.game;

public final class NoopEffect extends Resource {
}
