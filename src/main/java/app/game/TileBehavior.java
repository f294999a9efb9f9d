package app.game;

public class TileBehavior {
}
