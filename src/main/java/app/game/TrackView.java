package app.game;

/** The view InputHoldGuard holds keys for: the world view (controller) it watches. */
public class TrackView {
    public final WorldView controller;

    public TrackView(WorldView controller) {
        this.controller = controller;
    }
}
