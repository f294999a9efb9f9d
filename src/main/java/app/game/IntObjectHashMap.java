package app.game;

public class IntObjectHashMap {
}
