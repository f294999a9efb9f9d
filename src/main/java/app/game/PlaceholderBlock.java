/*
 * Final ViewState subclass that declares nothing, so all of its behaviour is inherited.
 */
package app.game;

public final class PlaceholderBlock extends ViewState {
}
