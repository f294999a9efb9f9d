/*
 * Empty marker interface declaring no methods.
 */
package app.game;

public interface Tag {
}
