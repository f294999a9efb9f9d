package app.game;

public abstract class TextWriter {
}
