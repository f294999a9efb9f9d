package app.game;

public class TextBuilder {
}
