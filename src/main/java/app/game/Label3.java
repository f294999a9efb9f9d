package app.game;

public class Label3 {
}
