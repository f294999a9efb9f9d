package app.game;

/** Marks a window that the game layer tracks (closed with the others, found by type). */
public interface Tagged2 {
}
