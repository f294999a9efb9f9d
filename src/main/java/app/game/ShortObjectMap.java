package app.game;

public class ShortObjectMap {
}
