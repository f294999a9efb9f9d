package app.game;

public class EndpointPair {
    public EndpointPair() {}
    public EndpointPair(Endpoint first, Endpoint second) {}
    public EndpointPair(EndpointPair other) {}
}
