package app.game;

public class Layer extends Widget {
}
