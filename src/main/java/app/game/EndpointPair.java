/*
 * Declares three constructors (empty, two Vec2 points, copy); every body is empty.
 */
package app.game;

public class EndpointPair {
    public EndpointPair() {}
    public EndpointPair(Vec2 first, Vec2 second) {}
    public EndpointPair(EndpointPair other) {}
}
