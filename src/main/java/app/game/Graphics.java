package app.game;

public class Graphics {
}
