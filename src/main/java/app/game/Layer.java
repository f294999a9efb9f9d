package app.game;

public class Layer {
}
