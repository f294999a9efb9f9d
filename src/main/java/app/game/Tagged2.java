package app.game;

public interface Tagged2 {
}
