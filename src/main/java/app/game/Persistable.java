package app.game;

public interface Persistable {
}
