package app.game;

public class TextRenderer2 {
}
