package app.game;

public class AbstractMapView {
}
