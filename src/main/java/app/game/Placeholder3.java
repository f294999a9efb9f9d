/*
 * Empty final class with no fields, methods or state.
 */
package app.game;

public final class Placeholder3 {}
