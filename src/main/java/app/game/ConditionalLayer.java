package app.game;

public class ConditionalLayer {
}
