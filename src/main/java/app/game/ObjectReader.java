package app.game;

public abstract class ObjectReader {
}
