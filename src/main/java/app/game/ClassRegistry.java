package app.game;

public class ClassRegistry {
}
