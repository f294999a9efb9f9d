package app.game;

/** Marks an actor group that can skip drawing children outside its culling area. */
public interface Marker3 {
}
