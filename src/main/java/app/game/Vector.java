package app.game;

/** A vector that can be added to, set from, scaled and copied as another of its kind. */
public interface Vector {
    Vector add(Vector vector);

    Vector set(Vector vector);

    Vector copy();

    Vector scl(float scalar);
}
