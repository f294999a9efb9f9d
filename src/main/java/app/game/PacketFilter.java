/*
 * Predicate over a view state: accept says whether it passes.
 */
package app.game;

public interface PacketFilter {
    boolean accept(ViewState state);
}
