package app.game;

public class Actor2 {
}
