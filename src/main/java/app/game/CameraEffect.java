package app.game;

/** A camera move the map view takes for duration clock units. */
public final class CameraEffect {
    public int offsetX;
    public int offsetY;
    public long duration;
}
