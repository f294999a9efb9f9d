package app.game;

public class BlockKey {
}
