/*
 * Empty final class with no fields, methods or behavior.
 */
package app.game;

public final class NoOpHolder {}
