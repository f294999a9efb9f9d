package app.game;

public class Color2 {
}
