package app.game;

/**
 * What a Binding pairs with its theme.
 */
public interface Identifier {
}
