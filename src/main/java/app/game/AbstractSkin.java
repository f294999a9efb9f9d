/*
 * Declares an empty abstract base type that implements NamedSource and adds no members.
 */
package app.game;

public abstract class AbstractSkin implements NamedSource {}
