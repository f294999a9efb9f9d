/*
 * Empty final class with no members, holding no state or behaviour.
 */
package app.game;

public final class Placeholder4 {}
