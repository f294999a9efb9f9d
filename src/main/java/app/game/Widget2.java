package app.game;

public class Widget2 {
}
